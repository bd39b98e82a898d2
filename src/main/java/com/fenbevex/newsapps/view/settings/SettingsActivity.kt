/*
 * Injects itself, then shows the presenter's fragment and asks for a new view holder each time it
 * resumes.
 */
package com.fenbevex.newsapps.view.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fenbevex.newsapps.NewsApplication
import com.fenbevex.newsapps.view.base.BaseActivity
import com.fenbevex.newsapps.view.newsfragment.presenters.SettingsPresenter

/**
 * Hosts the fragment its settings presenter makes, and drives the presenter with its own lifecycle.
 */
class SettingsActivity : BaseActivity() {
    lateinit var settingsPresenter: SettingsPresenter
    private lateinit var fragment: Fragment
    private var viewHolder: SettingsPresenter.ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as NewsApplication).inject(this)
        // Injection comes first so settingsPresenter is set before any use below.
        super.onCreate(savedInstanceState)
        title = settingsPresenter.getTitle()
        // After re-creation the fragment manager already holds the fragment, so reusing it avoids
        // adding a second one.
        fragment = supportFragmentManager.findFragmentById(android.R.id.content)
            ?: settingsPresenter.createFragment(0).also {
                supportFragmentManager.beginTransaction().add(android.R.id.content, it).commit()
            }
    }

    override fun onResume() {
        super.onResume()
        val viewHolder = settingsPresenter.createViewHolder(fragment)
        this.viewHolder = viewHolder
        settingsPresenter.resumeViewHolder(viewHolder)
    }

    override fun onPause() {
        // Null only if pausing before the first resume; the holder is paused before the presenter.
        viewHolder?.let { settingsPresenter.pauseViewHolder(it) }
        settingsPresenter.pause()
        super.onPause()
    }
}
