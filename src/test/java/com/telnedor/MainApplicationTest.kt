package com.telnedor

import com.facebook.react.shell.MainReactPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @Test
    fun startRegistersFreedProxyBesideReactNativePackages() = Host().use { host ->
        assertSame(host.app, MainApplication.application)
        assertEquals(listOf(MainReactPackage::class.java, FreedProxyPackage::class.java), host.packages.map { it.javaClass })
    }
}
