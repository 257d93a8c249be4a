/*
 * Dialog click listener that ignores both the dialog and the index of the clicked button.
 */
package com.oblalin.mlmaster.ui.challenge

import android.content.DialogInterface

internal object NullCheckDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // No operation.
    }
}
