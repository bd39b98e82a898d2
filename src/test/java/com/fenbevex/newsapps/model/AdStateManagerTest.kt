/*
 * Checks that ads are shown only while nobody is signed in. The ad state must flip off after a
 * login through the application's userhub manager and back on after a logout.
 */
package com.fenbevex.newsapps.model

import com.fenbevex.newsapps.NewsApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdStateManagerTest {

    @Test
    fun adsShowOnlyWhileNobodyIsSignedIn() {
        val app = RuntimeEnvironment.getApplication() as NewsApplication
        // blockingFirst waits for each call's first value, so each assertion sees the state the
        // call before it left.
        assertTrue(app.adStateManager.checkShouldShowAds().blockingFirst())

        app.userhubManager.loginUser("reader@example.com", "secret").blockingFirst()
        assertFalse(app.adStateManager.checkShouldShowAds().blockingFirst())

        app.userhubManager.logoutUser().blockingFirst()
        assertTrue(app.adStateManager.checkShouldShowAds().blockingFirst())
    }
}
