/*
 * Helpers for the reactions code: dp-to-pixel conversion, float rounding, screen size, system bar
 * heights and a process-wide view id generator.
 */
package com.norrinor.reactions

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * Uses the system density rather than a context's and truncates: at density 2.75, 10 dp gives 27
 * px.
 */
fun getPx(dp: Int) = (Resources.getSystem().displayMetrics.density * dp).toInt()

fun Float.round() = Math.round(this)

fun displaySize(context: Context): Point {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size
}

fun Context.statusBarHeight(): Int {
    // Looks up the framework dimension by name and returns 0 where the platform does not define
    // it.
    val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
}

fun Context.navigationBarHeight(): Int {
    val resId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
}

private val sNextGeneratedId = AtomicInteger(1)


/**
 * Hands out ids from 1 to 0x00FFFFFF, then wraps to 1; a failed compare-and-set means another
 * thread took that value, so the loop retries.
 */
fun generateViewId(): Int {
    while (true) {
        val result = sNextGeneratedId.get()
        var newValue = result + 1
        if (newValue > 0x00FFFFFF) newValue = 1 // Roll over to 1, not 0.
        if (sNextGeneratedId.compareAndSet(result, newValue)) {
            return result
        }
    }
}

val Int.f get() = toFloat()
