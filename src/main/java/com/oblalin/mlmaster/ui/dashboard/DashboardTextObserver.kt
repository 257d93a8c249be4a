/*
 * Observer that copies each emitted string, null included, into the given TextView.
 */
package com.oblalin.mlmaster.ui.dashboard

import android.widget.TextView

import androidx.lifecycle.Observer

class DashboardTextObserver(
        private val textView: TextView
) : Observer<String> {

    override fun onChanged(text: String?) {
        textView.text = text
    }
}
