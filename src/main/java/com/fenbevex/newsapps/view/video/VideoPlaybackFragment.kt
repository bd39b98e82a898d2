/*
 * Plays a news item's video stream with ExoPlayer, optionally preceded by an ad played on a second
 * ExoPlayer under the control of an AdsController. onCreate reads the arguments built by the
 * companion factory, restores saved positions and decides whether ads run, then keeps the result
 * in a SimpleMedia. Each onResume (when media exists) creates both players, prepares the content
 * source and hands both roles of this fragment to IMAAdsController.load, while each onPause stores
 * positions and releases both players. The controller swaps the one PlayerView between the players
 * through pauseContent, playAd and resumeContent. Player state changes reach registered Listeners
 * through a fan-out composite, and ad state also reaches the ad callbacks.
 */
package com.fenbevex.newsapps.view.video

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.CaptioningManager
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.fenbevex.newsapps.NewsAppConfiguration
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem

import java.util.LinkedList

import org.parceler.Parcels

/**
 * Implements both controller interfaces, so load and resume receive this fragment twice: once as
 * the content player and once as the ad player.
 */
class VideoPlaybackFragment : Fragment(), AdsController.ContentPlayer, AdsController.VideoAdPlayer {

  companion object {
    /**
     * The Args keys used here are the ones onCreate reads back. The item is wrapped with Parceler.
     * showAds is only the caller's request and may later be narrowed by configuration.
     */
    fun fragmentForItemAndTag(item: NewsItem, showAds: Boolean, adTag: String) : VideoPlaybackFragment {
      val args = Bundle()
      args.putParcelable(Args.ITEM, Parcels.wrap(item))
      args.putString(Args.AD_TAG, adTag)
      args.putBoolean(Args.SHOW_ADS, showAds)
      val fragment = VideoPlaybackFragment()
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Built once in loadAd and kept across pause and resume, so createAdPlayer can prepare the ad
   * again and seek it to adPosition after the players are recreated.
   */
  private var adMediaSource: MediaSource? = null
  /**
   * Ad player position captured in onPause and saved in instance state. It is C.TIME_UNSET when no
   * ad player existed at that moment.
   */
  private  var adPosition: Long = C.TIME_UNSET
  private var adPlayer: SimpleExoPlayer? = null
  private lateinit var adTag: String
  private var adsController: AdsController? = null

  @BindView(R.id.player_view)
  lateinit var playerView: PlayerView

  @BindView(R.id.exoplayer_video_progress)
  lateinit var progress: ProgressBar

  @BindView(R.id.video_layout_root)
  lateinit var rootView: FrameLayout

  /**
   * Filled by addCallback and notified by AdPlayerListener, mute and loadAd.
   */
  private val adCallbacks : MutableList<VideoAdPlayer.VideoAdPlayerCallback> = LinkedList()
  private val listeners : MutableList<VideoPlaybackFragment.Listener> = LinkedList()

  /**
   * Assigned only when the item has a stream URL. It carries the content position across the
   * player release done in onPause.
   */
  private lateinit var media: Media
  private var showAds: Boolean = false
  private var player: SimpleExoPlayer? = null
  private var trackSelector: DefaultTrackSelector? = null
  /**
   * Applied to each newly created player and reapplied before every play state change, so muting
   * survives player recreation.
   */
  private var mute: Boolean = false
  private val adPlayerListener: Player.EventListener = AdPlayerListener()
  private val playerListener: Player.EventListener = VideoPlayerListener()
  private val contentProgressProvider : ContentProgressProvider = VideoProgressProvider()
  /**
   * Set by pause and resume and kept in saved state; load receives it so an ad can be loaded
   * without starting.
   */
  private var paused: Boolean = false
  lateinit var newsItem: NewsItem
    private set

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val args = this.arguments

    if (args != null) {
      // Arguments must come from fragmentForItemAndTag: newsItem is read below without a guard,
      // and reading a lateinit before assignment throws.
      adTag = args.getString(Args.AD_TAG) ?: ""
      newsItem = Parcels.unwrap(args.getParcelable(Args.ITEM))
      showAds = args.getBoolean(Args.SHOW_ADS)
    }

    // Starts at 0 on first creation. On restore, a missing key yields C.TIME_UNSET, which is
    // negative and so is never sought to in playAdsOrStartContent.
    var contentPosition = 0L

    if (savedInstanceState != null) {
      adPosition = savedInstanceState.getLong(Args.AD_POSITION, C.TIME_UNSET)
      contentPosition = savedInstanceState.getLong(Args.CONTENT_POSITION, C.TIME_UNSET)
      paused = savedInstanceState.getBoolean(Args.PAUSED, false)
    }

    if (newsItem.streamUrl !== null) {
      val url = newsItem.streamUrl ?: ""
      val tag = Uri.parse(adTag)

      if (showAds) {
        val liveAds: Boolean = NewsAppConfiguration.getConfiguration()?.video?.preRoll?.isPreRollLive ?: false
        val vodAds: Boolean = NewsAppConfiguration.getConfiguration()?.video?.preRoll?.isPreRollVod ?: false

        // Config narrows the caller's request. If both pre-roll flags are set, ads stay on; if
        // only the live flag is set, "live-video" items get ads; if only the VOD flag is set,
        // "video" items get ads; if neither is set, or there is no configuration, ads are turned
        // off.
        if (liveAds && vodAds) {
          showAds = true
        } else if (liveAds || vodAds) {
          showAds = false
          // Example: with only the live flag set, an item of type "LIVE-VIDEO" gets ads, while an
          // item of type "video" does not, since each flag is matched to one item type.
          if (liveAds && newsItem.itemType.equals("live-video", ignoreCase = true)) {
            showAds = true
          } else if (vodAds && newsItem.itemType.equals("video", ignoreCase = true)) {
            showAds = true
          }
        } else {
          showAds = false
        }
      }

      // Holds the final ad decision, which playAdsOrStartContent later reads through playAds().
      media = SimpleMedia(url, contentPosition, showAds, tag)
    } else {
      Toast.makeText(context, "There was an error trying to play the video", Toast.LENGTH_SHORT).show()
    }

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val root = inflater.inflate(R.layout.fragment_video_playback, container, false)
    // Fills the @BindView fields from root; playerView, progress and rootView cannot be used
    // before this call.
    ButterKnife.bind(this, root)
    return root
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putBoolean(Args.PAUSED, paused)
    outState.putLong(Args.AD_POSITION, adPosition)
    // onPause has already released the content player and kept its position in media.
    outState.putLong(Args.CONTENT_POSITION, player?.contentPosition ?: if (::media.isInitialized) media.currentPosition else 0)
    super.onSaveInstanceState(outState)
  }

  override fun onResume() {
    super.onResume()
    // An item without a stream has no media: nothing is played.
    if (!::media.isInitialized) return
    // Both players must exist before prepareMedia prepares the content player and before the
    // controller attaches them to the view through pauseContent or playAd.
    createAdPlayer()
    createPlayer()
    prepareMedia()
    playAdsOrStartContent()
  }

  /**
   * A new ad player is made on each resume. If an ad source was loaded before a pause, it is
   * prepared again and sought to adPosition, so the ad continues instead of restarting.
   */
  private fun createAdPlayer() {
    val renderersFactory = DefaultRenderersFactory(context)
    val trackSelector = DefaultTrackSelector()
    val player = ExoPlayerFactory.newSimpleInstance(context, renderersFactory, trackSelector)
    val attrs = AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MOVIE).build()
    player.setAudioAttributes(attrs, true)
    player.addListener(adPlayerListener)
    player.volume = volumeForMute(mute).toFloat()
    if (adMediaSource != null) {
      player.prepare(adMediaSource)
      player.seekTo(adPosition)
    }
    adPlayer = player
  }

