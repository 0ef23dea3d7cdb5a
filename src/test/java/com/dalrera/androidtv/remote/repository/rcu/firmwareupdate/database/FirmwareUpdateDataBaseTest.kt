/*
 * FirmwareUpdateDataBase is built through the same initializer the app's builder holds, and each
 * test gets a new database, closed afterwards. Through the dao, firmwareUpdates must first emit
 * the most recently inserted row. A FirmwareUpdate made without a password must read back with a
 * null password.
 */
package com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.database

import android.app.Application
import firmwaremodel.FirmwareUpdate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirmwareUpdateDataBaseTest {

    private lateinit var database: FirmwareUpdateDataBase

    @Before
    fun buildAsTheAppDoes() {
        // The `!!` fails if the builder's initializer is null.
        database = FirmwareUpdateDataBase.builder.initializer!!.build(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() {
        database.close()
    }

    @Test
    fun latestInsertedRowIsReadBack() = runBlocking {
        val dao = database.firmwareDao()
        dao.setFirmware(FirmwareUpdate("1.0.4", "first", "/rcu/1.0.4.bin", "k1"))
        dao.setFirmware(FirmwareUpdate("1.0.5", "second", "/rcu/1.0.5.bin", "k2"))
        // The first emission must be the second insert, not the first.
        assertEquals(FirmwareUpdate("1.0.5", "second", "/rcu/1.0.5.bin", "k2"), dao.firmwareUpdates().first())
    }

    @Test
    fun nullPasswordIsStoredAsNull() = runBlocking {
        val dao = database.firmwareDao()
        // Only three arguments are given, so the password keeps its default.
        dao.setFirmware(FirmwareUpdate("2.0.0", "plain", "/rcu/2.0.0.bin"))
        // latest may be null, hence the safe calls below.
        val latest = dao.firmwareUpdates().first()
        assertEquals("2.0.0", latest?.version)
        assertNull(latest?.encryptedPassword)
    }
}
