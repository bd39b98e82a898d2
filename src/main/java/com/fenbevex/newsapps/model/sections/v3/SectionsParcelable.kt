/*
 * Flattens a Sections object into an Android Parcel: identity key, id and storeKey, then three
 * optional lists of NewsTab, CarouselItem and CustomTool. Each list is preceded by its length, or
 * by -1 for null. Every element goes through its own wrapper's static write and read with this
 * same IdentityCollection, so an element shared between lists, or with another object in the
 * parcel, is stored once and rebuilt as one instance. The reader must walk the lists in the same
 * order: tabs, carousel, tools.
 */
package com.fenbevex.newsapps.model.sections.v3

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Sections$$Parcelable`(sections: Sections?) : Parcelable, ParcelWrapper<Sections> {

    private val sections: Sections? = sections

    override fun getParcel(): Sections? {
        return sections
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(sections, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Sections$$Parcelable`> = object : Parcelable.Creator<`Sections$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Sections$$Parcelable` {
                return `Sections$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Sections$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(sections: Sections?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identityKey: Int = identityMap.getKey(sections)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                parcel.writeInt(identityMap.put(sections))
                // The property is named id, while read calls its value sectionsId. Only the
                // position matters, so the value must stay second after the key on both sides.
                parcel.writeInt(sections!!.id)
                parcel.writeString(sections.storeKey)
                // A null list writes -1 and nothing else. Two tabs write 2 followed by two tab
                // records, each starting with its own identity key.
                if (sections.newsTabs == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(sections.newsTabs!!.size)
                    for (newsTab in sections.newsTabs!!) {
                        `NewsTab$$Parcelable`.write(newsTab, parcel, flags, identityMap)
                    }
                }
                // Each list's length comes directly before its elements, so the reader finds the
                // next length only after consuming every element of the previous list.
                if (sections.carousel == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(sections.carousel!!.size)
                    for (carouselItem in sections.carousel!!) {
                        `CarouselItem$$Parcelable`.write(carouselItem, parcel, flags, identityMap)
                    }
                }
                if (sections.tools == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(sections.tools!!.size)
                    for (tool in sections.tools!!) {
                        `CustomTool$$Parcelable`.write(tool, parcel, flags, identityMap)
                    }
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Sections? {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as Sections?
            }
            // The reservation is taken before the nested lists are read, so an element that refers
            // back to this Sections throws instead of recursing.
            val reservation: Int = identityMap.reserve()
            val sectionsId: Int = parcel.readInt()
            val storeKey: String? = parcel.readString()
            val newsTabsSize: Int = parcel.readInt()
            var newsTabs: java.util.ArrayList<NewsTab>? = null
            // Only a negative size leaves the list null. A size of 0 yields an empty ArrayList,
            // which keeps null and empty distinct across the round trip.
            if (newsTabsSize >= 0) {
                newsTabs = java.util.ArrayList(newsTabsSize)
                for (i in 0 until newsTabsSize) {
                    newsTabs.add(`NewsTab$$Parcelable`.read(parcel, identityMap))
                }
            }
            val carouselSize: Int = parcel.readInt()
            var carousel: java.util.ArrayList<CarouselItem>? = null
            if (carouselSize >= 0) {
                carousel = java.util.ArrayList(carouselSize)
                for (i in 0 until carouselSize) {
                    // An element written earlier in the pass, for example the same object in both
                    // lists, comes back here as the already-built instance.
                    carousel.add(`CarouselItem$$Parcelable`.read(parcel, identityMap))
                }
            }
            val toolsSize: Int = parcel.readInt()
            var tools: java.util.ArrayList<CustomTool>? = null
            if (toolsSize >= 0) {
                tools = java.util.ArrayList(toolsSize)
                for (i in 0 until toolsSize) {
                    tools.add(`CustomTool$$Parcelable`.read(parcel, identityMap))
                }
            }
            val realItem = Sections(sectionsId, storeKey, newsTabs, carousel, tools)
            // Both keys map to the finished Sections, so later references in the same parcel
            // resolve to this object.
            identityMap.put(reservation, realItem)
            identityMap.put(id, realItem)
            return realItem
        }

    }

}
