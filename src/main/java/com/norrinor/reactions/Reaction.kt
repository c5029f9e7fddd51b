package com.norrinor.reactions

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable

/**
 * A reaction as the selector draws it. x, y and size are set by the selector and its animators;
 * id is what the server stores.
 */
class Reaction(val id: Int, val drawable: Drawable, val labelBitmap: Bitmap) {

    enum class State(private val dp: Int) {
        NORMAL(40), MINI(28);

        fun size() = getPx(dp)

        internal fun size(board: Board, count: Int) = size()
    }

    var state = State.NORMAL
    var x = 0
    var y = 0
    var size = state.size()
    val labelPaint = Paint()
    val ratioWH = labelBitmap.width.f / labelBitmap.height
}
