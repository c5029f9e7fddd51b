/*
 * Converts any Drawable into a Bitmap. A BitmapDrawable's existing bitmap is reused; any other
 * drawable is rendered onto a new ARGB_8888 canvas.
 */
package com.norrinor.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        if (this.bitmap != null) {
            return this.bitmap
        }
    }
    val bitmap: Bitmap
    if (this.intrinsicWidth > 0 && this.intrinsicHeight > 0) {
        bitmap = Bitmap.createBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888)
    } else {
        // Drawables that report no intrinsic size, such as -1, get a 1x1 bitmap.
        bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    val canvas = Canvas(bitmap)
    // Without these bounds the drawable would paint into an empty rect and the bitmap would stay
    // blank.
    this.setBounds(0, 0, canvas.width, canvas.height)
    this.draw(canvas)
    return bitmap
}
