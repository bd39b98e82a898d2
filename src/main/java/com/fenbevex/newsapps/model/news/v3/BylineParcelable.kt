/*
 * Turns a Byline into Parcel data and back, so it can be passed between Android components.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the companion's
 * write and read. A parent wrapper can also call these directly with its own collection. write
 * sends an identity key followed by uid and eight strings. read must consume them in the same
 * order, since a Parcel carries no field names.
 */
package com.fenbevex.newsapps.model.news.v3

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parceler wrapper that writes a [Byline] to a Parcel and reads it back.
 */
class `Byline$$Parcelable`(byline: Byline?) : Parcelable, ParcelWrapper<Byline>
{
    private val byline: Byline? = byline

    override fun writeToParcel(dest: Parcel?, flags: Int)
    {
        write(byline, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun getParcel(): Byline?
    {
        return byline
    }

    companion object
    {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Byline$$Parcelable`>
        {
            override fun createFromParcel(parcel: Parcel): `Byline$$Parcelable`?
            {
                return `Byline$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Byline$$Parcelable`?>
            {
                return arrayOfNulls(size)
            }
        }


        @JvmStatic
        fun write(byline: Byline?, dest: Parcel?, flags: Int, identityMap: IdentityCollection)
        {
            val identityKey = identityMap.getKey(byline)
            // For example, writing one Byline twice with the same collection emits the key, uid
            // and strings the first time and only the key the second time. read then finds that
            // key already present and returns the first instance.
            if (identityKey != -1)
            {
                dest!!.writeInt(identityKey)
            }
            else
            {
                // put assigns a new key and records the object, so later references to it in the
                // same write map to that key.
                dest!!.writeInt(identityMap.put(byline))
                dest.writeInt(byline!!.uid)
                dest.writeString(byline.newsItemId)
                dest.writeString(byline.storeKey)
                dest.writeString(byline.id)
                dest.writeString(byline.link)
                dest.writeString(byline.name)
                dest.writeString(byline.email)
                dest.writeString(byline.title)
                dest.writeString(byline.affiliation)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel?, identityMap: IdentityCollection): Byline
        {
            val identityKey = parcel!!.readInt()
            if (identityMap.containsKey(identityKey))
            {
                // A reserved key means the object is still being built. Reaching it again means a
                // cycle that constructor-based rebuilding cannot resolve, so reading stops with an
                // exception.
                if (identityMap.isReserved(identityKey))
                {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                else
                {
                    return identityMap.get(identityKey) as Byline
                }
            }
            else
            {
                val reservation = identityMap.reserve()
                // Kotlin evaluates these arguments left to right, which matches the write order:
                // uid, newsItemId, storeKey, id, link, name, email, title, affiliation.
                val value = Byline(parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
                identityMap.put(reservation, value)
                identityMap.put(identityKey, value)
                return value
            }
        }

    }

}
