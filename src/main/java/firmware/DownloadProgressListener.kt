package firmware

import app.firmware.status.Progress
import app.firmware2.ProgressCollector

/**
 * DownloadProgressListener
 *
 * Hands each download percentage on to [collector] as a [Progress]. [kind] names the repository
 * that listens (0 server, 1 generic); both report the same way.
 */
class DownloadProgressListener(
    private val collector: ProgressCollector,
    private val kind: Int,
) : (Int) -> Unit {

    override fun invoke(percent: Int) {
        collector.emit(Progress(percent))
    }
}
