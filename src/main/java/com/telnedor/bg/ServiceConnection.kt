package com.telnedor.bg

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.telnedor.IService
import com.telnedor.IServiceCallback
import com.telnedor.constant.Status

/**
 * The app's binding to [BoxService]: it keeps the status that the service last reported and tells
 * [callback] of each change. Alerts and log lines from the service go to logcat.
 */
class ServiceConnection(
    private val context: Context,
    private val callback: Callback,
) : IServiceCallback.Stub(), android.content.ServiceConnection {

    interface Callback {
        fun onServiceStatusChanged(status: Status)
    }

    var status = Status.Stopped
        private set
    private var service: IService? = null
    private var bound = false

    fun connect() {
        bound = context.bindService(Intent(context, BoxService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    /** Unbinds if bound; either way the status goes back to Stopped. */
    fun disconnect() {
        if (bound) {
            service?.unregisterCallback(this)
            context.unbindService(this)
            bound = false
        }
        service = null
        onServiceStatusChanged(Status.Stopped.ordinal)
    }

    fun reconnect() {
        disconnect()
        connect()
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = IService.Stub.asInterface(binder) ?: return
        this.service = service
        service.registerCallback(this)
        onServiceStatusChanged(service.status)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
        onServiceStatusChanged(Status.Stopped.ordinal)
    }

    override fun onServiceStatusChanged(status: Int) {
        this.status = Status.values()[status]
        callback.onServiceStatusChanged(this.status)
    }

    override fun onServiceAlert(type: Int, message: String?) {
        Log.e(TAG, "alert $type: $message")
    }

    override fun onServiceResetLogs(logs: MutableList<String>?) {
        logs?.forEach { Log.i(TAG, it) }
    }

    override fun onServiceWriteLog(log: String?) {
        Log.i(TAG, log.orEmpty())
    }

    companion object {
        const val TAG = "ServiceConnection"
    }
}
