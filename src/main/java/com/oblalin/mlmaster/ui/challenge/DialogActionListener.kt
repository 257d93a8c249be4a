/*
 * Runs the stored action on any dialog button click, ignoring both the dialog and which button was
 * pressed.
 */
package com.oblalin.mlmaster.ui.challenge

import android.content.DialogInterface

internal class DialogActionListener(val pendingAction : () -> Unit) : DialogInterface.OnClickListener {
	override fun onClick(dialog : DialogInterface?, which : Int) {
		this.pendingAction.invoke()
	}
}
