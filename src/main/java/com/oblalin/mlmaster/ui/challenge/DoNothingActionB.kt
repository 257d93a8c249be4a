/*
 * Shared no-op action for places that must pass a callback but need nothing done.
 */
package com.oblalin.mlmaster.ui.challenge

internal object DoNothingActionB : () -> Unit {
	override fun invoke() {}
}
