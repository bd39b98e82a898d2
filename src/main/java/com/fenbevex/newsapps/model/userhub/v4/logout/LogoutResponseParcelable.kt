/*
 * Packs a LogoutResponse, which carries only an error flag, into a Parcel and restores it. Each
 * new instance takes two ints: the identity id and the flag as 1 or 0. An instance already seen in
 * the same IdentityCollection is written as its id alone. writeToParcel and CREATOR each use a
 * fresh collection, so that reuse happens only when a caller passes one collection through several
 * writes.
 */
package com.fenbevex.newsapps.model.userhub.v4.logout

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LogoutResponse$$Parcelable`(private var logoutResponse: LogoutResponse?) :
        Parcelable, ParcelWrapper<LogoutResponse?> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(logoutResponse, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): LogoutResponse? {
        return logoutResponse
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`LogoutResponse$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `LogoutResponse$$Parcelable` {
                return `LogoutResponse$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`LogoutResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(logoutResponse: LogoutResponse?, parcel: Parcel, flags: Int, identity: IdentityCollection?) {
            val identityKey = identity!!.getKey(logoutResponse)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                val id = identity.put(logoutResponse)
                parcel.writeInt(id)
                // Only a stored 1 reads back as true; any other int becomes false.
                parcel.writeInt(if (logoutResponse!!.getError()) 1 else 0)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection?): LogoutResponse {
            val id = parcel.readInt()


            if (identity!!.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return identity.get<LogoutResponse>(id)
            }

            val reservedId = identity.reserve()
            val error = parcel.readInt() == 1
            val output = LogoutResponse(error)

            // The object is registered under both the reserved slot and the id from the stream, so
            // later references to either resolve to this instance.
            identity.put(reservedId, output)
            identity.put(id, output)

            return output

        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
