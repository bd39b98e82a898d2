package com.fenbevex.newsapps.model.news

import org.parceler.Parcel

/**
 * A story of the news feed. itemType is e.g. "video" or "live-video"; streamUrl is null when the
 * item has no video stream.
 */
@Parcel
class NewsItem(var itemType: String = "", var streamUrl: String? = null)
