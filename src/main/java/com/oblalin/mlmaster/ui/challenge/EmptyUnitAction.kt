/*
 * Shared lambda that takes nothing, does nothing and returns Unit.
 */
package com.oblalin.mlmaster.ui.challenge

internal val EmptyUnitAction = {}
