package com.telnedor.utils

import android.content.Context
import android.content.Intent

object MIUIUtils {
    /** MIUI sets this system property; other systems leave it empty. */
    fun isMIUI(): Boolean {
        val get = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
        return !(get.invoke(null, "ro.miui.ui.version.name") as String?).isNullOrEmpty()
    }

    /** Opens MIUI's permission editor for this app, where auto-start is allowed. */
    fun openPermissionSettings(context: Context) {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
            putExtra("extra_pkgname", context.packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
