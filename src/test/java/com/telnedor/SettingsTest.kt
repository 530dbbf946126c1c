package com.telnedor

import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val host = Host()

    @After
    fun close() = host.close()

    /** The next activity that the app started, as its action, data, package extra and flags. */
    private fun started() = shadowOf(host.app).nextStartedActivity.run {
        listOf(action, dataString, getStringExtra("extra_pkgname"), flags)
    }

    @Test
    fun requestIgnoreBatteryOptimizationOpensTheSystemRequest() {
        assertEquals(listOf(true), host.call { host.proxy.requestIgnoreBatteryOptimization(it) })
        val request = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        assertEquals(listOf(request, "package:com.telnedor", null, Intent.FLAG_ACTIVITY_NEW_TASK), started())
    }

    @Test
    fun isIgnoringBatteryOptimizationReportsTheExemption() {
        assertEquals(listOf(false), host.call { host.proxy.isIgnoringBatteryOptimization(it) })
        shadowOf(host.app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations("com.telnedor", true)
        assertEquals(listOf(true), host.call { host.proxy.isIgnoringBatteryOptimization(it) })
    }

    @Test
    fun openAutoStartOpensMIUIsEditorOnMIUIAndTheDetailsPageElsewhere() {
        host.proxy.openAutoStart()
        val details = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        assertEquals(listOf(details, "package:com.telnedor", null, Intent.FLAG_ACTIVITY_NEW_TASK), started())
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V140")
        host.proxy.openAutoStart()
        val editor = "miui.intent.action.APP_PERM_EDITOR"
        assertEquals(listOf(editor, null, "com.telnedor", Intent.FLAG_ACTIVITY_NEW_TASK), started())
    }
}
