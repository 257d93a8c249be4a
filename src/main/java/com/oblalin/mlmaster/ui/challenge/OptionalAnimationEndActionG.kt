/*
 * Wraps a nullable callback; invoking it runs the callback, or does nothing when it is null.
 */
package com.oblalin.mlmaster.ui.challenge

internal class OptionalAnimationEndActionG(val onAnimationEnd : (() -> Unit)?) : () -> Unit {
	override fun invoke() {
		if (onAnimationEnd != null) {
			onAnimationEnd.invoke()
		}
	}
}
