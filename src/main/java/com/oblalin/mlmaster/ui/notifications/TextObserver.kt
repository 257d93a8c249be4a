/*
 * Copies every emitted string, null included, straight into one TextView.
 */
package com.oblalin.mlmaster.ui.notifications

import android.widget.TextView
import androidx.lifecycle.Observer

class TextObserver(private val textView: TextView): Observer<String> {
    override fun onChanged(s: String?) {
        textView.text = s
    }
}
