/*
 * Shows a medium-rectangle ad as one row of the news list, built from a news item, a content URL
 * and an ad unit id. getViewHolder creates a new ad view for each holder, sets its size, unit and
 * id, records it for onDestroy, and passes it to the holder, which centres it in its container. On
 * bind the holder sends a new request when none has been made yet, or when the last was at least
 * ten seconds ago and none is loading, and stores the request time in the view's tag. It then
 * resumes the view, and unbind pauses it.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View
import android.widget.RelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem

/**
 * Each holder gets its own ad view from getViewHolder, reused across binds; onDestroy destroys
 * every one of them.
 */
class AdItem(item: NewsItem, val contentUrl: String, val adUnitId: String) : NewsViewItem<AdItem, AdItem.ViewHolder>(item) {
    /**
     * Holds only the most recently created ad view, which each getViewHolder call replaces.
     * adViews keeps every one.
     */
    private var adView: PublisherAdView? = null
    private val adViews = mutableListOf<PublisherAdView?>()


    override fun getLayoutRes(): Int {
        return R.layout.ad_container_layout
    }

    override fun getType(): Int {
        return NewsViewItemAdapter.Types.AD.typeCode
    }


    override fun onDestroy() {
        super.onDestroy()
        adViews.forEach { it?.destroy() }
    }

    override fun getViewHolder(v: View?): ViewHolder {
        adView = PublisherAdView(v?.context)
        adView?.setAdSizes(AdSize.MEDIUM_RECTANGLE)
        adView?.adUnitId = adUnitId
        adView?.id = R.id.ad_view
        // The view is recorded here so onDestroy still reaches it after adView points at a later
        // holder's view.
        adViews.add(adView)

        return ViewHolder(v, adView, contentUrl, adUnitId)
    }


    class ViewHolder(itemView: View?, val adView: PublisherAdView?, val contentUrl: String = "", val adUnitId: String) : NewsViewItemViewHolder<AdItem>(itemView) {
        private val AD_REFRESH_INTERVAL_MINUTES = 1
        @BindView(R.id.container)
        lateinit var container: RelativeLayout

        init {
            // itemView must be non-null. Binding fills container, which the next lines need before
            // the ad view is added.
            ButterKnife.bind(this, itemView!!)
            val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT)

            params.addRule(RelativeLayout.CENTER_IN_PARENT)

            container.addView(adView, params)
        }

        override fun unbindView(item: AdItem?) {
            adView?.pause()
        }

        override fun bindView(item: AdItem?, payloads: MutableList<Any>?) {
            // The tag holds the System.currentTimeMillis value of the last loadAd call made below.
            // Null means this view has never been asked to load.
            val lastSuccessfulRequest = adView?.tag as Long?
            val isLoading = adView?.isLoading ?: false
            // Load when no request was made yet, or the last one is at least 10 seconds old and none is in flight
            if (lastSuccessfulRequest == null || secondsFromTime(lastSuccessfulRequest) >= 10 && !isLoading) {
                // For example, a tag set 12,500 ms ago gives secondsFromTime 12, so a new request
                // goes out unless one is still loading.
                adView?.loadAd(adRequest())
                adView?.tag = System.currentTimeMillis()
            }
            adView?.resume()
        }

        private fun needsLoading(tag: Long?): Boolean {
            return isOverMinutesAgo(tag ?: 0, AD_REFRESH_INTERVAL_MINUTES)
        }

        fun adRequest(): PublisherAdRequest {
            val builder = PublisherAdRequest.Builder()
            // setContentUrl is called only for a non-empty URL. A URL of only spaces still passes,
            // because only the empty string matches.
            if (contentUrl?.equals("", true) == false) {
                builder.setContentUrl(contentUrl)
            }
            return builder.build()
        }

        private fun isOverMinutesAgo(lastUpdateTime: Long, minutes: Int): Boolean {
            return minutesAgoFromTime(lastUpdateTime) > minutes
        }

        private fun secondsFromTime(lastUpdateTime: Long): Int {
            // The elapsed milliseconds are cut to Int before integer division, so 12,999 ms gives
            // 12.
            return ((System.currentTimeMillis() - lastUpdateTime).toInt()) / 1000
        }

        private fun minutesAgoFromTime(lastUpdateTime: Long = 0): Int {
            // For example, 150,000 ms elapsed gives 150 seconds, then 2 whole minutes.
            return ((System.currentTimeMillis() - lastUpdateTime).toInt()) / 1000 / 60
        }
    }
}
