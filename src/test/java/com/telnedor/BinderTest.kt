package com.telnedor

import android.os.Binder
import android.os.IInterface
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every call goes from the Proxy through parcels to the Stub, as between two processes. */
@RunWith(RobolectricTestRunner::class)
class BinderTest {
    /** The Stub as another process would see it: no local interface, so asInterface gives a Proxy. */
    private class Remote(private val stub: Binder) : Binder() {
        override fun queryLocalInterface(descriptor: String): IInterface? = null

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) =
            stub.transact(code, data, reply, flags)
    }

    @Test
    fun serviceCallsRoundTrip() {
        val calls = mutableListOf<Any?>()
        val stub = object : IService.Stub() {
            override fun getStatus() = 3

            override fun registerCallback(callback: IServiceCallback?) {
                calls.addAll(listOf("register", callback))
            }

            override fun unregisterCallback(callback: IServiceCallback?) {
                calls.addAll(listOf("unregister", callback))
            }
        }
        val proxy = IService.Stub.asInterface(Remote(stub))
        val recorder = Recorder()
        assertEquals(3, proxy.status)
        proxy.registerCallback(recorder)
        proxy.unregisterCallback(recorder)
        proxy.registerCallback(null)
        assertEquals(listOf("register", recorder, "unregister", recorder, "register", null), calls)
    }

    @Test
    fun callbackCallsRoundTrip() {
        val recorder = Recorder()
        val proxy = IServiceCallback.Stub.asInterface(Remote(recorder))
        proxy.onServiceResetLogs(listOf("a", "b"))
        proxy.onServiceResetLogs(null)
        proxy.onServiceWriteLog("c")
        proxy.onServiceAlert(2, "d")
        proxy.onServiceStatusChanged(1)
        assertEquals(listOf("logs [a, b]", "logs null", "log c", "alert 2 d", "status Starting"), recorder.events)
    }
}
