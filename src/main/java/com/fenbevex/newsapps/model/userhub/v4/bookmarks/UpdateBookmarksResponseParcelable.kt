/*
 * Converts an UpdateBookmarksResponse to Android Parcel data and back, wrapping it as a Parcelable
 * that also returns the value through ParcelWrapper.getParcel. writeToParcel and CREATOR each open
 * a new IdentityCollection and call the static write and read. Other writers can call these with
 * their own collection to share identity keys across one parcel. Each record is an identity int
 * followed by the error flag as 1 or 0, and read takes them in that order.
 */
package com.fenbevex.newsapps.model.userhub.v4.bookmarks

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `UpdateBookmarksResponse$$Parcelable`(private val updateBookmarksResponse: UpdateBookmarksResponse) : Parcelable, ParcelWrapper<UpdateBookmarksResponse> {

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(updateBookmarksResponse, out, flags, IdentityCollection())
    }

    /**
     * Returns 0 because the parcel holds only ints and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    public override fun getParcel(): UpdateBookmarksResponse {
        return updateBookmarksResponse
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`UpdateBookmarksResponse$$Parcelable`> = object : Parcelable.Creator<`UpdateBookmarksResponse$$Parcelable`> {
            public override fun createFromParcel(parcel: Parcel): `UpdateBookmarksResponse$$Parcelable` {
                return `UpdateBookmarksResponse$$Parcelable`(read(parcel, IdentityCollection()))
            }

            public override fun newArray(size: Int): Array<`UpdateBookmarksResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Emits only the identity key when identityMap already knows this instance; otherwise it
         * registers it and writes the key and the flag.
         */
        @JvmStatic
        fun write(updateBookmarksResponse: UpdateBookmarksResponse, out: Parcel, flags: Int, identityMap: IdentityCollection) {
            val key = identityMap.getKey(updateBookmarksResponse)
            // An instance that was already written is referenced by its identity key only
            if (key != -1) {
                out.writeInt(key)
            } else {
                // put assigns the key written next, so a later write of the same instance in this
                // collection finds it and writes just that key.
                val index = identityMap.put(updateBookmarksResponse)
                out.writeInt(index)
                out.writeInt(if (updateBookmarksResponse.error) 1 else 0)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): UpdateBookmarksResponse {
            // The first int is the identity written by write; a known, non-reserved key returns
            // the instance already rebuilt for it.
            val parcelIdentity = parcel.readInt()
            if (identityMap.containsKey(parcelIdentity)) {
                if (identityMap.isReserved(parcelIdentity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(parcelIdentity) as UpdateBookmarksResponse
                }
            } else {
                // The reservation marks this identity as under construction until both puts below
                // run.
                val reservation = identityMap.reserve()
                var error = true
                // Only 1 reads as true, so a written 0 gives false and so does any other value,
                // for example 7.
                if (1 != parcel.readInt()) {
                    error = false
                }
                val updateBookmarksResponse = UpdateBookmarksResponse(error)
                // Both keys point at the new object so later records that carry this identity get
                // the same instance.
                identityMap.put(reservation, updateBookmarksResponse)
                identityMap.put(parcelIdentity, updateBookmarksResponse)
                return updateBookmarksResponse
            }
        }
    }
}
