/*
 * Checks that MaskedLong returns exactly the value it was given, whether by constructor or by
 * setter, including the extremes. At Long.MIN_VALUE the decrement wraps to Long.MAX_VALUE, and it
 * does so on both sides of the comparison.
 */
package app.analytics

import org.junit.Assert.assertEquals
import org.junit.Test

class MaskedLongTest {

    @Test
    fun keepsEveryValue() {
        for (v in listOf(0L, 1L, -1L, 3000L, Long.MAX_VALUE, Long.MIN_VALUE)) {
            assertEquals(v, MaskedLong(v).value)
            val masked = MaskedLong()
            masked.value = v
            masked.value -= 1
            assertEquals(v - 1, masked.value)
        }
    }
}
