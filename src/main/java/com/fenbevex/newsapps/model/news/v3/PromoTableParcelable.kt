/*
 * Serializes a PromoTable as its nested PromoImage followed by its title, and restores it in that
 * order, wrapping it as a Parcelable for Android. The shared IdentityCollection lets a PromoImage
 * that appears under several tables be written once and read back as one object.
 */
package com.fenbevex.newsapps.model.news.v3

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `PromoTable$$Parcelable`(promoTable: PromoTable) : Parcelable, ParcelWrapper<PromoTable> {
    private val promoTable: PromoTable = promoTable

    override fun getParcel(): PromoTable {
        return promoTable
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // Each top-level write starts a new IdentityCollection, so keys from one parcel are never
        // looked up in another.
        `PromoTable$$Parcelable`.write(promoTable, parcel!!, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`PromoTable$$Parcelable`> {
            override fun newArray(size: Int): Array<`PromoTable$$Parcelable`?> {
                return kotlin.arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel?): `PromoTable$$Parcelable` {
                return `PromoTable$$Parcelable`(`PromoTable$$Parcelable`.read(parcel!!, IdentityCollection()))
            }
        }

        @JvmStatic
        fun write(promoTable: PromoTable, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            val identityKey = identity.getKey(promoTable)
            // An already written instance is referenced only by its key
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                val key = identity.put(promoTable)
                parcel.writeInt(key)

                // The image block comes before the title, and its own leading key lets an image
                // already written in this pass shrink to a single int.
                `PromoImage$$Parcelable`.write(promoTable.ptImage, parcel, flags, identity)

                parcel.writeString(promoTable.title)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection) : PromoTable {
            // Reading the key first decides whether to build a new table or return one already
            // read in this pass.
            val identityKey = parcel.readInt()
            if (identity.containsKey(identityKey)) {
                if (identity.isReserved(identityKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get<PromoTable>(identityKey)
                }
            } else {
                // The reservation is taken before the nested image read, so the image's own
                // reserve gets a different slot.
                val reservation = identity.reserve()
                // Example: if this image was already read in the pass, this call consumes only its
                // key and returns the stored image, and the next value read is the title.
                val argPtImage = `PromoImage$$Parcelable`.read(parcel, identity)

                val argTitle = parcel.readString()

                val promoTable = PromoTable(argPtImage, argTitle)

                identity.put(reservation, promoTable)
                identity.put(identityKey, promoTable)
                return promoTable
            }
        }
    }
}
