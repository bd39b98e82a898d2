/*
 * Moves a CarouselItem through an Android Parcel as a flat record: an identity key from the shared
 * IdentityCollection, then two ints and five nullable strings. A second reference to an item
 * already written in the same pass is emitted as its key alone. read hands back the instance built
 * the first time. The Sections wrapper writes and reads its carousel list through these static
 * methods and passes in its own collection.
 */
package com.fenbevex.newsapps.model.sections.v3

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `CarouselItem$$Parcelable`(carouselItem: CarouselItem?) : Parcelable, ParcelWrapper<CarouselItem> {

    private val carouselItem: CarouselItem? = carouselItem

    override fun getParcel(): CarouselItem? {
        return carouselItem
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(carouselItem, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`CarouselItem$$Parcelable`> = object : Parcelable.Creator<`CarouselItem$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `CarouselItem$$Parcelable` {
                return `CarouselItem$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CarouselItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(carouselItem: CarouselItem?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identityKey: Int = identityMap.getKey(carouselItem)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                // put assigns the key that read later uses to find this item. The key must come
                // before the fields because read consumes it first.
                parcel.writeInt(identityMap.put(carouselItem))
                parcel.writeInt(carouselItem!!.uid)
                parcel.writeInt(carouselItem.sectionsId)
                // writeString accepts null, so each of the five strings can round-trip as null.
                // Their order here must match the reads of itemType, target, title, link and
                // image.
                parcel.writeString(carouselItem.itemType)
                parcel.writeString(carouselItem.target)
                parcel.writeString(carouselItem.title)
                parcel.writeString(carouselItem.link)
                parcel.writeString(carouselItem.image)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): CarouselItem? {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as CarouselItem?
            }
            // The reservation is taken before any field is read, so the check above can detect a
            // return to this id while construction is still under way.
            val reservation: Int = identityMap.reserve()
            val uid: Int = parcel.readInt()
            val sectionsId: Int = parcel.readInt()
            val itemType: String? = parcel.readString()
            val target: String? = parcel.readString()
            val title: String? = parcel.readString()
            val link: String? = parcel.readString()
            val image: String? = parcel.readString()
            val realItem = CarouselItem(uid, sectionsId, itemType, target, title, link, image)
            // Both keys point at the built item, so later references to it in the same parcel
            // reuse this object.
            identityMap.put(reservation, realItem)
            identityMap.put(id, realItem)
            return realItem
        }

    }

}