  private fun playAdsOrStartContent() {
    // Holds either the value written in onPause or the one given at creation. Only positive
    // positions seek, so 0 starts playback from the beginning.
    val position = media.currentPosition

    if (position > 0) {
      player?.seekTo(position)
    }

    // Created once and kept across pause and resume, so its ad state survives; only onDestroy
    // releases it.
    if (adsController == null) {
      adsController = IMAAdsController()
    }

    val showAds = media.playAds()
    // This local value is media's decision and hides the field of the same name.
    adsController?.load(showAds, paused, adTag, this, this)
  }

  override fun onPause() {
    // Read before destroyPlayers releases the player. The guard covers items that have no stream
    // and therefore no media.
    if (::media.isInitialized) media.currentPosition = player?.contentPosition ?: 0L
    adPosition = adPlayer?.currentPosition ?: C.TIME_UNSET
    adsController?.pause()
    // Also reapplies the current mute to both players.
    playWhenReady(false)
    destroyPlayers()
    super.onPause()
  }

  /**
   * Looks up the text renderer and, if it has track groups, enables or disables it to match the
   * system captioning setting, forcing track 0 of group 0. It runs at each content STATE_READY,
   * because mapped track info is null until tracks have been selected.
   */
  private fun enableClosedCaptions(enabled: Boolean, player: Player?) {
    val rendererIndex = getRenderIndex(C.TRACK_TYPE_TEXT, player)
    if (rendererIndex >= 0) {
      val trackGroups = trackSelector?.currentMappedTrackInfo?.getTrackGroups(rendererIndex)
      if ((trackGroups?.length ?: 0) > 0) {
        val override = DefaultTrackSelector.SelectionOverride(0, 0)
        val parameters = (trackSelector?.buildUponParameters() ?: DefaultTrackSelector.ParametersBuilder())
          .setRendererDisabled(rendererIndex, !enabled)
          .clearSelectionOverrides(rendererIndex)
          .setSelectionOverride(rendererIndex, trackGroups!!, override)
          .build()

        trackSelector?.setParameters(parameters)
      }
    }
  }

