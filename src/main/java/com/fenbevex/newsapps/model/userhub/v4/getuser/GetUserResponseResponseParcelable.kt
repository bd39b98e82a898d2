/*
 * Converts a GetUserResponse.Response to Android Parcel data and back, wrapping it as a Parcelable
 * that also returns the value through ParcelWrapper.getParcel. The static write and read also
 * serve other writers, such as the one for GetUserResponse, which pass in their own
 * IdentityCollection so one Response instance is stored once per parcel. The record is an identity
 * int, uref as a string, emailVerified as 1 or 0, then email as a string, and read takes them back
 * in that order.
 */
package com.fenbevex.newsapps.model.userhub.v4.getuser

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `GetUserResponse$Response$$Parcelable`(private val response: GetUserResponse.Response) : Parcelable, ParcelWrapper<GetUserResponse.Response> {

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(response, out, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    public override fun getParcel(): GetUserResponse.Response {
        return response
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`GetUserResponse$Response$$Parcelable`> = object : Parcelable.Creator<`GetUserResponse$Response$$Parcelable`> {
            public override fun createFromParcel(parcel: Parcel): `GetUserResponse$Response$$Parcelable` {
                return `GetUserResponse$Response$$Parcelable`(read(parcel, IdentityCollection()))
            }

            public override fun newArray(size: Int): Array<`GetUserResponse$Response$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * For an instance already in identityMap only its key is written; otherwise its key and
         * three fields follow.
         */
        @JvmStatic
        fun write(response: GetUserResponse.Response, out: Parcel, flags: Int, identityMap: IdentityCollection) {
            val key = identityMap.getKey(response)
            // An instance that was already written is referenced by its identity key only
            if (key != -1) {
                out.writeInt(key)
            } else {
                // Registering before the fields are written means a repeat of this Response in the
                // same parcel becomes just this index.
                val index = identityMap.put(response)
                out.writeInt(index)
                // Parcel.writeString accepts null and readString returns it as null, so nullable
                // strings survive the round trip.
                out.writeString(response.uref)
                out.writeInt(if (response.emailVerified) 1 else 0)
                out.writeString(response.email)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): GetUserResponse.Response {
            // The identity key is read first; a key that is known but still reserved signals a
            // self-referencing loop.
            val parcelIdentity = parcel.readInt()
            if (identityMap.containsKey(parcelIdentity)) {
                if (identityMap.isReserved(parcelIdentity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(parcelIdentity) as GetUserResponse.Response
                }
            } else {
                // The slot is reserved until the Response is built and stored below.
                val reservation = identityMap.reserve()
                // The reads follow the write order: uref, flag, email; swapping any of them would
                // shift every later value.
                val uref = parcel.readString()
                var emailVerified = true
                // Only 1 means verified; a written 0 or any other value such as 5 gives false.
                if (1 != parcel.readInt()) {
                    emailVerified = false
                }
                val email = parcel.readString()
                val getUserResponseResponse = GetUserResponse.Response(uref, emailVerified, email)
                // The object is stored under both the reservation and the stream identity so later
                // references resolve to this instance.
                identityMap.put(reservation, getUserResponseResponse)
                identityMap.put(parcelIdentity, getUserResponseResponse)
                return getUserResponseResponse
            }
        }
    }
}
