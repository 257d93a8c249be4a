/*
 * Checks TextMessage's wire format against hand-written bytes. The text goes out as protobuf field
 * 1 and parses back, unknown fields are skipped, and invalid UTF-8 in the text is rejected.
 */
package app.proto

import com.google.protobuf.InvalidProtocolBufferException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** Plain JVM test: the message touches no Android or app state. */
class TextMessageTest {

    private fun parse(bytes: ByteArray) = TextMessage.DEFAULT_INSTANCE.parserForType.parseFrom(bytes)

    @Test
    fun textSerializesToFieldOneAndParsesBack() {
        val bytes = TextMessage().apply { text_ = "héllo" }.toByteArray()
        // tag 10 = field 1, length-delimited; then the UTF-8 length and bytes
        assertArrayEquals(byteArrayOf(10, 6) + "héllo".toByteArray(), bytes)
        assertEquals("héllo", parse(bytes).text_)
        assertEquals(0, TextMessage().toByteArray().size)
    }

    /**
     * In the first array, 16 is field 2 with varint type. -106, 1 are the varint bytes 0x96 0x01,
     * which give 22 + 1 × 128 = 150.
     */
    @Test
    fun parserSkipsUnknownFieldsAndRejectsInvalidUtf8() {
        // field 2 (varint 150) before field 1 "hi"
        assertEquals("hi", parse(byteArrayOf(16, -106, 1, 10, 2, 104, 105)).text_)
        try {
            // 0xFF, written -1, never occurs in UTF-8, so parsing must throw. The AssertionError
            // is not caught by the catch, so accepting the bytes fails the test.
            parse(byteArrayOf(10, 1, -1))
            throw AssertionError("invalid UTF-8 was accepted")
        } catch (e: InvalidProtocolBufferException) {
        }
    }
}
