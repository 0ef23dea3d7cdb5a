package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Idles the main looper while the app's other dispatchers work, until [done] or 10 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
