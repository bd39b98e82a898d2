/*
 * Carries a RegisterResponse.Response, whose only field is the string uref, through a Parcel. A
 * new instance is written as its identity id followed by uref, and a repeat within the same
 * IdentityCollection is written as just the id. The RegisterResponse wrapper calls write and read
 * with its shared collection, while writeToParcel and CREATOR start a fresh one for a stand-alone
 * transfer.
 */
package com.fenbevex.newsapps.model.userhub.v4.register

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `RegisterResponse$Response$$Parcelable`(private var response: RegisterResponse.Response?) : Parcelable, ParcelWrapper<RegisterResponse.Response?> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(response, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): RegisterResponse.Response? {
        return response
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`RegisterResponse$Response$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `RegisterResponse$Response$$Parcelable` {
                return `RegisterResponse$Response$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`RegisterResponse$Response$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(response: RegisterResponse.Response?, parcel: Parcel, flags: Int, identity: IdentityCollection?) {
            val identityKey = identity!!.getKey<RegisterResponse.Response?>(response)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                val id = identity.put<RegisterResponse.Response?>(response)
                parcel.writeInt(id)
                // readString in read must take the value from the same position, right after the
                // id. Adding a value here needs the same change on the read side.
                parcel.writeString(response!!.uref)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection?): RegisterResponse.Response {
            val id = parcel.readInt()

            if (identity!!.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return identity.get<RegisterResponse.Response>(id)
            }

            // Reserving before uref is read keeps the same reserve, fill and register sequence as
            // the other wrappers, so the loop check behaves the same way here.
            val reservedId = identity.reserve()
            val uref = parcel.readString()
            val output = RegisterResponse.Response(uref)

            identity.put(reservedId, output)
            identity.put(id, output)

            return output

        }
    }

    /**
     * Zero reports that the parcelled data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
