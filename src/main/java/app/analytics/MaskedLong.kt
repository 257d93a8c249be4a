/*
 * Holds a Long that is stored XORed with a random mask, so the raw field never equals the value.
 * Each write picks a new mask; for example, value 5 with mask 3 is stored as 6, and reading
 * computes 3 xor 6 = 5.
 */
package app.analytics

class MaskedLong(initialValue: Long = 0) {

    private var mask: Long = generateRandomMask()
    private var _value: Long = initialValue xor mask

    var value: Long
    @Synchronized get() = (mask xor _value)
    @Synchronized set(newValue) {
        mask = generateRandomMask()
        _value = newValue xor mask
    }

    companion object {
        /**
         * Math.random() is below 1.0, so the mask lies between 0 and Long.MAX_VALUE and is never
         * negative.
         */
        private fun generateRandomMask() = (Math.random() * Long.MAX_VALUE).toLong()
    }
}
