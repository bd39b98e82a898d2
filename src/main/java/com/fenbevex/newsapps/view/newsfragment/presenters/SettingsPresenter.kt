/*
 * Runs the settings screen. It loads settings groups from the repository and pushes them into the
 * fragment, and acts as the fragment's delegate for sign-out and switch-row changes.
 * resumeViewHolder attaches the holder that refreshSettings writes to and starts a load.
 * pauseViewHolder and pause detach the holder, and pause also disposes the collected
 * subscriptions. Turning on autoplay without a session opens a login prompt and raises
 * isLoggingOnForAutoplay, which the next resume clears. With a session, the choice is saved
 * remotely and in AutoplaySettings and logged as an analytics event.
 */
package com.fenbevex.newsapps.view.newsfragment.presenters

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import com.google.android.gms.analytics.HitBuilders
import com.fenbevex.newsapps.data.IUserhubManager
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.AutoplaySettings
import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.settings.SettingsGroup
import com.fenbevex.newsapps.model.settings.SwitchRowItem
import com.fenbevex.newsapps.utils.GooglePlayServicesAvailability
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter
import com.fenbevex.newsapps.view.settings.SettingsFragment
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale

class SettingsPresenter(
        name : String,
        val adStateManager: IAdStateManager,
        val settingsRepository: SettingsRepository,
        val userhubManager: IUserhubManager,
        val sharedPreferences: SharedPreferences,
        val analyticsService: AnalyticsService) : PresenterAdapter.Presenter<SettingsPresenter.ViewHolder>(name), SettingsFragment.Delegate {

    /**
     * Collects the subscriptions made by refreshSettings, signOut and autoplay changes so pause
     * can dispose them together.
     */
    val disposables = LinkedList<Disposable>()
    /**
     * Set when autoplay is toggled with no session. It is cleared by the next resume and by any
     * toggle made with a session.
     */
    var isLoggingOnForAutoplay: Boolean = false
    private val simpleDateFormat = SimpleDateFormat("h a", Locale.US)
    /**
     * Target for refreshSettings results. It is null between a pause and the next resume, so
     * results arriving then are dropped.
     */
    var viewHolder: ViewHolder? = null
    private val VIDEO_ANALYTICS_CATEGORY = "Video"

    override fun createViewHolder(fragment: Fragment): ViewHolder {
        // The fragment must be a SettingsFragment, or the cast throws. Each call wraps it in a new
        // holder.
        return ViewHolder(fragment as SettingsFragment)
    }

    override fun resumeViewHolder(viewHolder: ViewHolder) {
        if (isLoggingOnForAutoplay) {
            userhubManager.currentSession?.let { session ->
            }
        }
        isLoggingOnForAutoplay = false
        viewHolder.setDelegate(this)
        // Play-services availability is read from the fragment's activity and handed to the
        // repository before refreshSettings starts a load.
        settingsRepository.setHasPlayServices(viewHolder.hasPlayServices())
        this.viewHolder = viewHolder
        refreshSettings()
    }

    fun refreshSettings() {
        // Load errors go to an empty handler, so a failed load leaves the shown groups unchanged.
        disposables.add(settingsRepository.loadSettings()
                .subscribe(
                        { response ->
                            viewHolder?.apply {
                                setSettingsGroups(response.groups())
                            }
                        },
                        { }
                ))
    }

    override fun pauseViewHolder(viewHolder: ViewHolder) {
        // Clearing the holder keeps a load that is still running from updating a paused fragment.
        this.viewHolder = null
    }

    override fun pause() {
        viewHolder = null
        // Entries that already completed are disposed; the isDisposed check skips them. The list
        // is then emptied, so it holds only the subscriptions made since the last pause.
        for (disposable in disposables) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        disposables.clear()
    }

    override fun createFragment(position: Int): Fragment {
        return SettingsFragment()
    }

    override fun signOut(fragment: SettingsFragment) {
        // Results go to a new holder for the given fragment rather than this.viewHolder. They are
        // therefore delivered even while viewHolder is null.
        val viewHolder = createViewHolder(fragment)
        // Each step starts only after the previous one emits: logout, then the ad-state check,
        // then a settings reload. A failure at any step skips the rest and is ignored.
        disposables.add(userhubManager.logoutUser()
            .flatMap { adStateManager.checkShouldShowAds() }
            .flatMap { settingsRepository.loadSettings() }
            .subscribe(
                { response ->
                    viewHolder.setSettingsGroups(response.groups())
                },
                { }
            ))
    }

    override fun selectedStartTime(
        fragment: SettingsFragment,
        startTime: String,
        refreshPosition: Int
    ) {
    }

    override fun selectedEndTime(fragment: SettingsFragment, endTime: String, refreshPosition: Int) {
    }

    override fun checkForItemChanged(
        fragment: SettingsFragment,
        item: SwitchRowItem,
        newValue: Boolean
    ) {
        val viewHolder = createViewHolder(fragment)
        val text = item.text
        val session = userhubManager.currentSession
        // Rows are matched by their display text. Only these two texts are handled, and changes to
        // any other row do nothing here.
        when {
            "Autoplay enabled" == text -> {
                if (session == null) {
                    isLoggingOnForAutoplay = true
                    viewHolder.showLoginPrompt()
                } else {
                    isLoggingOnForAutoplay = false
                    // Errors from the remote save are ignored. The local setting below is updated
                    // at once, without waiting for that result.
                    val disposable = userhubManager.setAutoplayEnabled(session, newValue).subscribe({ }, { _ -> })

                    AutoplaySettings.get().setEnabled(newValue)

                    disposables.add(disposable)

                    val action = if (newValue) "Video Autoplay Opt-in" else "Video Autoplay Opt-out"

                    analyticsService.logEvent(HitBuilders.EventBuilder(VIDEO_ANALYTICS_CATEGORY, action))
                }

                // The holder is set in both branches so the refresh below reaches this fragment
                // even if it was paused.
                this.viewHolder = viewHolder

                refreshSettings()
            }
            // Without a session the off-Wifi change is not stored anywhere.
            session != null && "Enabled off Wifi" == text -> AutoplaySettings.get().setEnabledOffWifi(newValue)
        }
    }

    override fun pushNotificationValueChanged(fragment: SettingsFragment, newValue: Boolean) {
    }

    override fun pushTagValueChanged(fragment: SettingsFragment, tag: String, newValue: Boolean) {
    }

    override fun quietTimeValueChanged(fragment: SettingsFragment, newValue: Boolean) {
    }

    override fun getTitle(): String {
        return "Settings"
    }

    class ViewHolder(val settingsFragment: SettingsFragment) : PresenterAdapter.ViewHolder(settingsFragment) {

        fun setDelegate(delegate: SettingsFragment.Delegate) {
            settingsFragment.setDelegate(delegate)
        }

        fun addEventListener(eventListener: SettingsFragment.EventListener) {
            settingsFragment.addEventListener(eventListener)
        }

        fun removeEventListener(eventListener: SettingsFragment.EventListener) {
            settingsFragment.removeEventListener(eventListener)
        }

        fun setSettingsGroups(groups: List<SettingsGroup>) {
            // Each update of the groups is followed by a fragment refresh.
            settingsFragment.setSettingsGroups(groups)
            settingsFragment.refresh()
        }

        fun hasPlayServices(): Boolean {
            return GooglePlayServicesAvailability.hasPlayServices(settingsFragment.activity)
        }

        fun showLoginPrompt() {
            settingsFragment.openLoginPromptActivity()
        }
    }
}
