package update

/**
 * What a firmware install over the air reports to whoever collects it, in order: progress steps,
 * then one of the ends.
 */
sealed class InstallStatus {
    /** Share of the image blocks sent so far, 0 to 100. */
    data class Progress(val percent: Int) : InstallStatus()

    /** The remote accepted the whole image. */
    object SUCCESS : InstallStatus()

    /** The transfer stopped or the remote reported an error. */
    object FAILED : InstallStatus()

    /** The remote found the received image's CRC wrong. */
    object CRC_ERROR : InstallStatus()

    /** The remote refused to confirm the installed image (install-status code 17). */
    object CONFIRMATION_FAILED : InstallStatus()
}
