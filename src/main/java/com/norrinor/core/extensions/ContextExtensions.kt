/*
 * Small Context helpers that read the current screen orientation and the system power-saving
 * state.
 */
package com.norrinor.core.extensions

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.PowerManager

fun Context.isPortrait(): Boolean {
    return this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

fun Context.isPowerSaveMode(): Boolean {
    // PowerManager.isPowerSaveMode exists only from Lollipop, so older versions report false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val powerManager = this.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isPowerSaveMode
    }
    return false
}
