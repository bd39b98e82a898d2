package com.fenbevex.newsapps.view.video

import android.net.Uri

/**
 * What the video screen plays: the stream, where to start it and whether a pre-roll goes first.
 */
interface Media {
    val url: String
    var currentPosition: Long

    fun playAds(): Boolean
}

class SimpleMedia(override val url: String, override var currentPosition: Long, private val showAds: Boolean, val adTag: Uri) : Media {

    override fun playAds(): Boolean {
        return showAds
    }
}
