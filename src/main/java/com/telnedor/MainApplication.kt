/*
 * Sets up the application: it keeps a static reference to itself with lazily fetched system
 * services for code that has no Context, and configures the React Native host with the autolinked
 * packages plus FreedProxyPackage. The reference is set in attachBaseContext, which runs before
 * onCreate. From then on each lazy service is fetched once, on first access. onCreate then passes
 * the application context to go.Seq and initializes SoLoader.
 */
package com.telnedor

import android.app.Application
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import androidx.core.content.ContextCompat
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.PackageList
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost.getDefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.soloader.SoLoader
import go.Seq

class MainApplication : Application(), ReactApplication {

  companion object {
    /**
     * Set in attachBaseContext. Reading it, or any lazy service below, before then throws.
     */
    lateinit var application: MainApplication
    val notification by lazy {
      // The !! throws if the system returns no service; a lazy whose initializer throws tries
      // again on the next access.
      ContextCompat.getSystemService(application, NotificationManager::class.java)!!
    }

    val connectivity by lazy {
      ContextCompat.getSystemService(application, ConnectivityManager::class.java)!!
    }

    val packageManager by lazy {
      application.packageManager
    }
    val powerManager by lazy {
      ContextCompat.getSystemService(application, PowerManager::class.java)!!
    }
    val notificationManager by lazy {
      ContextCompat.getSystemService(application, NotificationManager::class.java)!!
    }
    val wifiManager by lazy {
      ContextCompat.getSystemService(application, WifiManager::class.java)!!
    }
    val clipboard by lazy {
      ContextCompat.getSystemService(application, ClipboardManager::class.java)!!
    }
  }

  override fun attachBaseContext(base: Context?) {
    super.attachBaseContext(base)
    application = this
  }


  override val reactNativeHost: ReactNativeHost =
      object : DefaultReactNativeHost(this) {
        // Adds FreedProxyPackage by hand to the autolinked list, which makes the module named
        // FreedProxy available to JavaScript.
        override fun getPackages(): MutableList<ReactPackage> =
            PackageList(this).packages.apply {
              // Packages that cannot be autolinked yet can be added manually here, for example:
              add(FreedProxyPackage())
            }

        override fun getJSMainModuleName(): String = "index"

        // With developer support off, the JS bundle comes from the app rather than a dev server.
        override fun getUseDeveloperSupport(): Boolean = false

        // Runs the old architecture on the Hermes engine.
        override val isNewArchEnabled: Boolean = false
        override val isHermesEnabled: Boolean = true
      }

  override val reactHost: ReactHost
    get() = getDefaultReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()
    Seq.setContext(applicationContext)
    // The false argument initializes SoLoader without native exopackage support.
    SoLoader.init(this, false)
  }


}
