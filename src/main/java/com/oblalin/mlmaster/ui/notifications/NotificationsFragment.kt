/*
 * Shows one line of text driven by a fragment-scoped view model. The layout's text view is wrapped
 * in a TextObserver, which is attached to the view model's text LiveData.
 */
package com.oblalin.mlmaster.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.oblalin.mlmaster.R
import app.ui.notifications.NotificationsViewModel

class NotificationsFragment : Fragment() {

    lateinit var notificationsViewModel: NotificationsViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        notificationsViewModel =
                ViewModelProvider(this).get(NotificationsViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_notifications, container, false)
        val textView: TextView = root.findViewById(R.id.text_notifications)
        // Bound to the view's lifecycle rather than the fragment's, so updates stop once this view
        // is destroyed.
        notificationsViewModel.text.observe(viewLifecycleOwner, TextObserver(textView))
        return root
    }
}
