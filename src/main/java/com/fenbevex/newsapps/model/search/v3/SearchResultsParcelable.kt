/*
 * Carries a SearchResults object through an Android Parcel using Parceler's IdentityCollection, so
 * an object reached twice in one pass is written once and read back as one shared instance.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to the static
 * write and read. The NewsItem3 wrapper receives that same collection, so the whole graph shares
 * one id space. read must consume values in the exact order write produced them: identity key,
 * uid, storeKey, next, then the item count and the items.
 */
package com.fenbevex.newsapps.model.search.v3

import android.os.Parcel
import android.os.Parcelable

import com.fenbevex.newsapps.model.news.v3.NewsItem3
import com.fenbevex.newsapps.model.news.v3.`NewsItem3$$Parcelable`

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SearchResults$$Parcelable`(searchResults: SearchResults?) : Parcelable, ParcelWrapper<SearchResults> {

    private val searchResults: SearchResults? = searchResults

    /**
     * Returns the instance given to the constructor, or the one that read rebuilt when the CREATOR
     * made this wrapper.
     */
    override fun getParcel(): SearchResults? {
        return searchResults
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(searchResults, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`SearchResults$$Parcelable`> = object : Parcelable.Creator<`SearchResults$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `SearchResults$$Parcelable` {
                return `SearchResults$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`SearchResults$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(searchResults: SearchResults?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey yields -1 for an instance not yet written in this pass. Any other value means
            // the object is already in the parcel, so only its key is written and read resolves it
            // to the earlier instance.
            val identityKey: Int = identityMap.getKey(searchResults)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                // Reaching here needs a non-null instance: the first `!!` below throws on null.
                parcel.writeInt(identityMap.put(searchResults))
                parcel.writeInt(searchResults!!.uid)
                parcel.writeString(searchResults.storeKey)
                parcel.writeString(searchResults.next)
                if (searchResults.newsItems == null) {
                    parcel.writeInt(-1)
                } else {
                    // A list of two items writes 2 and then two item records. An empty list writes
                    // 0 and reads back empty, while -1 marks null so read can tell null from
                    // empty.
                    parcel.writeInt(searchResults.newsItems!!.size)
                    for (newsItem in searchResults.newsItems!!) {
                        `NewsItem3$$Parcelable`.write(newsItem, parcel, flags, identityMap)
                    }
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): SearchResults? {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as SearchResults?
            }
            // The reservation marks this id as under construction, so a nested read that comes
            // back to it hits the isReserved check instead of recursing without end.
            val reservation: Int = identityMap.reserve()
            val uid: Int = parcel.readInt()
            val storeKey: String? = parcel.readString()
            val next: String? = parcel.readString()
            val newsItemsSize: Int = parcel.readInt()
            var newsItems: java.util.ArrayList<NewsItem3>? = null
            if (newsItemsSize >= 0) {
                newsItems = java.util.ArrayList(newsItemsSize)
                for (i in 0 until newsItemsSize) {
                    // Items share identityMap, so an item already read elsewhere in the same
                    // parcel comes back as that same instance.
                    newsItems.add(`NewsItem3$$Parcelable`.read(parcel, identityMap))
                }
            }
            val realItem = SearchResults(uid, storeKey, next, newsItems)
            // Registering the finished object under both the reservation and the written id lets
            // later references to either key resolve to it.
            identityMap.put(reservation, realItem)
            identityMap.put(id, realItem)
            return realItem
        }

    }

}
