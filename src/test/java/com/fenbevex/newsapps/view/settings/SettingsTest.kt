/*
 * Drives SettingsActivity and LoginPromptActivity against the application's in-memory userhub
 * manager. It checks which rows the settings list shows while signed in and signed out, and that
 * autoplay changes are saved and logged to analytics only while signed in. It also checks how the
 * login prompt validates its fields. The helpers read the list's direct children as text, find a
 * row by its exact label, and collect analytics hits as category/action pairs.
 */
package com.fenbevex.newsapps.view.settings

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.fenbevex.newsapps.NewsAppConfiguration
import com.fenbevex.newsapps.NewsApplication
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.data.InMemoryUserhubManager
import com.fenbevex.newsapps.model.AutoplaySettings
import com.fenbevex.newsapps.view.login.LoginPromptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication() as NewsApplication
    /**
     * The cast fails at once if the application holds any other manager, and it exposes
     * autoplayEnabled and currentSession for the checks.
     */
    private val userhub = app.userhubManager as InMemoryUserhubManager

    private fun signIn() {
        app.userhubManager.loginUser("reader@example.com", "secret").blockingFirst()
    }

    /**
     * setup runs create, start, postCreate, resume and visible, so the list is filled before any
     * row is read.
     */
    private fun open(): SettingsActivity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun rows(activity: SettingsActivity): List<View> {
        val list = activity.findViewById<ViewGroup>(R.id.settings_list)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The texts the settings list shows, a switch row with its state. */
    private fun shown(activity: SettingsActivity): List<String> = rows(activity).map { row ->
        if (row is Switch) "${row.text}: ${if (row.isChecked) "on" else "off"}" else (row as TextView).text.toString()
    }

    /**
     * single throws when no row, or more than one, has the text. The cast holds for Switch rows
     * too, since Switch is a TextView.
     */
    private fun row(activity: SettingsActivity, text: String): View = rows(activity).single { (it as TextView).text == text }

    /** A user's tap; the looper runs before the next one, as ButterKnife's click debouncing expects. */
    private fun tap(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * &ec and &ea are the hit's event category and action, so a hit reads as, for example,
     * Video/Video Autoplay Opt-out.
     */
    private fun hits() = app.analyticsService.tracker.sentHits.map { it["&ec"] + "/" + it["&ea"] }

    @Test
    fun showsTheAccountGroupOnlyWhileSignedIn() {
        // While signed out only the Video group shows; autoplay starts on and off-Wifi starts off.
        assertEquals(listOf("Video", "Autoplay enabled: on", "Enabled off Wifi: off"), shown(open()))

        signIn()
        // A new activity is opened after signing in, so the list is built with a session present.
        assertEquals(listOf("Video", "Autoplay enabled: on", "Enabled off Wifi: off", "Account", "Sign out"), shown(open()))
    }

    @Test
    fun autoplayChangeWhileSignedInIsSavedAndLogged() {
        signIn()
        val activity = open()

        row(activity, "Autoplay enabled").performClick()
        assertEquals(false, userhub.autoplayEnabled)
        assertFalse(AutoplaySettings.get().isEnabled())
        assertEquals("Autoplay enabled: off", shown(activity)[1])

        row(activity, "Autoplay enabled").performClick()
        assertEquals(true, userhub.autoplayEnabled)
        // Each toggle sends one hit: opt-out when it is turned off, then opt-in when it is turned
        // back on.
        assertEquals(listOf("Video/Video Autoplay Opt-out", "Video/Video Autoplay Opt-in"), hits())
        assertEquals("Autoplay enabled: on", shown(activity)[1])
    }

    @Test
    fun autoplayChangeWhileSignedOutOpensTheLoginPrompt() {
        val activity = open()

        row(activity, "Autoplay enabled").performClick()

        // While signed out, the tap starts the login prompt instead of saving. The local setting,
        // the userhub value and analytics stay untouched, and the switch shows on again.
        assertEquals(LoginPromptActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(AutoplaySettings.get().isEnabled())
        assertNull(userhub.autoplayEnabled)
        assertTrue(hits().isEmpty())
        assertEquals("Autoplay enabled: on", shown(activity)[1])
    }

    @Test
    fun offWifiChangeIsSavedOnlyWhileSignedIn() {
        // While signed out the off-Wifi tap keeps the value off. While signed in it is saved
        // locally, and nothing is sent to the userhub's autoplay value.
        row(open(), "Enabled off Wifi").performClick()
        assertFalse(AutoplaySettings.get().isEnabledOffWifi())

        signIn()
        row(open(), "Enabled off Wifi").performClick()
        assertTrue(AutoplaySettings.get().isEnabledOffWifi())
        assertNull(userhub.autoplayEnabled)
    }

    @Test
    fun signOutReloadsWithoutTheAccountGroup() {
        signIn()
        val activity = open()

        row(activity, "Sign out").performClick()

        assertNull(userhub.currentSession)
        // Signing out clears the session, turns ads back on, and redraws the same activity without
        // the Account group.
        assertTrue(app.adStateManager.checkShouldShowAds().blockingFirst())
        assertEquals(listOf("Video", "Autoplay enabled: on", "Enabled off Wifi: off"), shown(activity))
    }

    @Test
    fun loginPromptSignsInWithEmailAndPassword() {
        val controller = Robolectric.buildActivity(LoginPromptActivity::class.java).setup()
        val prompt = controller.get()
        val email = prompt.findViewById<EditText>(R.id.login_email)!!
        val password = prompt.findViewById<EditText>(R.id.login_password)!!
        val signIn = prompt.findViewById<Button>(R.id.login_sign_in)!!

        // With both fields empty, the email is marked Required first; the password is checked only
        // once the email is filled.
        tap(signIn)
        assertEquals("Required", email.error.toString())
        email.setText("reader@example.com")
        tap(signIn)
        assertEquals("Required", password.error.toString())
        assertNull(userhub.currentSession)
        assertFalse(prompt.isFinishing)

        password.setText("secret")
        tap(signIn)
        // The in-memory manager stores the typed email as the session's idToken.
        assertEquals("reader@example.com", userhub.currentSession!!.idToken)
        assertTrue(prompt.isFinishing)
    }

    @Test
    fun signingInAtThePromptShowsTheAccountGroupOnReturn() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        row(controller.get(), "Autoplay enabled").performClick()
        // The settings activity is paused while the prompt signs in and resumed afterwards, as
        // when a user returns from the prompt. The list must then end with Sign out, and autoplay
        // must still be on.
        controller.pause()

        val prompt = Robolectric.buildActivity(LoginPromptActivity::class.java).setup().get()
        prompt.findViewById<EditText>(R.id.login_email)!!.setText("reader@example.com")
        prompt.findViewById<EditText>(R.id.login_password)!!.setText("secret")
        tap(prompt.findViewById<Button>(R.id.login_sign_in)!!)
        controller.resume()

        assertEquals("Sign out", shown(controller.get()).last())
        assertTrue(AutoplaySettings.get().isEnabled())
    }

    @Test
    fun activityIsInjectedThroughItsMembersInjector() {
        val activity = open()

        // assertSame demands the application's own instances, not equal copies.
        assertSame(app.sharedPreferences, activity.sharedPreferences)
        assertSame(app.analyticsService, activity.analyticsService)
        assertSame(NewsAppConfiguration.getConfiguration(), activity.configuration)
        assertSame(app.settingsRepository, activity.settingsPresenter.settingsRepository)
        assertEquals("Settings", activity.title)
    }
}
