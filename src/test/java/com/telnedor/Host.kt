package com.telnedor

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.shell.MainReactPackage
import com.telnedor.bg.BoxService
import java.security.Security
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Plays the parts around the app's native side: React Native's (the context, the registered
 * packages' modules, the current activity) and Android's (the bound and started BoxService).
 */
class Host : AutoCloseable {
    private val keyStore = AndroidKeyStoreProvider().also { Security.addProvider(it) }
    val app = RuntimeEnvironment.getApplication() as MainApplication
    val react = ReactApplicationContext(app)
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val service = Robolectric.buildService(BoxService::class.java).create()
    val binder = service.get().onBind(Intent(app, BoxService::class.java))
    val packages: List<ReactPackage>
    val proxy: FreedProxy
    private var startId = 0

    init {
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BoxService::class.java), binder)
        react.onHostResume(activity)
        @Suppress("UNCHECKED_CAST")
        packages = ReactNativeHost::class.java.getDeclaredMethod("getPackages")
            .apply { isAccessible = true }.invoke(app.reactNativeHost) as List<ReactPackage>
        proxy = packages.filter { it !is MainReactPackage }.flatMap { it.createNativeModules(react) }
            .first { it.name == "FreedProxy" } as FreedProxy
        settle()
    }

    /** Calls a FreedProxy method as the JS app would; the list gets the promise's outcome. */
    fun call(method: (Promise) -> Unit): List<Any?> {
        val outcome = mutableListOf<Any?>()
        method(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Promise::class.java)) { _, m, args ->
            outcome += if (m.name == "resolve") args[0] else args[0].toString()
        } as Promise)
        settle()
        return outcome
    }

    /**
     * Runs the main looper and hands the service each start intent that the app sent. Robolectric
     * records bind intents among them; the app's start and stop intents are those with an action.
     */
    fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.action != null) service.withIntent(intent).startCommand(0, ++startId)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The user answers the VPN consent dialog that the app opened, if it opened one. */
    fun consent(granted: Boolean) {
        val request = shadowOf(activity).nextStartedActivityForResult ?: return
        react.onActivityResult(activity, request.requestCode, if (granted) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        settle()
    }

    override fun close() {
        Security.removeProvider(keyStore.name)
    }
}
