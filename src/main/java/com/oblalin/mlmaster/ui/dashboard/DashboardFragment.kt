/*
 * Inflates the dashboard layout and binds its text view to DashboardViewModel's text. Each value
 * the view model emits replaces the shown text through DashboardTextObserver.
 */
package com.oblalin.mlmaster.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.oblalin.mlmaster.R

import app.ui.dashboard.DashboardViewModel

class DashboardFragment : Fragment() {

    lateinit var dashboardViewModel: DashboardViewModel


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider hands back this fragment's existing view model if one exists, so state
        // survives view recreation.
        dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_dashboard, container, false)
        val textView: TextView = root.findViewById(R.id.text_dashboard)
        // Tying the observer to viewLifecycleOwner stops updates once this view is destroyed.
        dashboardViewModel.text.observe(viewLifecycleOwner, DashboardTextObserver(textView))
        return root
    }
}
