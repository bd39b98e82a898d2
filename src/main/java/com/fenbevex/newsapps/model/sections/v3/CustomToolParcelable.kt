/*
 * Serializes a CustomTool into an Android Parcel and rebuilds it. The layout is an identity key,
 * uid, sectionsId and four nullable strings. The IdentityCollection passed in is shared with
 * whatever wrapper started the pass, such as the Sections one for its tools list. An object
 * written earlier in that pass is emitted as its key only and read back as the same instance.
 * Because the reader takes values positionally, write and read must list the fields in the same
 * order.
 */
package com.fenbevex.newsapps.model.sections.v3

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `CustomTool$$Parcelable`(customTool: CustomTool?) : Parcelable, ParcelWrapper<CustomTool> {

    private val customTool: CustomTool? = customTool

    override fun getParcel(): CustomTool? {
        return customTool
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(customTool, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`CustomTool$$Parcelable`> = object : Parcelable.Creator<`CustomTool$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `CustomTool$$Parcelable` {
                return `CustomTool$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CustomTool$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(customTool: CustomTool?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identityKey: Int = identityMap.getKey(customTool)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                parcel.writeInt(identityMap.put(customTool))
                // After the key, the layout is uid, sectionsId, itemType, target, title and link.
                // It matches CarouselItem's layout minus image, so the two readers cannot be
                // swapped without shifting every later value in the parcel.
                parcel.writeInt(customTool!!.uid)
                parcel.writeInt(customTool.sectionsId)
                parcel.writeString(customTool.itemType)
                parcel.writeString(customTool.target)
                parcel.writeString(customTool.title)
                parcel.writeString(customTool.link)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): CustomTool? {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                // An id that is present but only reserved belongs to an object still under
                // construction, so there is no finished instance to return.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as CustomTool?
            }
            // A reservation is taken first so that a cycle through this id is caught above.
            val reservation: Int = identityMap.reserve()
            val uid: Int = parcel.readInt()
            val sectionsId: Int = parcel.readInt()
            val itemType: String? = parcel.readString()
            val target: String? = parcel.readString()
            val title: String? = parcel.readString()
            val link: String? = parcel.readString()
            val realItem = CustomTool(uid, sectionsId, itemType, target, title, link)
            identityMap.put(reservation, realItem)
            // Mapping both the reservation and the written id to the built tool lets any later
            // reference in the parcel resolve to it.
            identityMap.put(id, realItem)
            return realItem
        }

    }

}
