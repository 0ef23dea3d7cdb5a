package update

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The step before the OAD transfer: the image identification goes, the 16-byte OAD header stays. */
class FirmwareBytesTest {

    private val image = byteArrayOf(0, 0, 0, 3, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 9, 9, 9)

    @Test
    fun stripsTheMagicNumberInFrontOfTheOadHeader() {
        assertArrayEquals(image, FirmwareBytes.extract(FirmwareBytes.MAGIC + image))
    }

    @Test
    fun keepsABareImage() {
        assertSame(image, FirmwareBytes.extract(image))
    }
}
