package update

/**
 * FirmwareBytes
 *
 * A downloaded firmware file starts with the 8-byte image identification [MAGIC] ("OAD IMG ").
 * The OAD transfers take what follows it: the 16-byte image header (byte 2 the encryption mode,
 * byte 3 the image platform, byte 14 = 2 when the header is a block of its own) and the image.
 */
object FirmwareBytes {

    /** The image identification in front of the OAD image header. */
    @JvmField
    val MAGIC: ByteArray = "OAD IMG ".toByteArray(Charsets.US_ASCII)

    /**
     * @return the image without its leading [MAGIC]; a file that does not start with it is
     * returned unchanged, as it is already the bare OAD image
     */
    @JvmStatic
    fun extract(file: ByteArray): ByteArray {
        val hasMagic = file.size >= MAGIC.size && MAGIC.indices.all { file[it] == MAGIC[it] }
        return if (hasMagic) file.copyOfRange(MAGIC.size, file.size) else file
    }
}
