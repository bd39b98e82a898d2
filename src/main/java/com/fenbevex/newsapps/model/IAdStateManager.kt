package com.fenbevex.newsapps.model

import io.reactivex.Observable

interface IAdStateManager {
    /** Emits whether ads are shown to the current user. */
    fun checkShouldShowAds(): Observable<Boolean>
}
