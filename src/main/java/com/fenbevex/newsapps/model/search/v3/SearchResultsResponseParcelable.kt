/*
 * Carries a SearchResultsResponse through an Android Parcel by writing its error flag as an int.
 * Its results are then passed to the SearchResults wrapper with the same IdentityCollection.
 * Sharing that collection means a SearchResults referenced here and elsewhere in one parcel is
 * stored once and rebuilt as one object. read mirrors write's order: identity key, flag, then the
 * nested results record.
 */
package com.fenbevex.newsapps.model.search.v3

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SearchResultsResponse$$Parcelable`(searchResultsResponse: SearchResultsResponse?) : Parcelable, ParcelWrapper<SearchResultsResponse> {

    private val searchResultsResponse: SearchResultsResponse? = searchResultsResponse

    override fun getParcel(): SearchResultsResponse? {
        return searchResultsResponse
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(searchResultsResponse, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`SearchResultsResponse$$Parcelable`> = object : Parcelable.Creator<`SearchResultsResponse$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `SearchResultsResponse$$Parcelable` {
                return `SearchResultsResponse$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`SearchResultsResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(searchResultsResponse: SearchResultsResponse?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identityKey: Int = identityMap.getKey(searchResultsResponse)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                parcel.writeInt(identityMap.put(searchResultsResponse))
                // error must be non-null here or `!!` throws. true is stored as 1 and false as 0,
                // and read treats only 1 as true.
                parcel.writeInt(if (searchResultsResponse!!.error!!) 1 else 0)
                // The nested record follows the flag directly, so read must call the SearchResults
                // reader at the same point for the following bytes to line up.
                `SearchResults$$Parcelable`.write(searchResultsResponse.results, parcel, flags, identityMap)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): SearchResultsResponse? {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as SearchResultsResponse?
            }
            // Reserving before the nested results are read means a reference that leads back to
            // this response throws ParcelerRuntimeException instead of looping.
            val reservation: Int = identityMap.reserve()
            val error: Boolean = parcel.readInt() == 1
            // This read may return an instance already built earlier in the parcel rather than a
            // new one, because it uses the same identityMap.
            val results: SearchResults? = `SearchResults$$Parcelable`.read(parcel, identityMap)
            val realItem = SearchResultsResponse(error, results)
            identityMap.put(reservation, realItem)
            identityMap.put(id, realItem)
            return realItem
        }

    }

}
