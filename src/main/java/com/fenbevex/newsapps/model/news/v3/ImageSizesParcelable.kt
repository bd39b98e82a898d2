/*
 * Carries an ImageSizes through an Android Parcel as two URL strings behind an identity key.
 * writeToParcel and CREATOR open a new IdentityCollection and call the companion's write and read.
 * Those can also run inside an enclosing object's serialization with a shared collection, so
 * repeated references stay one instance. The strings are written and read in the same order: phone
 * thumbnail, then large thumbnail.
 */
package com.fenbevex.newsapps.model.news.v3

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parceler wrapper that writes an [ImageSizes] to a Parcel and reads it back.
 */
class `ImageSizes$$Parcelable`(imageSizes: ImageSizes?) : Parcelable, ParcelWrapper<ImageSizes>
{
    private val imageSizes: ImageSizes? = imageSizes

    override fun writeToParcel(dest: Parcel?, flags: Int)
    {
        write(imageSizes, dest, flags, IdentityCollection())
    }

    /**
     * 0 declares that the flattened data holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int
    {
        return 0
    }

    override fun getParcel(): ImageSizes?
    {
        return imageSizes
    }

    companion object
    {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`ImageSizes$$Parcelable`>
        {
            override fun createFromParcel(parcel: Parcel): `ImageSizes$$Parcelable`?
            {
                return `ImageSizes$$Parcelable`(read(parcel, IdentityCollection()))
            }

            // Parcelable.Creator requires this for arrays of the wrapper, and every slot starts
            // null.
            override fun newArray(size: Int): Array<`ImageSizes$$Parcelable`?>
            {
                return arrayOfNulls(size)
            }
        }


        @JvmStatic
        fun write(imageSizes: ImageSizes?, dest: Parcel?, flags: Int, identityMap: IdentityCollection)
        {
            val identityKey = identityMap.getKey(imageSizes)
            if (identityKey != -1)
            {
                dest!!.writeInt(identityKey)
            }
            else
            {
                // The key from put comes before the fields, so read can tell a first occurrence
                // from a repeat.
                dest!!.writeInt(identityMap.put(imageSizes))
                dest.writeString(imageSizes!!.phoneThumbnailUrl)
                dest.writeString(imageSizes.phoneLargeThumbnailUrl)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel?, identityMap: IdentityCollection): ImageSizes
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
                    return identityMap.get(identityKey) as ImageSizes
                }
            }
            else
            {
                // A slot is reserved and then filled with the finished object. The object is also
                // stored under the key read from the parcel, and later repeats of that key return
                // it.
                val reservation = identityMap.reserve()
                val value = ImageSizes(parcel.readString(),
                        parcel.readString())
                identityMap.put(reservation, value)
                identityMap.put(identityKey, value)
                return value
            }
        }

    }

}
