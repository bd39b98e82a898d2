/*
 * Serializes a LoginResponse.Response, which wraps a single AuthResult, by writing its own
 * identity id and then handing the result to the AuthResult wrapper on the same Parcel and
 * IdentityCollection. It sits between LoginResponse and AuthResult in the chain. The outer wrapper
 * calls its write and read with a shared collection, while writeToParcel and CREATOR start a new
 * one when a Response travels alone.
 */
package com.fenbevex.newsapps.model.userhub.v4.login

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LoginResponse$Response$$Parcelable`(private var response: LoginResponse.Response?) : Parcelable, ParcelWrapper<LoginResponse.Response?> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
       write(response, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): LoginResponse.Response? {
        return response
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`LoginResponse$Response$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `LoginResponse$Response$$Parcelable` {
                return `LoginResponse$Response$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`LoginResponse$Response$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(response: LoginResponse.Response?, parcel: Parcel, flags: Int, identity: IdentityCollection?) {
            // A known id means this Response was already written earlier in the same stream.
            // Emitting only that id keeps the layout short and preserves sharing on read.
            val identityKey = identity!!.getKey(response)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                val id = identity.put(response)
                parcel.writeInt(id)
                `AuthResult$$Parcelable`.write(response!!.result, parcel,flags, identity)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection?): LoginResponse.Response {
            val id = parcel.readInt()

            if (identity!!.containsKey(id)) {
                // A reserved id belongs to an object whose read has begun but not finished, so
                // returning it would yield an incomplete instance; the read stops with an
                // exception instead.
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return identity.get<LoginResponse.Response>(id)
            }

            val reservedId = identity.reserve()
            val result = `AuthResult$$Parcelable`.read(parcel, identity)
            val output = LoginResponse.Response(result)

            identity.put(reservedId, output)
            identity.put(id, output)

            return output

        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
