/*
 * Decides between a pre-roll and plain content on each load, asks the IMA SDK for ads once, and
 * reacts to its events by switching between the two players. The paused flag from load or resume
 * decides whether anything actually starts; isPlayingAd tracks the span between the SDK's
 * content-pause and content-resume requests. release drops the SDK objects and players but keeps
 * the flags.
 */
package com.fenbevex.newsapps.view.video

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * Plays the pre-roll through the IMA SDK. The pre-roll is requested once per controller, that is
 * once per fragment; a pause and resume during the ad continues that ad, and after it the content.
 */
class IMAAdsController : AdsController {
    private val sdkFactory = ImaSdkFactory.getInstance()
    private var adsLoader: AdsLoader? = null
    private var adsManager: AdsManager? = null
    private var contentPlayer: AdsController.ContentPlayer? = null
    /**
     * Never reset here, so after the first request later loads with showAds go straight to
     * content.
     */
    private var preRollRequested = false
    private var paused = false

    override var isPlayingAd = false
        private set

    /**
     * Example: a first load with showAds and not paused requests ads; a load during the ad pauses
     * content and resumes the ad; a load after it, or with showAds false, starts content.
     */
    override fun load(showAds: Boolean, paused: Boolean, adTag: String, contentPlayer: AdsController.ContentPlayer, adPlayer: AdsController.VideoAdPlayer) {
        this.contentPlayer = contentPlayer
        this.paused = paused
        when {
            isPlayingAd -> {
                contentPlayer.pauseContent()
                if (!paused) {
                    adsManager?.resume()
                }
            }
            showAds && !preRollRequested -> {
                preRollRequested = true
                // The content controls stay off while the ad request is pending.
                contentPlayer.disablePlaybackControls()
                requestAds(adTag, contentPlayer, adPlayer)
            }
            else -> startContent()
        }
    }

    private fun requestAds(adTag: String, contentPlayer: AdsController.ContentPlayer, adPlayer: AdsController.VideoAdPlayer) {
        val container = sdkFactory.createAdDisplayContainer()
        container.setAdContainer(contentPlayer.getAdContainer())
        container.setPlayer(ImaAdPlayer(adPlayer))

        val loader = sdkFactory.createAdsLoader(contentPlayer.playerContext())
        loader.addAdErrorListener { endAds() }
        loader.addAdsLoadedListener { event ->
            val manager = event.adsManager
            // Stored so pause, resume and release can reach the manager; init leads to the LOADED
            // event handled in onAdEvent.
            adsManager = manager
            manager.addAdErrorListener { endAds() }
            manager.addAdEventListener { onAdEvent(it) }
            manager.init()
        }
        adsLoader = loader

        val request = sdkFactory.createAdsRequest()
        request.adTagUrl = adTag
        request.adDisplayContainer = container
        request.setContentProgressProvider(contentPlayer.getContentProgressProvider())
        loader.requestAds(request)
    }

    private fun onAdEvent(event: AdEvent) {
        when (event.type) {
            // When paused, the loaded ads wait; a later resume finds a manager but no ad playing
            // and calls start.
            AdEvent.AdEventType.LOADED -> if (!paused) adsManager?.start()
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                isPlayingAd = true
                contentPlayer?.pauseContent()
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                isPlayingAd = false
                startContent()
            }
            // Clearing the manager makes later resumes go to startContent instead of restarting
            // it.
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                adsManager?.destroy()
                adsManager = null
            }
            else -> {}
        }
    }

    /** An ad that fails to load or to play gives way to the content. */
    private fun endAds() {
        adsManager?.destroy()
        adsManager = null
        isPlayingAd = false
        startContent()
    }

    /** Shows the content; it plays unless playback is paused. */
    private fun startContent() {
        if (paused) {
            contentPlayer?.enablePlaybackControls()
        } else {
            contentPlayer?.resumeContent()
        }
    }

    /**
     * Outside an ad this does nothing.
     */
    override fun pause() {
        if (isPlayingAd) {
            adsManager?.pause()
        }
    }

    /**
     * Example: paused mid-ad resumes the ad; loaded while paused starts the ads; otherwise content
     * is shown per the new paused value.
     */
    override fun resume(paused: Boolean, contentPlayer: AdsController.ContentPlayer, adPlayer: AdsController.VideoAdPlayer) {
        this.contentPlayer = contentPlayer
        this.paused = paused
        val manager = adsManager
        when {
            isPlayingAd -> manager?.resume()
            manager != null -> manager.start()
            else -> startContent()
        }
    }

    /**
     * preRollRequested survives, so a controller loaded again after release requests no new
     * pre-roll.
     */
    override fun release() {
        adsManager?.destroy()
        adsManager = null
        adsLoader = null
        contentPlayer = null
    }

    /**
     * The fragment's ad player as the IMA SDK drives it; an ad loads paused while playback is.
     */
    private inner class ImaAdPlayer(private val player: AdsController.VideoAdPlayer) : VideoAdPlayer {
        /**
         * Reads paused at the moment the SDK loads the ad, not when the player was wrapped.
         */
        override fun loadAd(url: String) = player.loadAd(url, paused)

        override fun playAd() = player.playAd()

        override fun pauseAd() = player.pauseAd()

        override fun resumeAd() = player.resumeAd()

        override fun stopAd() = player.stopAd()

        override fun getVolume(): Int = player.getVolume()

        override fun getAdProgress(): VideoProgressUpdate = player.getAdProgress()

        /**
         * The SDK passes non-null callbacks; the wrapped player accepts nullable ones.
         */
        override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) = player.addCallback(callback)

        override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) = player.removeCallback(callback)
    }
}