  /**
   * Returns the index of the first renderer of the given type, or -1 when there is no player or no
   * match. Example: if renderer 2 is the text renderer, TRACK_TYPE_TEXT gives 2.
   */
  private fun getRenderIndex(type: Int, player: Player?): Int {
    for (i in 0..(player?.rendererCount ?: 0)) {
      if (player?.getRendererType(i) == type) {
        return i
      } else if (i == (player?.rendererCount ?: 0)) {
        return -1
      }
    }
    return -1
  }

  private fun getClosedCaptionsEnabled(): Boolean {
    // Reads the system accessibility captioning switch; the result is false when there is no
    // context or no service.
    return (context?.getSystemService(Context.CAPTIONING_SERVICE) as? CaptioningManager)?.isEnabled ?: false
  }

  private fun destroyPlayers() {
    // Listeners are removed before release, so no state callbacks reach the fragment afterwards.
    // Nulling the fields turns later ?. calls into no-ops until onResume.
    player?.removeListener(playerListener)
    player?.release()
    player = null

    adPlayer?.removeListener(adPlayerListener)
    adPlayer?.release()
    adPlayer = null

  }

  override fun onStop() {
      super.onStop()
      // Fires on every stop, whatever state the players are in.
      getCompositeListener().videoStopped()
  }

  override fun onDestroy() {
    super.onDestroy()
    player?.removeListener(playerListener)
    player?.release()
    adsController?.release()
  }

  fun focusPlayer() {
    playerView.requestFocus()
  }

  /**
   * Pauses only through the ads controller; the content player is left as it is here.
   */
  fun pause() {
    paused = true
    adsController?.pause()
  }


  /**
   * Acts only when a content player exists. It reapplies mute, which also notifies the ad
   * callbacks, before changing play state.
   */
  private fun playWhenReady(playWhenReady: Boolean) {
    player?.let {
      mute(muted())
      it.playWhenReady = playWhenReady
    }
  }

  fun mute(mute: Boolean) {
    val volume = volumeForMute(mute)
    player?.volume = volume.toFloat()
    adPlayer?.volume = volume.toFloat()
    // Callbacks receive 0 or 1, since volumeForMute has no intermediate levels.
    adCallbacks.forEach { it.onVolumeChanged(volume.toInt()) }
    this.mute = mute
  }

  private fun volumeForMute(mute: Boolean): Number {
    return if (mute) { 0 } else { 1 }
  }

  fun addListener(listener: Listener) {
    // Duplicates are allowed: a listener added twice gets every event twice, and removeListener
    // removes one occurrence at a time.
    listeners.add(listener)
  }

  fun removeListener(listener: Listener) {
    listeners.remove(listener)
  }

  fun clearListeners() {
    listeners.clear()
  }

