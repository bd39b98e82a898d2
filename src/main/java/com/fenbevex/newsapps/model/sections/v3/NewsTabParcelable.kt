/*
 * Parcels a NewsTab as an identity key followed by uid, sectionsId and three nullable strings,
 * then rebuilds it from the same sequence. The IdentityCollection comes from the caller, such as
 * the Sections wrapper for its newsTabs list. A tab already written in that pass is stored as its
 * key alone and read back as the first-built instance. The order of the strings here differs from
 * the other section items, so each wrapper pairs only with its own reader.
 */
package com.fenbevex.newsapps.model.sections.v3

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `NewsTab$$Parcelable`(newsTab: NewsTab?) : Parcelable, ParcelWrapper<NewsTab> {

    private val newsTab: NewsTab? = newsTab

    override fun getParcel(): NewsTab? {
        return newsTab
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(newsTab, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`NewsTab$$Parcelable`> = object : Parcelable.Creator<`NewsTab$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `NewsTab$$Parcelable` {
                return `NewsTab$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`NewsTab$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(newsTab: NewsTab?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identityKey: Int = identityMap.getKey(newsTab)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                // The key returned by put is what read looks up, so it must be written before the
                // fields.
                parcel.writeInt(identityMap.put(newsTab))
                parcel.writeInt(newsTab!!.uid)
                parcel.writeInt(newsTab.sectionsId)
                // Unlike CustomTool, target comes last here, after title and link. read follows
                // the same order, and changing either side alone would put every string into the
                // wrong field.
                parcel.writeString(newsTab.itemType)
                parcel.writeString(newsTab.title)
                parcel.writeString(newsTab.link)
                parcel.writeString(newsTab.target)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): NewsTab? {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as NewsTab?
            }
            // Reserving before reading the fields lets the check above catch a loop back to this
            // id.
            val reservation: Int = identityMap.reserve()
            val uid: Int = parcel.readInt()
            val sectionsId: Int = parcel.readInt()
            val itemType: String? = parcel.readString()
            val title: String? = parcel.readString()
            val link: String? = parcel.readString()
            val target: String? = parcel.readString()
            val realItem = NewsTab(uid, sectionsId, itemType, title, link, target)
            identityMap.put(reservation, realItem)
            // Both keys now point at the built tab, so later references to it in the same parcel
            // reuse it.
            identityMap.put(id, realItem)
            return realItem
        }

    }

}
