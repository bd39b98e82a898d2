/*
 * Holds the video ad settings, read from resources once at start: whether pre-rolls are set for
 * live and for on-demand video, and the ad tag string the playback presenter passes on.
 */
package com.fenbevex.newsapps.model.configuration

import android.content.res.Resources
import com.fenbevex.newsapps.R

class Configuration(val video: Video) {

    class Video(val preRoll: PreRoll, val adTag: String)

    class PreRoll(val isPreRollLive: Boolean, val isPreRollVod: Boolean)

    companion object {
        /**
         * Reads the configuration from the app's own resources (res/values/config.xml).
         */
        fun fromResources(resources: Resources): Configuration {
            val preRoll = PreRoll(resources.getBoolean(R.bool.pre_roll_live), resources.getBoolean(R.bool.pre_roll_vod))
            return Configuration(Video(preRoll, resources.getString(R.string.video_ad_tag)))
        }
    }
}
