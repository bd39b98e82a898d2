package com.fenbevex.newsapps.view.newstabs

import androidx.fragment.app.Fragment

/**
 * A tab of the app is a Presenter: it makes the tab's fragment, and drives it through a ViewHolder
 * while the fragment is on screen.
 */
class PresenterAdapter {

    abstract class Presenter<VH : ViewHolder>(val name: String) {
        abstract fun createFragment(position: Int): Fragment

        abstract fun createViewHolder(fragment: Fragment): VH

        abstract fun resumeViewHolder(viewHolder: VH)

        abstract fun pauseViewHolder(viewHolder: VH)

        abstract fun pause()

        abstract fun getTitle(): String
    }

    open class ViewHolder(val fragment: Fragment)
}
