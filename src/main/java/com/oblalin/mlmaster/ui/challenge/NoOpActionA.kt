/*
 * Singleton function object whose invocation does nothing and returns Unit.
 */
package com.oblalin.mlmaster.ui.challenge

object NoOpActionA : () -> Unit {
    override fun invoke() { }
}
