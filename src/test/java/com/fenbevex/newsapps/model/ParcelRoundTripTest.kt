/*
 * Writes model objects into an Android Parcel through Parceler and reads them back. The tests
 * check that every field of the login, logout and news models survives the trip. roundTrip covers
 * the whole path: wrap, write, rewind, read and unwrap. sharedAuthResultStaysShared calls the
 * generated LoginResponse$$Parcelable directly, so that both writes share one IdentityCollection
 * and both reads share another.
 */
package com.fenbevex.newsapps.model

import android.os.Parcel
import android.os.Parcelable
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.userhub.v4.login.AuthResult
import com.fenbevex.newsapps.model.userhub.v4.login.LoginResponse
import com.fenbevex.newsapps.model.userhub.v4.login.`LoginResponse$$Parcelable`
import com.fenbevex.newsapps.model.userhub.v4.logout.LogoutResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.IdentityCollection
import org.parceler.Parcels
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelRoundTripTest {

    private fun <T> roundTrip(value: T): T {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(Parcels.wrap(value), 0)
            // Writing leaves the position at the end of the data, so without rewinding to 0 the
            // read would find nothing.
            parcel.setDataPosition(0)
            return Parcels.unwrap(parcel.readParcelable<Parcelable>(javaClass.classLoader))
        } finally {
            // The parcel is recycled in finally, so it goes back to the pool even when a read
            // throws.
            parcel.recycle()
        }
    }

    @Test
    fun loginResponseKeepsItsResponseAndAuthResult() {
        val auth = AuthResult("access", 3600, "Bearer", "refresh", "id")
        val read = roundTrip(LoginResponse(true, LoginResponse.Response(auth)))

        // error was written as true, so this shows the flag is really read back rather than left
        // at false.
        assertTrue(read.error)
        val result = read.response.result
        assertEquals("access", result.accessToken)
        assertEquals(3600, result.expiresIn)
        assertEquals("Bearer", result.tokenType)
        assertEquals("refresh", result.refreshToken)
        assertEquals("id", result.idToken)
    }

    @Test
    fun sharedAuthResultStaysShared() {
        val auth = AuthResult("access", 60, "Bearer", null, null)
        val parcel = Parcel.obtain()
        // Both responses hold the same AuthResult instance. One collection is used across the
        // writes and another across the reads, so that assertSame can check the reads give back a
        // single object rather than two equal copies.
        val written = IdentityCollection()
        `LoginResponse$$Parcelable`.write(LoginResponse(false, LoginResponse.Response(auth)), parcel, 0, written)
        `LoginResponse$$Parcelable`.write(LoginResponse(false, LoginResponse.Response(auth)), parcel, 0, written)
        parcel.setDataPosition(0)

        val read = IdentityCollection()
        val first = `LoginResponse$$Parcelable`.read(parcel, read)
        val second = `LoginResponse$$Parcelable`.read(parcel, read)
        parcel.recycle()

        assertSame(first.response.result, second.response.result)
    }

    @Test
    fun logoutResponseKeepsItsErrorFlag() {
        assertTrue(roundTrip(LogoutResponse(true)).error)
        assertFalse(roundTrip(LogoutResponse(false)).error)
    }

    @Test
    fun newsItemKeepsTypeAndStream() {
        val read = roundTrip(NewsItem("live-video", "https://example.com/live/index.m3u8"))

        assertEquals("live-video", read.itemType)
        assertEquals("https://example.com/live/index.m3u8", read.streamUrl)
    }
}
