/*
 * Writes a PromoImage into a Parcel as its url, type and nested ImageSizes, and reads the three
 * back in that same order, exposing the image as a Parcelable through the wrapper class. The
 * companion write and read pass one IdentityCollection down to the ImageSizes serializer. As a
 * result, a repeated instance is written as a single key and read back as one shared object.
 */
package com.fenbevex.newsapps.model.news.v3

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `PromoImage$$Parcelable`(promoImage: PromoImage) : Parcelable, ParcelWrapper<PromoImage> {
    private val promoImage: PromoImage = promoImage

    override fun getParcel(): PromoImage {
        return promoImage
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        `PromoImage$$Parcelable`.write(promoImage, parcel!!, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`PromoImage$$Parcelable`> {
            override fun newArray(size: Int): Array<`PromoImage$$Parcelable`?> {
                return kotlin.arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel?): `PromoImage$$Parcelable` {
                return `PromoImage$$Parcelable`(`PromoImage$$Parcelable`.read(parcel!!, IdentityCollection()))
            }
        }

        @JvmStatic
        fun write(promoImage: PromoImage, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A key other than -1 means this image was already written earlier in the current
            // pass.
            val identityKey = identity.getKey(promoImage)
            // An already written instance is referenced only by its key
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                val key = identity.put(promoImage)
                parcel.writeInt(key)

                parcel.writeString(promoImage.url)

                parcel.writeString(promoImage.type)

                // ImageSizes writes into the same parcel and collection, so its block follows type
                // and read must take it in that position.
                `ImageSizes$$Parcelable`.write(promoImage.sizes, parcel, flags, identity)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection) : PromoImage {
            val identityKey = parcel.readInt()
            if (identity.containsKey(identityKey)) {
                if (identity.isReserved(identityKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get<PromoImage>(identityKey)
                }
            } else {
                // All three values feed the constructor, so the slot stays reserved until the
                // image exists, and a nested ImageSizes read pointing back at this key would throw
                // the loop exception.
                val reservation = identity.reserve()
                val argUrl = parcel.readString()

                val argType = parcel.readString()

                val argSizes = `ImageSizes$$Parcelable`.read(parcel, identity)

                val promoImage = PromoImage(argUrl, argType, argSizes)

                // Fills the reservation, then also records the image under the key read from the
                // parcel so later references resolve to it.
                identity.put(reservation, promoImage)
                identity.put(identityKey, promoImage)
                return promoImage
            }
        }
    }
}
