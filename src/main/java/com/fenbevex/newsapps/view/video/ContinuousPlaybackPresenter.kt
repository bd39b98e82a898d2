package com.fenbevex.newsapps.view.video

import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.news.NewsItem
import io.reactivex.Observable

class ContinuousPlaybackPresenter(private val adStateManager: IAdStateManager, private val configuration: Configuration) {

    /** The playback fragment for the item, with ads while the ad state allows them. */
    fun fragmentForItem(item: NewsItem): Observable<VideoPlaybackFragment> {
        return adStateManager.checkShouldShowAds()
            .map { showAds -> VideoPlaybackFragment.fragmentForItemAndTag(item, showAds, configuration.video.adTag) }
    }
}
