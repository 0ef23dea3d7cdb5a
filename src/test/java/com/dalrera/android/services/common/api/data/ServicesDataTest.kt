/*
 * Checks plain data types: the KvData builder with its JSON round trip and merging, the
 * MasterLockStatus transitions between groups, and reading each WsResult variant with an
 * exhaustive when. The tests share no state; Robolectric supplies the Android runtime.
 */
package com.dalrera.android.services.common.api.data

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServicesDataTest {

    @Test
    fun kvDataJsonRoundTrip() {
        // order is left unset, so the JSON can be checked for a left-out key.
        val data = KvData.newBuilder().identityKeyValue("id-1").msisdnKeyValue("0600").omtIdKeyValue("omt")
            .customKeyValue("zone", "north").build()
        val json = data.createJsonObject()
        assertFalse("null fields are left out", json.has("order"))
        // fromJson loads every set field, including the custom key zone, into a new builder.
        val read = KvData.newBuilder().fromJson(json).build()
        assertEquals("id-1", read.identity)
        assertEquals("0600", read.msisdn)
        assertEquals("omt", read.omtId)
        assertNull(read.order)
        assertEquals(mapOf("zone" to "north"), read.customKvMap.toMap())
        // Serializing the read copy must give the same JSON text, so both key order and content
        // survive the round trip.
        assertEquals(json.toString(), read.createJsonObject().toString())
    }

    @Test
    fun kvDataOverrideKeepsValuesNotGiven() {
        val base = KvData.newBuilder().identityKeyValue("a").lineKeyValue("l1").build()
        // Each addOrOverrideData applies its argument's set values over the builder. base replaces
        // line "old" with "l1" and adds identity "a". The second call replaces "l1" with "l2", and
        // identity, which that call does not give, stays "a".
        val merged = KvData.newBuilder().lineKeyValue("old").addOrOverrideData(base)
            .addOrOverrideData(KvData.newBuilder().lineKeyValue("l2").build()).build()
        assertEquals("a", merged.identity)
        assertEquals("l2", merged.line)
    }

    @Test
    fun lockStatusTransitions() {
        val lock = MasterLockStatus()
        assertTrue(lock.reserve(1))
        assertFalse("another group can't reserve", lock.reserve(2))
        // Group 2 cannot lock what group 1 reserved, while group 1 can.
        assertFalse(lock.lock(2))
        assertTrue(lock.lock(1))
        assertFalse("a locked lock isn't freed", lock.free(1))
        assertFalse(lock.done(2))
        assertTrue(lock.done(1))
        assertEquals(LockStatus.DONE, lock.status)
        assertTrue("done may be force-reserved by anyone", lock.forceReserve(2))
        // The free succeeds for group 2, which now holds the reservation.
        assertTrue(lock.free(2))
        assertEquals(LockStatus.FREE, lock.status)
        assertTrue(lock.forceLock(3))
        // forceLock succeeds from FREE for group 3 but refuses group 4 once group 3 holds the
        // lock.
        assertFalse(lock.forceLock(4))
    }

    @Test
    fun wsResultCarriesResultAndError() {
        val results: List<WsResult<String, Int>> =
            listOf(WsResult.Success("ok"), WsResult.Failure(5), WsResult.FailureWithResult("part", 6))
        // The when has no else branch and its value is used, so it compiles only if it covers
        // every WsResult subtype.
        val read = results.map {
            when (it) {
                is WsResult.Success -> it.result
                is WsResult.Failure -> "e${it.error}"
                is WsResult.FailureWithResult -> "${it.result}/e${it.error}"
            }
        }
        // FailureWithResult carries both a result and an error, giving "part/e6".
        assertEquals(listOf("ok", "e5", "part/e6"), read)
    }
}
