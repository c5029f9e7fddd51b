package com.norrinor.reactions

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewOutlineProvider
import com.norrinor.reactions.CommonDimen.SPACING
import com.norrinor.reactions.Reaction.State.MINI
import com.norrinor.reactions.Reaction.State.NORMAL

/**
 * Draws the board upon which the reactions are drawn.
 *
 * Calculates and sets params for display size and positioning, margins, etc.
 *
 * Also handles the board shadow with a shadow hack.
 */
internal class Board(val context: Context,
                     internal val anchorView: View,
                     reactionCount: Int) {

    companion object {
        // Set to true to enable displaying debugging lines
        val DEBUG = false

        // Animation duration of board transition during state changes.
        val ANIM_TRANSLATE_DURATION = 300L

        // Margin spacing between the anchor and the selector.
        val ANCHOR_SPACING = getPx(32)

        // Margin spacing between the the selector and the edge of the display.
        val DISPLAY_BORDER_MARGIN = getPx(16)
    }

    val paint: Paint
    val paintShadow: Paint

    // Height of the board used for the "normal" sized Reactions (the default state)
    val HEIGHT_NORMAL = NORMAL.size() + SPACING * 2

    // Height of the board used for the "minified" Reactions.
    val HEIGHT_MINIMIZED: Int

    // Width of the board
    val WIDTH = (NORMAL.size() * reactionCount) + (SPACING * (reactionCount + 1))

    // Height of the board
    var height = HEIGHT_NORMAL

    // Width of the board
    var width = WIDTH

    // X pos, aligned with the anchor and kept on screen.
    var x: Int

    // Y pos, above the anchor.
    var y: Int

    // The current state of the reaction selector.
    var selectorState = ReactionSelector.State.NORMAL

    init {

        // Board height for reactions in the MINI state, including spacing.
        HEIGHT_MINIMIZED = MINI.size(this, reactionCount) + SPACING * 2

        // Align the board horizontally with the anchor.
        x = if (displaySize(context).x < anchorX + width.plus(DISPLAY_BORDER_MARGIN)) {
            // Prevents the board from being off-screen to the right.
            anchorX - Math.abs((anchorX + width) - displaySize(context).x) - DISPLAY_BORDER_MARGIN
        } else {
            anchorX
        }

        // Computed once from the initial height, so the board's bottom sits ANCHOR_SPACING above
        // the anchor's top.
        y = anchorY - ANCHOR_SPACING - height

        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.board)
            setShadowLayer(4.0f, 0.0f, 2.0f, Color.GRAY)
        }
        paintShadow = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.boardShadow)
        }
    }

    val anchorX: Int
        get() {
            // Read fresh on every access, in window coordinates, so drawing follows the anchor if
            // it moves.
            val anchorLoc = IntArray(2)
            anchorView.getLocationInWindow(anchorLoc)
            return anchorLoc[0]
        }

    val anchorY: Int
        get() {
            val anchorLoc = IntArray(2)
            anchorView.getLocationInWindow(anchorLoc)
            return anchorLoc[1]
        }

    /**
     * NOTE: Yes, there is built-in [Paint] drawing. But not on older versions of Android.
     * So for Pre API 21, we mirror the board (same dimen & rounding) manually.
     */
    fun drawBoard(canvas: Canvas) {
        // A radius of half the height makes both ends fully round, at either board height.
        val rx = height / 2.0f
        val ry = height / 2.0f

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The shadow rect is 3 px larger on every side and drawn first, so the board covers it
            // except for a 3 px rim.
            val offset = 3f
            canvas.drawRoundRect(
                RectF(x.f - offset,
                        anchorY.f - ANCHOR_SPACING - height.f - offset,
                        x.f + width + offset,
                        anchorY.f - ANCHOR_SPACING + offset),
                rx, ry, paintShadow)
        }

        if (DEBUG) showDebugLines(canvas)

        // Shadow is defined in Paint.
        canvas.drawRoundRect(
                RectF(
                        x.f,
                        anchorY.f - ANCHOR_SPACING - height,
                        x.f + width,
                        anchorY.f - ANCHOR_SPACING),
                rx, ry, paint)
    }

    /**
     * Red lines mark the board's x and y, and green lines mark the anchor's, each spanning the
     * display.
     */
    internal fun showDebugLines(canvas: Canvas) {
        val xLeft = x.f
        val xRight = x.f
        val xStartY = 0f
        val xEndY = displaySize(context).y.f
        val debugPaint = Paint().apply {
            strokeWidth = 2f
            color = Color.RED
        }
        canvas.drawLine(xLeft, xStartY, xRight, xEndY, debugPaint)

        val yStartX = 0f
        val yEndX = displaySize(context).x.f
        val yTop = y.f
        val yBottom = y.f
        val debugPaintY = Paint().apply {
            strokeWidth = 2f
            color = Color.RED
        }
        canvas.drawLine(yStartX, yTop, yEndX, yBottom, debugPaintY)


        val xLeftAnchor = anchorX.f
        val xRightAnchor = anchorX.f
        val yStartY = 0f
        val yEndY = displaySize(context).y.f
        val debugPaintAncX = Paint().apply {
            strokeWidth = 2f
            color = Color.GREEN
        }
        canvas.drawLine(xLeftAnchor, yStartY, xRightAnchor, yEndY, debugPaintAncX)

        val xTopAnchor = anchorY.f
        val xBottomAnchor = anchorY.f
        val yStartAX = 0f
        val yEndAX = displaySize(context).x.f
        val debugPaintAncY = Paint().apply {
            strokeWidth = 2f
            color = Color.GREEN
        }
        canvas.drawLine(yStartAX, xTopAnchor, yEndAX, xBottomAnchor, debugPaintAncY)
    }

    /**
     * ViewOutlineProvider exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    inner class BoardOutline : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // These bounds and this radius match drawBoard, so the elevation shadow lines up with
            // the painted board.
            outline.setRoundRect(x, anchorY - ANCHOR_SPACING - height, x + width, anchorY - ANCHOR_SPACING, height / 2f)
        }
    }
}
