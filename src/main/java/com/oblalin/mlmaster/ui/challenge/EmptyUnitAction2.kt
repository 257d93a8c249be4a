/*
 * A reusable do-nothing lambda for places that require a callback.
 */
package com.oblalin.mlmaster.ui.challenge

internal val EmptyUnitAction2 = {}
