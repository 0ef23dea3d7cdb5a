/*
 * Checks that CallbackDispatcher(1), used as a byte-to-string function, turns each byte into two
 * lowercase hex digits joined with no separator.
 */
package app.callbacks

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallbackDispatcherTest {

    @Test
    fun bytesJoinAsTwoDigitLowerCaseHex() {
        // Negative bytes print as unsigned, so 0x80.toByte() (-128) gives "80" and 0xff.toByte()
        // (-1) gives "ff".
        val bytes = byteArrayOf(0x00, 0x0a, 0x7f, 0x80.toByte(), 0xff.toByte())
        assertEquals("000a7f80ff", bytes.joinToString("", transform = CallbackDispatcher(1) as (Byte) -> String))
    }
}
