package app.firmware.status

import app.firmware2.FirmwareItem

/**
 * DownloadEvent
 *
 * What a firmware repository reports to its [app.firmware2.ProgressCollector] while it fetches an
 * image: the percentage, then the file, or [Idle] when it ends without one.
 */
sealed interface DownloadEvent

/** @property progress the share of the image received so far, 0 to 100 */
data class Progress(val progress: Int) : DownloadEvent

/** @property firmware the image, ready to install */
data class Success(val firmware: FirmwareItem) : DownloadEvent

/** The download ended without an image. */
data object Idle : DownloadEvent
