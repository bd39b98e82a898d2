/*
 * Converts a GetUserResponse to Android Parcel data and back, wrapping it as a Parcelable that
 * also exposes the value through ParcelWrapper.getParcel. writeToParcel and CREATOR each start a
 * new IdentityCollection and delegate to the static write and read. These pass that collection on
 * to `GetUserResponse$Response$$Parcelable` for the nested response. The layout is an identity
 * int, the error flag as 1 or 0, then the nested response record, and read mirrors that order.
 */
package com.fenbevex.newsapps.model.userhub.v4.getuser

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `GetUserResponse$$Parcelable`(private val getUserResponse: GetUserResponse) : Parcelable, ParcelWrapper<GetUserResponse> {

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(getUserResponse, out, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    public override fun getParcel(): GetUserResponse {
        return getUserResponse
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`GetUserResponse$$Parcelable`> = object : Parcelable.Creator<`GetUserResponse$$Parcelable`> {
            public override fun createFromParcel(parcel: Parcel): `GetUserResponse$$Parcelable` {
                return `GetUserResponse$$Parcelable`(read(parcel, IdentityCollection()))
            }

            public override fun newArray(size: Int): Array<`GetUserResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Writes only the key for an instance already in identityMap; a new instance gets its key,
         * flag and nested response written in full.
         */
        @JvmStatic
        fun write(getUserResponse: GetUserResponse, out: Parcel, flags: Int, identityMap: IdentityCollection) {
            val key = identityMap.getKey(getUserResponse)
            // An instance that was already written is referenced by its identity key only
            if (key != -1) {
                out.writeInt(key)
            } else {
                val index = identityMap.put(getUserResponse)
                out.writeInt(index)
                out.writeInt(if (getUserResponse.error) 1 else 0)
                // The same identityMap goes to the nested writer, so a Response already written
                // earlier in this parcel is stored as its key alone.
                `GetUserResponse$Response$$Parcelable`.write(getUserResponse.response, out, flags, identityMap)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): GetUserResponse {
            // Reads the identity key; a reserved key here means a nested record refers back to an
            // object still being built, and deserialization stops.
            val parcelIdentity = parcel.readInt()
            if (identityMap.containsKey(parcelIdentity)) {
                if (identityMap.isReserved(parcelIdentity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(parcelIdentity) as GetUserResponse
                }
            } else {
                // Reserving first lets the nested response read see this identity as in progress.
                val reservation = identityMap.reserve()
                var error = true
                // Any int other than 1 gives false, e.g. 0 or 3.
                if (1 != parcel.readInt()) {
                    error = false
                }
                // The nested response must be read before the constructor call because
                // GetUserResponse takes it as an argument.
                val response = `GetUserResponse$Response$$Parcelable`.read(parcel, identityMap)
                val getUserResponse = GetUserResponse(error, response)
                // Registering under both keys lets later references to this identity return this
                // object.
                identityMap.put(reservation, getUserResponse)
                identityMap.put(parcelIdentity, getUserResponse)
                return getUserResponse
            }
        }
    }
}