  private fun createPlayer() {
    val selector = DefaultTrackSelector()
    // Stored because enableClosedCaptions needs the content player's selector; the ad player's
    // selector stays local.
    trackSelector = selector

    val renderersFactory = DefaultRenderersFactory(context)
    val player = ExoPlayerFactory.newSimpleInstance(context, renderersFactory, selector)
    val attrs = AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MOVIE).build()
    player.setAudioAttributes(attrs, true)
    player.addListener(playerListener)
    player.volume = volumeForMute(mute).toFloat()
    this.player = player
  }

  private fun prepareMedia() {
    val uri = Uri.parse(media.url)
    val userAgent = userAgent()
    val factory = DefaultDataSourceFactory(context, userAgent)
    var mediaSource: BaseMediaSource

    // HLS is chosen when the URI path ends in m3u8, and progressive playback with default
    // extractors otherwise. Only the path is checked, so ".../index.m3u8?x=1" still counts as HLS.
    if (uri.path!!.endsWith("m3u8")) {
      val hlsFactory = HlsMediaSource.Factory(factory)
      mediaSource = hlsFactory.createMediaSource(uri)
    } else {
      val progressiveFactory = ProgressiveMediaSource.Factory(factory, DefaultExtractorsFactory())
      mediaSource = progressiveFactory.createMediaSource(uri)
    }

    player?.prepare(mediaSource)
  }

  /**
   * Reports content progress to the ads SDK. It returns VIDEO_TIME_NOT_READY when there is no
   * player or the duration is still unknown.
   */
  inner class VideoProgressProvider : ContentProgressProvider {

    override fun getContentProgress(): VideoProgressUpdate {
      val position = player?.currentPosition ?: C.TIME_UNSET
      val duration = player?.duration ?: C.TIME_UNSET
      if (position != C.TIME_UNSET && duration != C.TIME_UNSET) {
        return VideoProgressUpdate(position, duration)
      }
      return VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }
  }


  inner class VideoPlayerListener : Player.EventListener {
    /**
     * The listener is one field-held instance per fragment, so videoPlay fires at most once; later
     * ready-and-playing states report videoResume.
     */
    private var notifiedPlayed: Boolean = false

    override fun onPlayerError(error: ExoPlaybackException?) {
      getCompositeListener().error()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
      when (playbackState) {

        Player.STATE_BUFFERING -> {
          progress.visibility = View.VISIBLE
        }

        Player.STATE_READY -> {
          progress.visibility = View.INVISIBLE
          enableClosedCaptions(getClosedCaptionsEnabled(), player)
          val playingAd = player?.isPlayingAd ?: false

          // Trace: the first READY with playWhenReady true and no ad gives videoPlay. Later READY
          // states with playWhenReady true give videoResume. Any READY with playWhenReady false,
          // or an ad playing before the first videoPlay, gives videoPause.
          if (playWhenReady && playingAd.not() && !notifiedPlayed) {
            getCompositeListener().videoPlay()
            notifiedPlayed = true
          } else if (playWhenReady && notifiedPlayed) {
            getCompositeListener().videoResume()
          } else {
            getCompositeListener().videoPause()
          }
        }


        Player.STATE_ENDED -> {
          getCompositeListener().videoEnded()
        }
      }

    }

  }

  inner class AdPlayerListener : Player.EventListener {
    /**
     * Same one-time play flag as the content listener, but every state is reported both to
     * fragment listeners and to ad callbacks; on ENDED the callbacks are told first.
     */
    private var notifiedPlayed = false
    override fun onPlayerError(error: ExoPlaybackException?) {
      adCallbacks.forEach { it.onError() }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
      when (playbackState) {

        Player.STATE_BUFFERING -> {
          progress.visibility = View.VISIBLE
          adCallbacks.forEach { it.onBuffering() }
        }

        Player.STATE_READY -> {
          progress.visibility = View.INVISIBLE

          if (playWhenReady && !notifiedPlayed) {
            getCompositeListener().adPlay()
            adCallbacks.forEach { it.onPlay() }
            notifiedPlayed = true
          } else if (playWhenReady && notifiedPlayed) {
            getCompositeListener().adResume()
            adCallbacks.forEach { it.onResume() }
          } else {
            getCompositeListener().adPause()
            adCallbacks.forEach { it.onPause() }
          }
        }


        Player.STATE_ENDED -> {
          adCallbacks.forEach { it.onEnded() }
          getCompositeListener().adEnded()
        }
      }
    }
  }


  private fun playerView(): PlayerView {
    return playerView
  }

  /**
   * The ad UI is placed in the same PlayerView that shows the content.
   */
  override fun getAdContainer(): ViewGroup {
    return playerView
  }

  override fun getContentProgressProvider(): ContentProgressProvider {
    return contentProgressProvider
  }

  override fun playerContext(): Context {
    // Requires the fragment to be attached, because context is null otherwise.
    return context!!
  }

  fun resume() {
    paused = false
    adsController?.resume(false, this, this)
  }

  /**
   * Called by the controller once ads finish or are skipped. It puts the content player back in
   * the view, re-enables controls and starts playback; pauseContent does the reverse for the ad
   * player.
   */
  override fun resumeContent() {
    setPlayer(player)
    playerView().useController = true
    playWhenReady(true)
  }

  override fun pauseContent() {
    setPlayer(adPlayer)
    playerView().useController = false
    playWhenReady(false)
  }

  override fun disablePlaybackControls() {
    playerView().useController = false
  }

  override fun enablePlaybackControls() {
    playerView().useController = true
  }

  /**
   * Both values are C.TIME_UNSET while no player exists, for example between onPause and onResume.
   */
  fun getPosition() : Long {
    return player?.contentPosition ?: C.TIME_UNSET
  }

  fun getDuration() : Long {
    return player?.contentDuration ?: C.TIME_UNSET
  }

  /**
   * Buffering reports false, because only STATE_READY with playWhenReady counts as playing.
   */
  fun playing() : Boolean {
    player?.let {
      if (it.playbackState == Player.STATE_READY) {
        return it.playWhenReady
      }
    }
    return false
  }

  private fun userAgent(): String {
    return WebSettings.getDefaultUserAgent(context)
  }

  private fun setPlayer(player: Player?) {
    // Assignment is skipped when that player is already attached.
    if (playerView().player != player) {
      playerView().player = player
    }
  }

  fun muted(): Boolean {
    return mute
  }

  fun isPlayingAd(): Boolean {
    // Answered by the controller, not by the ad player's own state.
    return adsController?.isPlayingAd ?: false
  }

  //region AdPlayer

  override fun playAd() {
    setPlayer(adPlayer)
    adPlayer?.playWhenReady = true
  }

  /**
   * The ad source is created once per fragment, so later calls reuse it even when adUrl differs.
   * onLoaded is sent right after prepare, not when the ad is ready.
   */
  override fun loadAd(adUrl: String, paused: Boolean) {
    if (adMediaSource == null) {
      val uri = Uri.parse(adUrl)
      val userAgent = userAgent()
      val factory = DefaultDataSourceFactory(context, userAgent)
      adMediaSource = ProgressiveMediaSource.Factory(factory)
          .createMediaSource(uri)
    }

    mute(muted())

    adPlayer?.prepare(adMediaSource)
    adPlayer?.playWhenReady = !paused

    adCallbacks.forEach { it.onLoaded() }
  }

  override fun getVolume(): Int {
    // Gives 0 or 1, since the volume is only ever set through volumeForMute.
    return adPlayer!!.volume.toInt()
  }

  override fun stopAd() {
    adPlayer?.stop()
  }

  override fun pauseAd() {
    adPlayer?.playWhenReady = false
  }

  override fun resumeAd() {
    adPlayer?.playWhenReady = true
  }

  override fun getAdProgress(): VideoProgressUpdate {
    val position = adPlayer?.currentPosition ?: C.TIME_UNSET
    val duration = adPlayer?.duration ?: C.TIME_UNSET

    // Also not ready once the ad player has been released.
    if (adPlayer != null && position != C.TIME_UNSET && duration != C.TIME_UNSET) {
      return VideoProgressUpdate(position, duration)
    }

    return VideoProgressUpdate.VIDEO_TIME_NOT_READY
  }

  override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback?) {
    // Null is ignored, and the same callback may be added more than once.
    if (callback !== null) {
      adCallbacks.add(callback)
    }
  }

  override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback?) {
    adCallbacks.remove(callback)
  }

  //endregion

  interface Listener {
    fun adEnded()

    fun adPause()

    fun adPlay()

    fun adResume()

    fun videoPlay()

    fun videoResume()

    fun videoPause()

    fun videoEnded()

    fun videoStopped()

    fun error()
  }

  /**
   * A new stateless object on each call that forwards to each listener in insertion order.
   * LinkedList iterators are fail-fast, so a listener must not add or remove listeners from inside
   * a callback.
   */
  private fun getCompositeListener(): VideoPlaybackFragment.Listener {
    return object : VideoPlaybackFragment.Listener {
      override fun adEnded() {
        listeners.forEach { it.adEnded() }
      }

      override fun adPause() {
        listeners.forEach { it.adPause() }
      }

      override fun adResume() {
        listeners.forEach { it.adResume() }
      }

      override fun videoPlay() {
        listeners.forEach { it.videoPlay() }
      }

      override fun videoResume() {
        listeners.forEach { it.videoResume() }
      }

      override fun videoPause() {
        listeners.forEach { it.videoPause() }
      }

      override fun videoEnded() {
        listeners.forEach { it.videoEnded() }
      }

      override fun videoStopped() {
        listeners.forEach { it.videoStopped() }
      }

      override fun error() {
        listeners.forEach { it.error() }
      }

      override fun adPlay() {
        listeners.forEach { it.adPlay() }
      }
    }
  }

  /**
   * Bundle keys shared by the fragment arguments and the saved instance state.
   */
  object Args {

    const  val AD_TAG = "ad_tag"

    const  val ITEM = "item"

    const val SHOW_ADS = "show_ads"

    const val AD_POSITION = "ad_position"

    const val CONTENT_POSITION = "content_position"

    const val PAUSED = "paused"
  }

}
