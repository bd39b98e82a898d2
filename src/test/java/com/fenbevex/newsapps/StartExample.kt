/*
 * Each test builds an activity through its full start-up with Robolectric and prints the visible
 * view tree, then acts on the screen and prints it again. The video test sends the player's clip
 * to its end to move from the pre-roll to the content; the settings test signs in through the
 * shared userhub and cycles pause and resume; the login test taps Sign in empty and then filled.
 */
package com.fenbevex.newsapps

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.login.LoginPromptActivity
import com.fenbevex.newsapps.view.settings.SettingsActivity
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Starts each activity under Robolectric, the app's host here, and prints what its screen shows:
 * mvn test -Dtest=StartExample#video (or #settings, #login)
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    private fun show(activity: FragmentActivity, title: String) {
        println("== $title")
        print(activity.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        // A hidden view hides its whole subtree, since its children are never reached.
        if (view.visibility != View.VISIBLE) return
        // Branch order matters: EditText and CompoundButton are both TextViews, so they must be
        // tested before the plain TextView case.
        val line = when (view) {
            is PlayerView -> (view.player as? SimpleExoPlayer)?.let { player ->
                val source = player.mediaSource as BaseMediaSource
                "player: ${source.javaClass.simpleName} ${source.uri}, state ${player.playbackState}, " +
                    "playing ${player.playWhenReady}, controls ${view.useController}"
            } ?: "player: none"
            is CompoundButton -> "${view.javaClass.simpleName}: ${view.text} [${if (view.isChecked) "on" else "off"}]"
            is EditText -> "${view.javaClass.simpleName}: ${view.text.ifEmpty { view.hint }}" + (view.error?.let { " (error: $it)" } ?: "")
            is TextView -> "${view.javaClass.simpleName}: ${view.text}"
            else -> null
        }
        // Views matching no branch print nothing, but their children are still walked.
        line?.let { println(indent + it) }
        // A PlayerView is summarised in one line, so its internal children are skipped.
        if (view is ViewGroup && view !is PlayerView) {
            for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
        }
    }

    @Test
    fun video() {
        val item = NewsItem("video", "https://example.com/video/clip.mp4")
        val intent = Intent(RuntimeEnvironment.getApplication(), ContinuousVideoPlaybackActivity::class.java)
            .putExtra(ContinuousVideoPlaybackActivity.EXTRA_ITEM, Parcels.wrap(item))
        // setup runs create, start and resume, so the activity's onCreate injects and subscribes
        // before printing.
        val activity = Robolectric.buildActivity(ContinuousVideoPlaybackActivity::class.java, intent).setup().get()
        // No session exists yet, so the ad check allows ads and the item gets a pre-roll.
        show(activity, "video: the pre-roll plays (nobody is signed in)")

        // The host's part: the ad's clip plays to its end.
        val playerView = activity.findViewById<PlayerView>(R.id.player_view)!!
        (playerView.player as SimpleExoPlayer).endClip()
        show(activity, "video: the ad has ended, the content plays")
    }

    @Test
    fun settings() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        show(controller.get(), "settings: signed out")

        (RuntimeEnvironment.getApplication() as NewsApplication).userhubManager.loginUser("reader@example.com", "secret").subscribe()
        // The lifecycle pass makes SettingsActivity pause its view holder, then create and resume
        // a new one after the sign-in.
        controller.pause().resume()
        show(controller.get(), "settings: signed in")
    }

    @Test
    fun login() {
        val activity = Robolectric.buildActivity(LoginPromptActivity::class.java).setup().get()
        show(activity, "login prompt")

        // Both fields are empty, so only the email error is set.
        activity.findViewById<Button>(R.id.login_sign_in)!!.performClick()
        // Lets any work posted to the main looper run before printing.
        ShadowLooper.idleMainLooper()
        show(activity, "login prompt: Sign in tapped with an empty email")

        activity.findViewById<EditText>(R.id.login_email)!!.setText("reader@example.com")
        activity.findViewById<EditText>(R.id.login_password)!!.setText("secret")
        activity.findViewById<Button>(R.id.login_sign_in)!!.performClick()
        val session = (activity.application as NewsApplication).userhubManager.currentSession
        println("== login prompt: signed in as ${session?.idToken}, prompt closing: ${activity.isFinishing}")
    }
}
