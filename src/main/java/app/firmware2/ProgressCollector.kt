package app.firmware2

import app.firmware.status.DownloadEvent

/**
 * ProgressCollector
 *
 * Receives the [DownloadEvent]s of a firmware download. Not suspending: the HTTP client reports
 * progress from its own thread while the body is read.
 */
fun interface ProgressCollector {
    fun emit(event: DownloadEvent)
}
