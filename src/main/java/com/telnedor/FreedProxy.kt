/*
 * Exposes VPN control to JavaScript as a React Native module. A start call stores the config in
 * secure preferences, asks the user for VPN consent when Android requires it, and then reconnects
 * the service binding and starts the box service. One pending start promise is kept between the
 * call and the consent result, and each path that ends a start resolves or rejects it and then
 * clears it. Other methods stop the service, report its status, and open the battery and autostart
 * settings screens.
 */
package com.telnedor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.VpnService
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.core.content.edit
import com.facebook.react.bridge.BaseActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.telnedor.bg.BoxService
import com.telnedor.bg.ServiceConnection
import com.telnedor.constant.Status
import com.telnedor.utils.MIUIUtils
import com.telnedor.utils.getSecurePrefs
import java.io.IOException
import java.security.GeneralSecurityException

class FreedProxy(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * Pending start promise. While it is non-null a start is in progress, so a second start is
     * rejected with E_BUSY until this one is settled and cleared.
     */
    private var vpnPromise: Promise? = null
    /**
     * The consent activity is launched with this request code, and onActivityResult only acts on
     * results that carry it.
     */
    private val vpnRequestCode = 0
    private val serviceConnection = ServiceConnection(reactContext, object : ServiceConnection.Callback {
        override fun onServiceStatusChanged(status: Status) {
        }

    })

    init {
        reactContext.addActivityEventListener(object : BaseActivityEventListener() {
            override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
                // Results with other request codes, or results that arrive when no start is
                // pending, are ignored.
                if (requestCode == vpnRequestCode && vpnPromise != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        // ✅ VPN permission granted
                        safeStartVpn()
                    } else {
                        vpnPromise?.reject("E_PREPARE_ERROR", "Prepare VPN failed")
                        vpnPromise = null
                    }
                }
            }
        })
        serviceConnection.connect()
    }

    override fun getName(): String {
        return "FreedProxy"
    }

    @ReactMethod
    @Throws(IOException::class, GeneralSecurityException::class)
    fun startVPNService(configContent: String, promise: Promise) {
        if (vpnPromise != null) {
            promise.reject("E_BUSY", "VPN already starting")
            return
        }

        vpnPromise = promise
        // The config is written before the activity and permission checks, so it stays stored even
        // if the start is then rejected. A failed write rejects the start and clears the pending one.
        try {
            saveConfigProfile(configContent)
        } catch (e: Exception) {
            vpnPromise?.reject("E_START_SERVICE", e)
            vpnPromise = null
            return
        }

        val activity = currentActivity
        if (activity == null) {
            vpnPromise?.reject("E_NO_ACTIVITY", "Activity not ready")
            vpnPromise = null
            return
        }

        // VpnService.prepare returns an intent when the user has not yet granted consent and null
        // when consent is already in place. With an intent, the start finishes in the activity
        // result listener set up in init.
        val prepareIntent = VpnService.prepare(activity)
        if (prepareIntent != null) {
            activity.startActivityForResult(prepareIntent, vpnRequestCode)
        } else {
            safeStartVpn()
        }
    }

    /** React drops the module on reload or close; the binding would keep it and its listener alive. */
    override fun invalidate() {
        serviceConnection.disconnect()
    }

    @ReactMethod
    fun stopVPNService(promise: Promise) {
        try {
            BoxService.stop()

            serviceConnection.disconnect()

            // Resolves true only if both calls return without throwing; otherwise the promise is
            // rejected with E_STOP_ERROR.
            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("E_STOP_ERROR", e)
        }
    }

    /**
     * Finishes a pending start, whether it comes straight from startVPNService or from the consent
     * result. The finally block clears the promise on success and on failure alike, so a later
     * start is not blocked.
     */
    private fun safeStartVpn() {
        try {
            // Binds again before starting, because stopVPNService disconnects the binding.
            serviceConnection.reconnect()
            BoxService.start()
            vpnPromise?.resolve(true)

        } catch (e: Exception) {
            e.message?.let { Log.e("123", it) }
            vpnPromise?.reject("E_START_SERVICE", e)
        } finally {
            vpnPromise = null
        }
    }


    @ReactMethod
    fun getVPNStatus(promise: Promise) {
        try {
            promise.resolve(serviceConnection.status.name)
        } catch (e: Exception) {
            promise.reject("E_STATUS_ERROR", e)
        }
    }

    @ReactMethod
    fun requestIgnoreBatteryOptimization(promise: Promise) {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
            data = Uri.parse("package:${reactContext.packageName}")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // The screen is launched from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
        // The promise resolves true once the screen is launched, not with the user's choice.
        reactContext.startActivity(intent)
        promise.resolve(true)
    }

    @ReactMethod
    fun isIgnoringBatteryOptimization(promise: Promise) {
        val powerManager = reactContext.getSystemService(PowerManager::class.java)
        // Falls back to false when no PowerManager is returned.
        val isIgnoring = powerManager?.isIgnoringBatteryOptimizations(reactContext.packageName) ?: false
        promise.resolve(isIgnoring)
    }
    @ReactMethod
    fun openAutoStart() {
        if (MIUIUtils.isMIUI()) {
            MIUIUtils.openPermissionSettings(reactContext)
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:${reactContext.packageName}")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            reactContext.startActivity(intent)
        }
    }
    @Throws(IOException::class, GeneralSecurityException::class)
    private fun saveConfigProfile(configContent: String) {
        val securePrefs = reactContext.getSecurePrefs()
        // Writes under the key "config", replacing any earlier value, and edit applies the change
        // asynchronously. Errors from getSecurePrefs propagate to startVPNService, which rejects
        // the start.
        securePrefs.edit {
            putString("config", configContent)
        }
    }

}
