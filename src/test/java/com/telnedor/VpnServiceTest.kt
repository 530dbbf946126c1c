package com.telnedor

import android.app.Notification
import com.telnedor.bg.ServiceConnection
import com.telnedor.utils.getSecurePrefs
import java.security.Security
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class VpnServiceTest {
    private val host = Host()
    private val recorder = Recorder()

    @After
    fun close() = host.close()

    private fun start(config: String = "{}") = host.call { host.proxy.startVPNService(config, it) }

    private fun status() = host.call { host.proxy.getVPNStatus(it) }.single()

    private fun notification() = shadowOf(host.service.get()).lastForegroundNotification

    private fun listen() = IService.Stub.asInterface(host.binder).registerCallback(recorder)

    @Test
    fun startWithConsentHeldRunsTheServiceInTheForeground() {
        ShadowVpnService.setPrepareResult(null)
        assertEquals(listOf(true), start("""{"a":1}"""))
        assertEquals("""{"a":1}""", host.app.getSecurePrefs().getString("config", null))
        assertEquals("Connected", notification().extras.getCharSequence(Notification.EXTRA_TEXT))
        assertEquals("Stop", notification().actions.single().title)
        assertEquals("Started", status())
    }

    @Test
    fun startAsksForConsentAndSettlesOnTheAnswer() {
        val first = start()
        assertEquals(listOf("E_BUSY"), start())
        assertEquals(emptyList<Any?>(), first)
        host.consent(false)
        assertEquals(listOf("E_PREPARE_ERROR"), first)
        assertEquals("Stopped", status())
        val second = start()
        host.consent(true)
        assertEquals(listOf(true), second)
        assertEquals("Started", status())
    }

    @Test
    fun startWithoutActivityIsRejectedButStoresTheConfig() {
        host.react.onHostDestroy()
        assertEquals(listOf("E_NO_ACTIVITY"), start("{}"))
        assertEquals("{}", host.app.getSecurePrefs().getString("config", null))
    }

    @Test
    fun aConfigThatCannotBeStoredRejectsTheStartAndFreesTheNext() {
        ShadowVpnService.setPrepareResult(null)
        val keyStore = Security.getProvider("AndroidKeyStore")
        Security.removeProvider(keyStore.name)
        assertEquals(listOf("E_START_SERVICE"), start())
        Security.addProvider(keyStore)
        assertEquals(listOf(true), start())
    }

    @Test
    fun configTheCoreRefusesRaisesAnAlertAndStops() {
        ShadowVpnService.setPrepareResult(null)
        listen()
        for (config in listOf("not json", "")) {
            recorder.events.clear()
            assertEquals(listOf(true), start(config))
            val alert = recorder.events.first { it.startsWith("alert") }.substringAfter("alert 0 ")
            assertTrue(alert, alert.isNotEmpty())
            val stop = listOf("log Stopping", "status Stopping", "log Stopped", "status Stopped")
            assertEquals(listOf("log Starting", "status Starting", "log $alert", "alert 0 $alert") + stop, recorder.events)
            assertTrue(ShadowLog.getLogsForTag(ServiceConnection.TAG).any { it.msg.contains(alert) })
            assertNull(notification())
            assertEquals("Stopped", status())
        }
    }

    @Test
    fun stopFromTheAppOrTheNotificationStopsTheService() {
        ShadowVpnService.setPrepareResult(null)
        listen()
        start()
        assertEquals(listOf(true), host.call { host.proxy.stopVPNService(it) })
        assertEquals(listOf("status Stopping", "status Stopped"), recorder.events.filter { it.startsWith("status") }.takeLast(2))
        assertNull(notification())
        assertEquals("Stopped", status())
        assertEquals(listOf(true), start())
        assertEquals("Started", status())
        notification().actions.single().actionIntent.send()
        host.settle()
        assertNull(notification())
        assertEquals("Stopped", status())
    }

    @Test
    fun aLateClientGetsTheLogSoFarThenEachLine() {
        ShadowVpnService.setPrepareResult(null)
        start()
        listen()
        host.call { host.proxy.stopVPNService(it) }
        assertEquals(
            listOf("logs [Starting, Started]", "log Stopping", "status Stopping", "log Stopped", "status Stopped"),
            recorder.events,
        )
    }
}
