/*
 * Flattens a NewsFeed3 into an Android Parcel and rebuilds it, wrapping the feed so it can travel
 * as a Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to
 * the companion write and read. Those pass that collection on to the NewsItem and NewsItem3
 * serializers, so an instance met twice is written once and afterwards referenced only by its key.
 * Read must consume values in exactly the order write emits them: uid, id, four strings, three
 * item lists, next, then newsItems.
 */
package com.fenbevex.newsapps.model.news.v3

import android.os.Parcel
import android.os.Parcelable
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.news.`NewsItem$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds the wrapped feed; getParcel returns the same instance that was passed to the constructor.
 */
class `NewsFeed3$$Parcelable`(newsFeed3: NewsFeed3) : Parcelable, ParcelWrapper<NewsFeed3> {
    private val newsFeed3: NewsFeed3 = newsFeed3

    override fun getParcel(): NewsFeed3 {
        return newsFeed3
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // A new IdentityCollection per top-level write means keys only have meaning within this
        // one parcel, and the !! throws NullPointerException if a null parcel is passed.
        `NewsFeed3$$Parcelable`.write(newsFeed3, parcel!!, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`NewsFeed3$$Parcelable`> {
            override fun newArray(size: Int): Array<`NewsFeed3$$Parcelable`?> {
                return kotlin.arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel?): `NewsFeed3$$Parcelable` {
                // Reads with its own fresh IdentityCollection, mirroring the fresh one used by
                // writeToParcel, so keys written in one pass resolve during the matching read.
                return `NewsFeed3$$Parcelable`(`NewsFeed3$$Parcelable`.read(parcel!!, IdentityCollection()))
            }
        }

        @JvmStatic
        fun write(newsFeed3: NewsFeed3, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // getKey yields -1 for an instance not yet in this collection, and the branch below
            // relies on that value.
            val identityKey = identity.getKey(newsFeed3)
            // An already written instance is referenced only by its key
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                // put registers the feed before its lists are written, so a nested item that
                // refers back to this same feed is emitted as just its key instead of being
                // written again.
                val key = identity.put(newsFeed3)
                parcel.writeInt(key)

                parcel.writeInt(newsFeed3.uid)

                parcel.writeInt(newsFeed3.id)

                parcel.writeString(newsFeed3.storeKey)

                parcel.writeString(newsFeed3.slug)

                parcel.writeString(newsFeed3.url)

                parcel.writeString(newsFeed3.prev)

                // A size of -1 marks a null list
                newsFeed3.liveVideos?.apply {
                    // Example: two live videos write 2 followed by each item's own key-and-fields
                    // block, and read later loops i over 0..1 to take them back.
                    parcel.writeInt(newsFeed3.liveVideos!!.size)
                    for (item in newsFeed3.liveVideos!!) {
                        // Live videos use the NewsItem serializer while the other three lists use
                        // NewsItem3, and read picks the same serializer for each list.
                        `NewsItem$$Parcelable`.write(item, parcel, flags, identity)
                    }
                } ?: run { parcel.writeInt(-1) }

                newsFeed3.breakingItems?.apply {
                    parcel.writeInt(newsFeed3.breakingItems!!.size)
                    for (item in newsFeed3.breakingItems!!) {
                        `NewsItem3$$Parcelable`.write(item, parcel, flags, identity)
                    }
                } ?: run { parcel.writeInt(-1) }

                newsFeed3.rankedItems?.apply {
                    parcel.writeInt(newsFeed3.rankedItems!!.size)
                    for (item in newsFeed3.rankedItems!!) {
                        `NewsItem3$$Parcelable`.write(item, parcel, flags, identity)
                    }
                } ?: run { parcel.writeInt(-1) }

                // next sits between rankedItems and newsItems because read assigns it at this same
                // point after construction, so the two positions must move together.
                parcel.writeString(newsFeed3.next)

                newsFeed3.newsItems?.apply {
                    parcel.writeInt(newsFeed3.newsItems!!.size)
                    for (item in newsFeed3.newsItems!!) {
                        `NewsItem3$$Parcelable`.write(item, parcel, flags, identity)
                    }
                } ?: run { parcel.writeInt(-1) }

            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection) : NewsFeed3 {
            // The leading int is the identity key emitted by write; if this collection already
            // holds it, the feed was built earlier in the same read.
            val identityKey = parcel.readInt()
            if (identity.containsKey(identityKey)) {
                // A key that is reserved but not yet filled means this feed is still being built,
                // so a nested reference back to it cannot be resolved.
                if (identity.isReserved(identityKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get<NewsFeed3>(identityKey)
                }
            } else {
                // reserve claims a slot before any field is read, so nested reads get different
                // keys and a reference back to this feed is seen as reserved.
                val reservation = identity.reserve()
                val argUid = parcel.readInt()

                val argId = parcel.readInt()

                val argStoreKey = parcel.readString()

                val argSlug = parcel.readString()

                val argUrl = parcel.readString()

                val argPrev = parcel.readString()

                val argLiveVideosSize = parcel.readInt()
                // A negative size yields null, matching the -1 written for a null list, while a
                // size of 0 yields an empty list.
                val argLiveVideos: ArrayList<NewsItem>? = if (argLiveVideosSize < 0) {
                    null
                } else {
                    java.util.ArrayList<NewsItem>(argLiveVideosSize).apply {
                        for (i in 0..argLiveVideosSize - 1) {
                            add(`NewsItem$$Parcelable`.read(parcel, identity))
                        }
                    }
                }

                val argBreakingItemsSize = parcel.readInt()
                val argBreakingItems: ArrayList<NewsItem3>? = if (argBreakingItemsSize < 0) {
                    null
                } else {
                    java.util.ArrayList<NewsItem3>(argBreakingItemsSize).apply {
                        for (i in 0..argBreakingItemsSize - 1) {
                            add(`NewsItem3$$Parcelable`.read(parcel, identity))
                        }
                    }
                }

                val argRankedItemsSize = parcel.readInt()
                val argRankedItems: ArrayList<NewsItem3>? = if (argRankedItemsSize < 0) {
                    null
                } else {
                    java.util.ArrayList<NewsItem3>(argRankedItemsSize).apply {
                        for (i in 0..argRankedItemsSize - 1) {
                            add(`NewsItem3$$Parcelable`.read(parcel, identity))
                        }
                    }
                }
                // Only the first nine values go through the constructor; next and newsItems are
                // read afterwards and set as properties.
                val newsFeed3 = NewsFeed3(argUid, argId, argStoreKey, argSlug, argUrl, argPrev, argLiveVideos, argBreakingItems, argRankedItems)

                // Filling the reservation now lets items in newsItems that refer back to this feed
                // receive the built instance instead of hitting the loop exception.
                identity.put(reservation, newsFeed3)
                newsFeed3.next = parcel.readString()

                val argNewsItemsSize = parcel.readInt()
                val argNewsItems: ArrayList<NewsItem3>? = if (argNewsItemsSize < 0) {
                    null
                } else {
                    java.util.ArrayList<NewsItem3>(argNewsItemsSize).apply {
                        for (i in 0..argNewsItemsSize - 1) {
                            add(`NewsItem3$$Parcelable`.read(parcel, identity))
                        }
                    }
                }
                newsFeed3.newsItems = argNewsItems
                // Also maps the key read from the parcel to the feed, so later references carrying
                // that key return this same instance.
                identity.put(identityKey, newsFeed3)
                return newsFeed3
            }
        }
    }
}
