/*
 * Starts installs through RemoteSessionFixture, whose session has the characteristics of both the
 * simple and the block transfer, and reads which OadTransfer the session ends up holding. image
 * builds a 300-byte image whose byte 3 sets the platform. startInstall clears the session's
 * transfer, launches the install, spins until a transfer appears or the install ends, then cancels
 * it. The tests map platform values to transfer types and check the block size after an MTU change
 * and a capabilities notification. tearDown resets the fixture after each test.
 */
package oad

import android.app.Application
import android.bluetooth.BluetoothGatt
import app.bluetooth2.RemoteSessionFixture
import app.bluetooth2.RemoteSessionFixture.Companion.ADDRESS
import gatt.GattUuids
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.InvalidParameterException

/** The start of an install: the transfer the image platform picks and its block size. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OadTransferTest {

    /**
     * Both sets of characteristics are added, so whichever transfer the image picks finds its own.
     */
    private val remote = RemoteSessionFixture().apply {
        listOf(
            OadSimpleTransfer.notifyUuid, OadSimpleTransfer.blockUuid, OadSimpleTransfer.statusUuid, OadSimpleTransfer.pageUuid,
            OadBlockTransfer.identifyUuid, OadBlockTransfer.blockUuid, OadBlockTransfer.notifyUuid, OadBlockTransfer.pageUuid
        ).forEach { characteristic(it) }
    }

    @After
    fun tearDown() = RemoteSessionFixture.reset()

    /** A 300-byte image whose 16-byte header names [platform] in byte 3. */
    private fun image(platform: Int) = ByteArray(300) { it.toByte() }.also {
        it[2] = 0
        it[3] = platform.toByte()
        it[14] = 0
    }

    /** Starts installing [image] and returns the transfer the session then holds. */
    private fun startInstall(image: ByteArray): OadTransfer? = runBlocking {
        // Cleared so the loop below waits for the transfer of this install, not one left over from
        // a previous call.
        remote.session.oadTransfer = null
        // UNDISPATCHED runs the install on this thread right away, up to its first suspension.
        val install = launch(start = CoroutineStart.UNDISPATCHED) { remote.delegate.install(ADDRESS, image).collect {} }
        // yield lets the install go on; the loop ends once a transfer is set or the install job
        // stops, and throws after 5 seconds.
        withTimeout(5_000) { while (remote.session.oadTransfer == null && install.isActive) yield() }
        // Cancelled so the transfer goes no further once its type is known.
        install.cancel()
        remote.session.oadTransfer
    }

    @Test
    fun imagePlatformPicksTheTransfer() {
        // Platforms 1 and 255 pick the simple transfer, 2 the legacy one and 3 the block one.
        assertTrue(startInstall(image(1)) is OadSimpleTransfer)
        assertTrue(startInstall(image(255)) is OadSimpleTransfer)
        assertTrue(startInstall(image(2)) is OadLegacyTransfer)
        assertTrue(startInstall(image(3)) is OadBlockTransfer)

        // Collected to the end so that runCatching catches the install's failure for platform 7.
        val unsupported = runCatching { runBlocking { remote.delegate.install(ADDRESS, image(7)).collect {} } }
        assertTrue(unsupported.exceptionOrNull() is InvalidParameterException)
    }

    @Test
    fun dynamicOadBlockSizeFollowsTheMtu() {
        // An MTU of 200 reported through the session's own GATT callback.
        remote.session.gattCallback.onMtuChanged(remote.gatt, 200, BluetoothGatt.GATT_SUCCESS)
        // Capabilities: no encryption, flags bit 0 dynamic OAD.
        remote.notify(remote.characteristic(GattUuids.CAPABILITIES), 0, 1)

        val transfer = startInstall(image(1)) as OadSimpleTransfer

        // The block doubles from 16 while twice its size stays below MTU - 5 = 195.
        assertEquals(128, transfer.blockSize)
        // The blocks cover the whole 300-byte image, header included: 128 + 128 + 44 = 300.
        assertEquals(listOf(128, 128, 44), transfer.blocks.map { (it as ByteArray).size })
    }
}
