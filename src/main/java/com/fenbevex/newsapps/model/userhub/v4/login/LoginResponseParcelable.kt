/*
 * Writes a LoginResponse into a Parcel and reads it back, handing its nested Response to the
 * Response wrapper with the same IdentityCollection so ids stay consistent across the whole tree.
 * On a full write the parcel holds the LoginResponse id, the error flag as an int, then the
 * Response id, the AuthResult id and the five AuthResult fields. writeToParcel and CREATOR open a
 * fresh collection for each top-level transfer.
 */
package com.fenbevex.newsapps.model.userhub.v4.login

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LoginResponse$$Parcelable`(private var loginResponse: LoginResponse?) : Parcelable, ParcelWrapper<LoginResponse?> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(loginResponse, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): LoginResponse? {
        return loginResponse
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`LoginResponse$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `LoginResponse$$Parcelable` {
                return `LoginResponse$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`LoginResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(loginResponse: LoginResponse?, parcel: Parcel, flags: Int, identity: IdentityCollection?) {
            val identityKey = identity!!.getKey(loginResponse)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                val id = identity.put(loginResponse)
                parcel.writeInt(id)
                // Booleans travel as ints: true becomes 1 and false becomes 0, and the read side
                // treats only 1 as true.
                parcel.writeInt(if (loginResponse!!.getError()) 1 else 0)
                // Passing the same identity on lets a Response or AuthResult met again in the
                // stream be written once and later referenced by its id.
                `LoginResponse$Response$$Parcelable`.write(loginResponse.getResponse(), parcel, flags, identity)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection?): LoginResponse {
            val id = parcel.readInt()


            if (identity!!.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return identity.get<LoginResponse>(id)
            }

            val reservedId = identity.reserve()
            // The flag must be read before the nested read, matching the write order. Otherwise
            // the Response read would take the flag as its id.
            val error = parcel.readInt() == 1
            val response = `LoginResponse$Response$$Parcelable`.read(parcel, identity)
            val output = LoginResponse(error, response)

            identity.put(reservedId, output)
            identity.put(id, output)

            return output

        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
