/*
 * Reads the shared userhub's session only when subscribed, so each subscription reflects the
 * sign-in state at that moment.
 */
package com.fenbevex.newsapps.model

import com.fenbevex.newsapps.data.IUserhubManager
import io.reactivex.Observable

/**
 * Ads show while nobody is signed in.
 */
class AdStateManager(private val userhubManager: IUserhubManager) : IAdStateManager {

    override fun checkShouldShowAds(): Observable<Boolean> {
        return Observable.fromCallable { userhubManager.currentSession == null }
    }
}
