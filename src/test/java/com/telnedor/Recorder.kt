package com.telnedor

import com.telnedor.constant.Status

/** A client of the service: records each callback it gets, in order. */
class Recorder : IServiceCallback.Stub() {
    val events = mutableListOf<String>()

    override fun onServiceResetLogs(logs: MutableList<String>?) {
        events += "logs $logs"
    }

    override fun onServiceWriteLog(log: String?) {
        events += "log $log"
    }

    override fun onServiceAlert(type: Int, message: String?) {
        events += "alert $type $message"
    }

    override fun onServiceStatusChanged(status: Int) {
        events += "status ${Status.values()[status]}"
    }
}
