package com.telnedor

import android.app.Notification
import com.telnedor.bg.ServiceConnection
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The start: Android (Robolectric) creates MainApplication, the host plays React Native and the
 * device, and FreedProxy is called as the JS app would, with the config in the file -Dconfig names:
 * mvn -q test -Dtest=Start -Dconfig=FILE
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    private var logsShown = 0

    @Test
    fun run() = Host().use { host ->
        val config = File(System.getProperty("config")).readText()
        fun show(name: String, outcome: List<Any?>) {
            host.consent(true)
            println("$name: ${outcome.joinToString()}")
            while (true) {
                val intent = shadowOf(host.app).nextStartedActivity ?: break
                println("  activity: ${intent.toUri(0).ifEmpty { "VPN consent (Robolectric's empty intent)" }}")
            }
            val logs = ShadowLog.getLogsForTag(ServiceConnection.TAG)
            logs.drop(logsShown).forEach { println("  connection: ${it.msg}") }
            logsShown = logs.size
        }
        show("startVPNService", host.call { host.proxy.startVPNService(config, it) })
        val notification = shadowOf(host.service.get()).lastForegroundNotification
        println("  notification: ${notification?.extras?.getCharSequence(Notification.EXTRA_TEXT)}")
        show("getVPNStatus", host.call { host.proxy.getVPNStatus(it) })
        show("isIgnoringBatteryOptimization", host.call { host.proxy.isIgnoringBatteryOptimization(it) })
        show("requestIgnoreBatteryOptimization", host.call { host.proxy.requestIgnoreBatteryOptimization(it) })
        show("openAutoStart", host.call { host.proxy.openAutoStart() })
        show("stopVPNService", host.call { host.proxy.stopVPNService(it) })
        show("getVPNStatus", host.call { host.proxy.getVPNStatus(it) })
    }
}
