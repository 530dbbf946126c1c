package com.telnedor.constant

/** The VPN service's state. Its ordinal crosses the binder, so the order is part of the protocol. */
enum class Status {
    Stopped,
    Starting,
    Started,
    Stopping,
}
