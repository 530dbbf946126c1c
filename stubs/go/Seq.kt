// Stand-in for the runtime of the Go VPN core bound with gomobile, which can't be had here: it keeps
// the application context that the core would use. No native library is loaded.
package go

import android.content.Context

object Seq {
    var context: Context? = null
        private set

    @JvmStatic
    fun setContext(context: Context) {
        this.context = context
    }
}
