package com.oblalin.mlmaster.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.oblalin.mlmaster.R

import app.ui.home.HomeViewModel

/**
 * Fragment class which represents the user home screen.
 * It overrides Fragment.onCreateView() to show the text of its HomeViewModel.
 */
class HomeFragment : Fragment() {

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var homeViewModel: HomeViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // This call will return a pre-existing HomeViewModel if there is one
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        // Not attached here, because the fragment adds the returned view to container itself.
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        val textView: TextView = root.findViewById(R.id.text_home)
        // Tied to the view lifecycle, so a recreated view never leaves an old observer updating
        // its TextView.
        homeViewModel.text.observe(viewLifecycleOwner, HomeTextObserver(textView))
        return root
    }
}
