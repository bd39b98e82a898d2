/*
 * Serializes a Bookmark into an Android Parcel and rebuilds it, so the platform can pass it
 * between components. The companion's write and read do the work. write emits an identity key,
 * then bookmarkId, then hands the news item to NewsItem3$$Parcelable.write with the same
 * IdentityCollection. read consumes those values in exactly that order. Sharing one collection
 * across the nested calls lets an object that is met twice be written once and restored as the
 * same instance.
 */
package com.fenbevex.newsapps.model.bookmark

import android.os.Parcel
import android.os.Parcelable
import com.fenbevex.newsapps.model.news.v3.`NewsItem3$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parceler wrapper that writes a [Bookmark] to a Parcel and reads it back.
 */
class `Bookmark$$Parcelable`(bookmark: Bookmark?) : Parcelable, ParcelWrapper<Bookmark>
{
    private val bookmark: Bookmark? = bookmark

    override fun writeToParcel(dest: Parcel?, flags: Int)
    {
        // A fresh IdentityCollection is made for each call, so shared references are only
        // collapsed within this one parcel.
        write(bookmark, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun getParcel(): Bookmark?
    {
        return bookmark
    }

    companion object
    {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Bookmark$$Parcelable`>
        {
            override fun createFromParcel(parcel: Parcel): `Bookmark$$Parcelable`?
            {
                return `Bookmark$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Bookmark$$Parcelable`?>
            {
                return arrayOfNulls(size)
            }
        }


        @JvmStatic
        fun write(bookmark: Bookmark?, dest: Parcel?, flags: Int, identityMap: IdentityCollection)
        {
            val identityKey = identityMap.getKey(bookmark)
            // getKey gives -1 for an object not yet written. Otherwise only its key goes out, and
            // read returns the instance already rebuilt under that key.
            if (identityKey != -1)
            {
                dest!!.writeInt(identityKey)
            }
            else
            {
                dest!!.writeInt(identityMap.put(bookmark))
                dest.writeInt(bookmark!!.bookmarkId)
                `NewsItem3$$Parcelable`.write(bookmark.newsItem, dest, flags, identityMap)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel?, identityMap: IdentityCollection): Bookmark
        {
            val identityKey = parcel!!.readInt()
            if (identityMap.containsKey(identityKey))
            {
                if (identityMap.isReserved(identityKey))
                {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                else
                {
                    return identityMap.get(identityKey) as Bookmark
                }
            }
            else
            {
                val reservation = identityMap.reserve()
                val value = Bookmark()
                // The new Bookmark is registered before its news item is read, so a nested
                // reference back to it resolves instead of hitting the reserved-loop error above.
                identityMap.put(reservation, value)
                value.bookmarkId = parcel.readInt()
                value.newsItem = `NewsItem3$$Parcelable`.read(parcel, identityMap)
                identityMap.put(identityKey, value)
                return value
            }
        }

    }

}
