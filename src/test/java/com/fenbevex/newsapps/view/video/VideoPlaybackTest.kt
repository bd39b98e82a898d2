/*
 * Starts ContinuousVideoPlaybackActivity with a parcelled NewsItem and checks its
 * VideoPlaybackFragment. It covers the media source chosen from the stream path, pre-roll ads
 * gated by sign-in and configuration, and ad errors falling back to content. It also covers pause,
 * resume and mute, positions kept across activity pauses and recreation, captions following the
 * system setting, and an item with no stream. The listener and adCallback record every fragment
 * and ad-player callback as a string, so the tests can compare the order of calls. Tests that
 * expect no ad sign in first.
 */
package com.fenbevex.newsapps.view.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.accessibility.CaptioningManager
import com.fenbevex.newsapps.NewsAppConfiguration
import com.fenbevex.newsapps.NewsApplication
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.news.NewsItem
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoPlaybackTest {
    private val app = RuntimeEnvironment.getApplication() as NewsApplication
    /**
     * events is compared whole in several tests, so an expected list must name every fragment
     * callback in order.
     */
    private val events = mutableListOf<String>()

    private val listener = object : VideoPlaybackFragment.Listener {
        override fun adEnded() { events += "adEnded" }
        override fun adPause() { events += "adPause" }
        override fun adPlay() { events += "adPlay" }
        override fun adResume() { events += "adResume" }
        override fun videoPlay() { events += "videoPlay" }
        override fun videoResume() { events += "videoResume" }
        override fun videoPause() { events += "videoPause" }
        override fun videoEnded() { events += "videoEnded" }
        override fun videoStopped() { events += "videoStopped" }
        override fun error() { events += "error" }
    }

    private val adCallbacks = mutableListOf<String>()

    private val adCallback = object : VideoAdPlayer.VideoAdPlayerCallback {
        override fun onPlay() { adCallbacks += "onPlay" }
        override fun onVolumeChanged(volume: Int) { adCallbacks += "onVolumeChanged $volume" }
        override fun onPause() { adCallbacks += "onPause" }
        override fun onLoaded() { adCallbacks += "onLoaded" }
        override fun onResume() { adCallbacks += "onResume" }
        override fun onEnded() { adCallbacks += "onEnded" }
        override fun onError() { adCallbacks += "onError" }
        override fun onBuffering() { adCallbacks += "onBuffering" }
    }

    /**
     * Each call to play replaces this controller, so fragment() and pauseAndResume act on the most
     * recently started activity.
     */
    private lateinit var controller: ActivityController<ContinuousVideoPlaybackActivity>

    private fun signIn() {
        app.userhubManager.loginUser("reader@example.com", "secret").blockingFirst()
    }

    private fun configure(live: Boolean, vod: Boolean, adTag: String = "https://example.com/ads/video-preroll") {
        // Replaces the global configuration read by activities started later. PreRoll takes the
        // live flag first, then the vod flag, as configurationNarrowsThePreRoll shows.
        NewsAppConfiguration.setConfiguration(Configuration(Configuration.Video(Configuration.PreRoll(live, vod), adTag)))
    }

    /** Starts the activity as the launcher would, listening to the fragment from before it plays. */
    private fun play(itemType: String, streamUrl: String?): VideoPlaybackFragment {
        val intent = Intent(app, ContinuousVideoPlaybackActivity::class.java)
            .putExtra(ContinuousVideoPlaybackActivity.EXTRA_ITEM, Parcels.wrap(NewsItem(itemType, streamUrl)))
        // Only create and start run here. This lets the listener and ad callback attach before
        // postCreate and resume begin playback; otherwise the first videoPause and adPlay would be
        // missed.
        controller = Robolectric.buildActivity(ContinuousVideoPlaybackActivity::class.java, intent).create().start()
        val fragment = fragment()
        fragment.addListener(listener)
        fragment.addCallback(adCallback)
        controller.postCreate(null).resume().visible()
        return fragment
    }

    /**
     * single fails unless the activity holds exactly one fragment.
     */
    private fun fragment() = controller.get().supportFragmentManager.fragments.single() as VideoPlaybackFragment

    private fun shown(fragment: VideoPlaybackFragment) = fragment.playerView.player as SimpleExoPlayer

    private fun source(player: SimpleExoPlayer) = player.mediaSource as BaseMediaSource

    private fun pauseAndResume() {
        controller.pause().resume()
        // Idling lets tasks posted during pause and resume run before the test checks the player.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Runs main-looper tasks while moving its clock forward by millis, which is what moves the
     * player's position forward here.
     */
    private fun advance(millis: Long) = ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)

    /** The activity's own lifecycle steps let the main looper's clock run a frame or so. */
    private fun assertNear(expected: Long, actual: Long) = assertTrue("$actual", actual in expected..expected + 100)

    @Test
    fun playsAnItemWithoutAds() {
        signIn()
        val fragment = play("video", "https://example.com/video/clip.mp4")

        val player = shown(fragment)
        assertTrue(source(player) is ProgressiveMediaSource)
        // While signed in no ad plays, so the content is ready at once, its controls are on and
        // the progress view is hidden.
        assertEquals(Player.STATE_READY, player.playbackState)
        assertTrue(fragment.playing())
        assertTrue(fragment.playerView.useController)
        assertEquals(View.INVISIBLE, fragment.progress.visibility)

        player.playWhenReady = false
        player.playWhenReady = true
        player.endClip()
        player.fail(ExoPlaybackException("decoder"))
        // Toggling playWhenReady gives videoPause then videoResume; endClip and fail then add
        // videoEnded and error, five events in that order.
        assertEquals(listOf("videoPlay", "videoPause", "videoResume", "videoEnded", "error"), events)
    }

    @Test
    fun streamTypeFollowsThePathSuffix() {
        signIn()
        // Only the path's suffix counts. A query after .m3u8 still gives HLS, while an m3u8
        // directory holding an .mp4 gives a progressive source.
        assertTrue(source(shown(play("live-video", "https://example.com/live/index.m3u8?x=1"))) is HlsMediaSource)
        assertTrue(source(shown(play("video", "https://example.com/video/m3u8/clip.mp4"))) is ProgressiveMediaSource)
    }

    @Test
    fun preRollPlaysBeforeTheContent() {
        val fragment = play("video", "https://example.com/video/clip.mp4")

        val ad = shown(fragment)
        // The ad's media is loaded from the ad tag address itself, so the source's uri equals the
        // configured tag.
        assertEquals("https://example.com/ads/video-preroll", source(ad).uri.toString())
        assertTrue(fragment.isPlayingAd())
        assertFalse(fragment.playerView.useController)
        assertFalse(fragment.playing())
        assertEquals(listOf("videoPause", "adPlay"), events)
        // videoPause, from the content pause request, comes before adPlay. adCallbacks is filtered
        // so that other ad-player callbacks cannot break the order check.
        assertEquals(listOf("onLoaded", "onPlay"), adCallbacks.filter { it == "onLoaded" || it == "onPlay" })

        ad.endClip()

        assertFalse(fragment.isPlayingAd())
        // After the ad ends, the content plays in a different player with controls back on, and
        // adEnded is recorded after videoPlay.
        assertNotSame(ad, shown(fragment))
        assertTrue(fragment.playerView.useController)
        assertTrue(fragment.playing())
        assertEquals(listOf("videoPause", "adPlay", "videoPlay", "adEnded"), events)
        assertTrue(adCallbacks.contains("onEnded"))
    }

    @Test
    fun configurationNarrowsThePreRoll() {
        // Each call starts a new activity, and only that one is checked.
        fun adFor(itemType: String) = play(itemType, "https://example.com/video/clip.mp4").isPlayingAd()

        configure(live = true, vod = false)
        assertTrue(adFor("live-video"))
        assertFalse(adFor("video"))

        configure(live = false, vod = true)
        assertFalse(adFor("live-video"))
        assertTrue(adFor("video"))

        configure(live = false, vod = false)
        assertFalse(adFor("video"))
    }

    @Test
    fun adErrorsGiveWayToTheContent() {
        val fragment = play("video", "https://example.com/video/clip.mp4")
        // An ad player error is reported as onError, and the fragment falls back to playing the
        // content.
        shown(fragment).fail(ExoPlaybackException("bad creative"))

        assertFalse(fragment.isPlayingAd())
        assertTrue(fragment.playing())
        assertTrue(adCallbacks.contains("onError"))

        // An empty ad tag gets an ad error from the ad loader instead of an ad, so the content
        // plays straight away.
        configure(live = true, vod = true, adTag = "")
        val noAd = play("video", "https://example.com/video/clip.mp4")
        assertFalse(noAd.isPlayingAd())
        assertTrue(noAd.playing())
    }

    @Test
    fun pauseResumeAndMute() {
        val fragment = play("video", "https://example.com/video/clip.mp4")
        val ad = shown(fragment)

        fragment.pause()
        assertFalse(ad.playWhenReady)
        fragment.resume()
        assertTrue(ad.playWhenReady)
        // While an ad plays, the fragment's pause and resume act on the ad player and are reported
        // as adPause and adResume.
        assertEquals(listOf("videoPause", "adPlay", "adPause", "adResume"), events)

        fragment.mute(true)
        assertEquals(0f, ad.volume)
        assertTrue(fragment.muted())
        assertEquals("onVolumeChanged 0", adCallbacks.last())

        ad.endClip()
        // The mute carries over: after the ad ends, the content player is also at volume 0.
        assertEquals(0f, shown(fragment).volume)
    }

    @Test
    fun activityPauseAndResumeKeepBothPositions() {
        val fragment = play("video", "https://example.com/video/clip.mp4")
        advance(2000)
        events.clear()
        // An activity pause and resume during the ad must leave it near 2000 ms and playing again.
        pauseAndResume()

        val ad = shown(fragment)
        assertNear(2000, ad.currentPosition)
        assertTrue(ad.playWhenReady)
        assertTrue(events.containsAll(listOf("adPause", "adResume")))

        ad.endClip()
        advance(3000)
        pauseAndResume()

        val content = shown(fragment)
        assertNear(3000, fragment.getPosition())
        assertTrue(fragment.playing())
        // After the ad, about 3000 ms of content survive an activity pause and resume, and the
        // same content player is kept.
        assertSame(content, shown(fragment))
    }

    @Test
    fun recreationKeepsPausedStateAndPosition() {
        signIn()
        play("video", "https://example.com/video/clip.mp4")
        advance(4000)
        fragment().pause()
        // Both the fragment and its player are paused, so after recreation the restored fragment
        // must be near 4000 ms and not playing until resume.
        shown(fragment()).playWhenReady = false

        controller.recreate()

        val restored = fragment()
        assertNear(4000, restored.getPosition())
        assertFalse(restored.playing())
        restored.resume()
        assertTrue(restored.playing())
    }

    @Test
    fun closedCaptionsFollowTheSystemSetting() {
        signIn()
        val captioning = app.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
        // Each pass sets the system caption setting and starts a new activity before checking
        // renderer 2.
        for (enabled in listOf(true, false)) {
            shadowOf(captioning).setEnabled(enabled)
            val player = shown(play("video", "https://example.com/video/clip.mp4"))

            val selector = player.trackSelector
            val text = selector.currentMappedTrackInfo!!.getTrackGroups(2)
            assertEquals(C.TRACK_TYPE_TEXT, player.getRendererType(2))
            // Renderer 2 must be the text renderer. It is disabled exactly when captions are off,
            // and its override selects track group 0 either way.
            assertEquals(!enabled, selector.parameters.getRendererDisabled(2))
            assertEquals(0, selector.parameters.getSelectionOverride(2, text).groupIndex)
        }
    }

    @Test
    fun itemWithoutStreamShowsAnErrorAndPlaysNothing() {
        signIn()
        val fragment = play("video", null)

        assertEquals("There was an error trying to play the video", ShadowToast.getTextOfLatestToast())
        assertNull(fragment.playerView.player)
        // A null stream shows the error toast and leaves the player view empty; the activity is
        // then paused, stopped and destroyed with no player set.
        controller.pause().stop().destroy()
    }

    @Test
    fun activityIsInjectedThroughItsMembersInjector() {
        play("video", "https://example.com/video/clip.mp4")
        val activity = controller.get()

        assertSame(app.sharedPreferences, activity.sharedPreferences)
        assertSame(app.analyticsService, activity.analyticsService)
        assertSame(NewsAppConfiguration.getConfiguration(), activity.configuration)
        // The fragment receives the configured ad tag through its arguments under Args.AD_TAG.
        assertEquals("https://example.com/ads/video-preroll", fragment().arguments!!.getString(VideoPlaybackFragment.Args.AD_TAG))
    }
}
