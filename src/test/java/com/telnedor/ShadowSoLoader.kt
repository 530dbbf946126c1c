// Stand-in for the device's native library loader: on the JVM there are no native libraries to
// load, and SoLoader.init fails there (no nativeLibraryDir).
package com.telnedor

import android.content.Context
import com.facebook.soloader.SoLoader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(SoLoader::class)
class ShadowSoLoader {
    companion object {
        @Implementation
        @JvmStatic
        fun init(context: Context, exoPackage: Boolean) {
        }
    }
}
