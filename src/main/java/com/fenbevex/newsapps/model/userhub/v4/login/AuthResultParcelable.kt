/*
 * Flattens an AuthResult into an Android Parcel and rebuilds it, so it can travel wherever a
 * Parcelable is accepted. The static write and read pair do the work and take a shared
 * IdentityCollection, which lets the login Response wrapper embed an AuthResult inside its own
 * parcel stream. writeToParcel and CREATOR each start a fresh collection for a top-level round
 * trip. Fields must be read back in exactly the order they are written.
 */
package com.fenbevex.newsapps.model.userhub.v4.login

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AuthResult$$Parcelable`(private var authResult: AuthResult?): Parcelable, ParcelWrapper<AuthResult?> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      write(authResult, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): AuthResult? {
        return authResult
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`AuthResult$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `AuthResult$$Parcelable` {
                return `AuthResult$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`AuthResult$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(authResult: AuthResult?, parcel: Parcel, flags: Int, identity: IdentityCollection?) {
            // A result other than -1 means this instance was already written through the same
            // collection. In that case only its id goes out, and the reader resolves it to the
            // earlier object.
            val identityKey = identity!!.getKey(authResult)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            }
            else {
                val id = identity.put(authResult)
                parcel.writeInt(id)
                // After the id the layout is accessToken, expiresIn, tokenType, refreshToken,
                // idToken. read must consume the same five values in this order.
                parcel.writeString(authResult!!.getAccessToken())
                parcel.writeInt(authResult.getExpiresIn())
                parcel.writeString(authResult.getTokenType())
                parcel.writeString(authResult.getRefreshToken())
                parcel.writeString(authResult.getIdToken())
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection?): AuthResult {
            val id = parcel.readInt()

            if (identity!!.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return identity.get<AuthResult>(id)
            }

            // Reserving a slot before the fields are read marks this object as under construction,
            // so a nested read that reaches its id trips the loop check above.
            val reservedId = identity.reserve()
            val accessToken = parcel.readString()
            val expiresIn = parcel.readInt()
            val tokenType = parcel.readString()
            val refreshToken = parcel.readString()
            val idToken = parcel.readString()
            val output = AuthResult(accessToken, expiresIn, tokenType, refreshToken, idToken)

            identity.put(reservedId, output)
            identity.put(id, output)

            return output

        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
