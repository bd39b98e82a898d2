package com.fenbevex.newsapps.view.video

import android.os.Bundle
import com.fenbevex.newsapps.NewsApplication
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.base.BaseActivity
import org.parceler.Parcels

/**
 * Plays the NewsItem of its intent (EXTRA_ITEM, wrapped with Parcels) in a VideoPlaybackFragment.
 */
class ContinuousVideoPlaybackActivity : BaseActivity() {
    private lateinit var presenter: ContinuousPlaybackPresenter

    fun setPresenter(presenter: ContinuousPlaybackPresenter) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as NewsApplication).inject(this)
        super.onCreate(savedInstanceState)
        // A re-created activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            val item: NewsItem = Parcels.unwrap(intent.getParcelableExtra(EXTRA_ITEM))
            presenter.fragmentForItem(item).subscribe { fragment ->
                supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
            }
        }
    }

    companion object {
        const val EXTRA_ITEM = "item"
    }
}
