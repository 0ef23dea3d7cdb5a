package app.firmware2

import android.content.Context

import com.dalrera.androidtv.remote.R

/**
 * FirmwareSource
 *
 * One of the two firmware images bundled for the demo operator: [index] 0 is
 * `raw/demo_firmware_1`, 1 is `raw/demo_firmware_2`. Each call reads the image anew.
 */
class FirmwareSource(
    private val context: Context,
    private val index: Int,
) : () -> Any? {

    override fun invoke(): ByteArray {
        val resId = if (index == 0) R.raw.demo_firmware_1 else R.raw.demo_firmware_2
        return context.resources.openRawResource(resId).use { it.readBytes() }
    }
}
