/*
 * Draws the settings groups into a LinearLayout as a bold title per group followed by one view per
 * row. The groups are stored by setSettingsGroups and drawn by refresh, which onViewCreated also
 * calls, so groups set before the view exists still appear. Row actions go to the delegate only:
 * switch changes through checkForItemChanged and taps on any other row through signOut. With no
 * delegate set, these actions do nothing.
 */
package com.fenbevex.newsapps.view.settings

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.settings.RowItem
import com.fenbevex.newsapps.model.settings.SettingsGroup
import com.fenbevex.newsapps.model.settings.SwitchRowItem
import com.fenbevex.newsapps.view.login.LoginPromptActivity
import java.util.LinkedList

/**
 * Shows the settings groups, each with its title and rows. What the user does with a row goes to
 * the delegate.
 */
class SettingsFragment : Fragment() {

    @BindView(R.id.settings_list)
    lateinit var list: LinearLayout

    private var delegate: Delegate? = null
    /**
     * LinkedList.remove drops the first equal entry, so a listener added twice needs two removals.
     */
    private val eventListeners: MutableList<EventListener> = LinkedList()
    private var groups: List<SettingsGroup> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_settings, container, false)
        ButterKnife.bind(this, root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    fun addEventListener(eventListener: EventListener) {
        eventListeners.add(eventListener)
    }

    fun removeEventListener(eventListener: EventListener) {
        eventListeners.remove(eventListener)
    }

    /**
     * Stores only; callers call refresh to redraw.
     */
    fun setSettingsGroups(groups: List<SettingsGroup>) {
        this.groups = groups
    }

    /** Shows the groups last set; before the view exists, onViewCreated does. */
    fun refresh() {
        if (view == null) return
        // Clearing first lets refresh run repeatedly without duplicating rows.
        list.removeAllViews()
        for (group in groups) {
            val title = TextView(context)
            title.text = group.title
            // Keeps the view's typeface family and only adds bold.
            title.setTypeface(title.typeface, Typeface.BOLD)
            list.addView(title)
            group.items.forEach { list.addView(rowView(it)) }
        }
    }

    /** A switch row reports its new value; the only other row, "Sign out", signs out. */
    private fun rowView(item: RowItem): View {
        if (item is SwitchRowItem) {
            val row = Switch(context)
            row.text = item.text
            // Set before the listener is attached, so the initial state does not report a change.
            row.isChecked = item.checked
            // The item is the one passed in, so the delegate gets its old checked value alongside
            // the new one.
            row.setOnCheckedChangeListener { _, checked -> delegate?.checkForItemChanged(this, item, checked) }
            return row
        }
        val row = TextView(context)
        row.text = item.text
        // Every row that is not a SwitchRowItem is wired to signOut, whatever its text.
        row.setOnClickListener { delegate?.signOut(this) }
        return row
    }

    fun openLoginPromptActivity() {
        startActivity(Intent(context, LoginPromptActivity::class.java))
    }

    /**
     * Only signOut and checkForItemChanged are called from this fragment.
     */
    interface Delegate {
        fun signOut(fragment: SettingsFragment)

        fun selectedStartTime(fragment: SettingsFragment, startTime: String, refreshPosition: Int)

        fun selectedEndTime(fragment: SettingsFragment, endTime: String, refreshPosition: Int)

        fun checkForItemChanged(fragment: SettingsFragment, item: SwitchRowItem, newValue: Boolean)

        fun pushNotificationValueChanged(fragment: SettingsFragment, newValue: Boolean)

        fun pushTagValueChanged(fragment: SettingsFragment, tag: String, newValue: Boolean)

        fun quietTimeValueChanged(fragment: SettingsFragment, newValue: Boolean)
    }

    interface EventListener
}
