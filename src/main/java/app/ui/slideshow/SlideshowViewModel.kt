/*
 * Declares a ViewModel for the slideshow screen that has no state or methods.
 */
package app.ui.slideshow

import androidx.lifecycle.ViewModel

class SlideshowViewModel : ViewModel()
