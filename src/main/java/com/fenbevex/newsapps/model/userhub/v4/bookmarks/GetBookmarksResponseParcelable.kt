/*
 * Converts a GetBookmarksResponse to Android Parcel data and back, wrapping it as a Parcelable
 * that also hands the value out through ParcelWrapper.getParcel. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and delegate to the static write and read. Those pass the same
 * collection into `NewsFeed3$$Parcelable`, so an object shared within one parcel is stored once
 * and later referenced by its key. The stream holds an identity int, then the error flag as 1 or
 * 0, then the news feed, and read must consume them in exactly that order.
 */
package com.fenbevex.newsapps.model.userhub.v4.bookmarks

import android.os.Parcel
import android.os.Parcelable
import com.fenbevex.newsapps.model.news.v3.`NewsFeed3$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `GetBookmarksResponse$$Parcelable`(private val getBookmarksResponse: GetBookmarksResponse) : Parcelable, ParcelWrapper<GetBookmarksResponse> {

    override fun writeToParcel(out: Parcel, flags: Int) {
        `GetBookmarksResponse$$Parcelable`.write(getBookmarksResponse, out, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    public override fun getParcel(): GetBookmarksResponse {
        return getBookmarksResponse
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`GetBookmarksResponse$$Parcelable`> = object : Parcelable.Creator<`GetBookmarksResponse$$Parcelable`> {
            public override fun createFromParcel(parcel: Parcel): `GetBookmarksResponse$$Parcelable` {
                return `GetBookmarksResponse$$Parcelable`(`GetBookmarksResponse$$Parcelable`.read(parcel, IdentityCollection()))
            }

            public override fun newArray(size: Int): Array<`GetBookmarksResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Writes an identity key, and writes the fields only the first time this instance is met
         * in identityMap, so nested writers sharing the map keep one copy per object.
         */
        @JvmStatic
        fun write(getBookmarksResponse: GetBookmarksResponse, out: Parcel, flags: Int, identityMap: IdentityCollection) {
            val key = identityMap.getKey(getBookmarksResponse)
            // An instance that was already written is referenced by its identity key only
            if (key != -1) {
                out.writeInt(key)
            } else {
                // The instance is registered before its fields are written, so if the nested feed
                // writer meets this same response again it emits only this index.
                val index = identityMap.put(getBookmarksResponse)
                out.writeInt(index)
                out.writeInt(if (getBookmarksResponse.error) 1 else 0)
                `NewsFeed3$$Parcelable`.write(getBookmarksResponse.newsFeed, out, flags, identityMap)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): GetBookmarksResponse {
            // A key already in the map means this object was rebuilt earlier in the same parcel,
            // unless the key is only reserved, which means it is still being built and refers back
            // to itself.
            val parcelIdentity = parcel.readInt()
            if (identityMap.containsKey(parcelIdentity)) {
                if (identityMap.isReserved(parcelIdentity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(parcelIdentity) as GetBookmarksResponse
                }
            } else {
                // Reserving a slot before the nested feed is read makes any reference back to this
                // response find a reserved key and fail with the loop error.
                val reservation = identityMap.reserve()
                var error = true
                // Only the int 1 reads as true; 0, or any other value such as 2, leaves error
                // false.
                if (1 != parcel.readInt()) {
                    error = false
                }
                val newsFeed = `NewsFeed3$$Parcelable`.read(parcel, identityMap)
                val getBookmarksResponse = GetBookmarksResponse(error, newsFeed)
                // Storing the object under both the reservation and the identity read from the
                // stream lets later references to that key resolve to this same instance.
                identityMap.put(reservation, getBookmarksResponse)
                identityMap.put(parcelIdentity, getBookmarksResponse)
                return getBookmarksResponse
            }
        }
    }
}
