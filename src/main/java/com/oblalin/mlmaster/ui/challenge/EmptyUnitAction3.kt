/*
 * An empty no-argument lambda used as a placeholder action.
 */
package com.oblalin.mlmaster.ui.challenge

internal val EmptyUnitAction3 = {}
