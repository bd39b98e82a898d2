/*
 * Writes a RegisterResponse into a Parcel and reads it back: the identity id, the error flag as 1
 * or 0, then the nested Response through its own wrapper. The same IdentityCollection flows into
 * the Response wrapper, so a repeated object anywhere in the tree is written once and later
 * appears only as its id. writeToParcel and CREATOR create a fresh collection for each top-level
 * transfer. read must consume values in the order write emits them.
 */
package com.fenbevex.newsapps.model.userhub.v4.register

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `RegisterResponse$$Parcelable`(private var registerResponse: RegisterResponse?) : Parcelable, ParcelWrapper<RegisterResponse?> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(registerResponse, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): RegisterResponse? {
        return registerResponse
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`RegisterResponse$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `RegisterResponse$$Parcelable` {
                return `RegisterResponse$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`RegisterResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(registerResponse: RegisterResponse?, parcel: Parcel, flags: Int, identity: IdentityCollection?) {
            val identityKey = identity!!.getKey<RegisterResponse?>(registerResponse)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                // put assigns the id the reader will use to recognise this object. It is written
                // before the fields so that read can check it first.
                val id = identity.put<RegisterResponse?>(registerResponse)
                parcel.writeInt(id)
                parcel.writeInt(if (registerResponse!!.getError()) 1 else 0)
                // The nested Response follows the error flag directly and shares this identity
                // collection, so its own id and fields follow inline.
                `RegisterResponse$Response$$Parcelable`.write(registerResponse.getResponse(), parcel, flags, identity)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection?): RegisterResponse {
            val id = parcel.readInt()


            if (identity!!.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                // Returns the instance built earlier in this stream for the same id, so two
                // references written as one id read back as one shared object.
                return identity.get<RegisterResponse>(id)
            }

            val reservedId = identity.reserve()
            val error = parcel.readInt() == 1
            val response = `RegisterResponse$Response$$Parcelable`.read(parcel, identity)
            val output = RegisterResponse(error, response)

            identity.put(reservedId, output)
            identity.put(id, output)

            return output

        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
