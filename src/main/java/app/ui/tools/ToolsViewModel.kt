/*
 * Declares a ViewModel for the tools screen that has no state or methods.
 */
package app.ui.tools

import androidx.lifecycle.ViewModel

class ToolsViewModel : ViewModel()
