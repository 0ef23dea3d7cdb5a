package app.firmware2

/**
 * FirmwareItem
 *
 * A firmware image ready to install.
 *
 * @property id the image's version, the one stored in the firmware_update row
 * @property password the image's encryption password, null when it is not encrypted
 * @property valueSupplier gives the image bytes (a ByteArray) each time it is called
 */
data class FirmwareItem(
    val id: String,
    val password: String? = null,
    val valueSupplier: () -> Any?,
) {
    /** @return the image bytes that [valueSupplier] gives */
    fun bytes(): ByteArray = valueSupplier() as ByteArray
}
