/*
 * Defines the ad controller's contract and the two player roles it coordinates: the content player
 * it pauses, resumes and locks, and the ad player that renders ads.
 */
package com.fenbevex.newsapps.view.video

import android.content.Context
import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer as ImaVideoAdPlayer

/**
 * Plays the pre-roll before the content, and hands playback back and forth between the two
 * players.
 */
interface AdsController {
    val isPlayingAd: Boolean

    /**
     * showAds and paused come from the caller; adTag is the ad tag URL sent with the ads request.
     */
    fun load(showAds: Boolean, paused: Boolean, adTag: String, contentPlayer: ContentPlayer, adPlayer: VideoAdPlayer)

    fun pause()

    /**
     * Takes the players again; the IMA controller stores the new content player in place of the
     * old.
     */
    fun resume(paused: Boolean, contentPlayer: ContentPlayer, adPlayer: VideoAdPlayer)

    fun release()

    interface ContentPlayer {
        fun getAdContainer(): ViewGroup

        fun getContentProgressProvider(): ContentProgressProvider

        fun playerContext(): Context

        fun resumeContent()

        fun pauseContent()

        fun disablePlaybackControls()

        fun enablePlaybackControls()
    }

    interface VideoAdPlayer {
        /**
         * paused says whether the ad should load without starting.
         */
        fun loadAd(adUrl: String, paused: Boolean)

        fun playAd()

        fun pauseAd()

        fun resumeAd()

        fun stopAd()

        fun getVolume(): Int

        fun getAdProgress(): VideoProgressUpdate

        fun addCallback(callback: ImaVideoAdPlayer.VideoAdPlayerCallback?)

        fun removeCallback(callback: ImaVideoAdPlayer.VideoAdPlayerCallback?)
    }
}
