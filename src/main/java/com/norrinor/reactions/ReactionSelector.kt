/*
 * Shows a floating strip of reactions above an anchor view and lets the user pick one by pressing
 * and dragging across it. Construction starts an enter animation that slides the board from the
 * anchor's position to its resting y while fading in. Only when that animation ends does the state
 * leave LOCKED, so touches are accepted. onDraw paints the board, then each reaction's drawable
 * and a label whose size follows the reaction's animated size. Touch down and move update
 * selectedReaction from raw coordinates; touch up runs dismiss, which locks input, reverses the
 * animation and removes the view, then reports the selection to listener.
 */
package com.norrinor.reactions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import kotlin.properties.Delegates

/**
 * This class is used to display a selector menu with reactions.
 *
 * The appearance of the selector is animated as soon as it is created,
 * and it removes itself from its parent once dismissed.
 *
 * ```
 * val selector = ReactionSelector(context, anchorView, reactions)
 * ```
 *
 */
@SuppressLint("ViewConstructor")
class ReactionSelector(context: Context, val anchorView: View, val reactions: List<Reaction>) : View(context) {
    companion object {
        /**
         * Duration in milliseconds shared by the board height animators and
         * animateReactionToState.
         */
        val CHOOSE_ANIMATION_DURATION = 60L
    }

    var listener : ReactionSelectorListener? = null;

    val vibratorService: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * Represents a state of the selector
     * LOCKED - a locked state indicates that no input should be received
     * NORMAL - a normal state indicates that the board is expanded but not in a choosing state
     * CHOOSING - a choosing state indicates that the user is currently long pressing (hovering) on board
     */
    enum class State {
        LOCKED, NORMAL, CHOOSING
    }

    /**
     * Starts LOCKED so touches are ignored until the enter animation's end listener moves it to
     * NORMAL; dismiss sets it back to LOCKED.
     */
    var state by Delegates.observable(State.LOCKED, { _, _, _ -> })
    internal val board = Board(context, anchorView, reactions.size)
    val enterAnimation: AnimatorSet
    var selectedReaction: Reaction? by Delegates.observable<Reaction?>(null, { _, _, _ -> })
    /**
     * Built only on API 21 and above, where view outlines exist, and null below; onDraw installs
     * it as the outline provider on those versions.
     */
    internal val outlineShadowProvider: Board.BoardOutline? =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) board.BoardOutline() else null

    init {
        // ObjectAnimator drives the board's y through its property setter, from anchorY to the
        // board's resting y; each step invalidates so onDraw repaints at the new position.
        val yTranslateAnim = ObjectAnimator.ofInt(board, "y", board.anchorY, board.y)
        yTranslateAnim.addUpdateListener { invalidate() }
        val alphaAnim = ValueAnimator.ofFloat(0f, 1f)
        alphaAnim.addUpdateListener {
            alpha = it.animatedValue as Float
            invalidate()
        }
        enterAnimation = AnimatorSet().apply {
            playTogether(yTranslateAnim, alphaAnim)
            interpolator = DecelerateInterpolator(3f)
            duration = Board.ANIM_TRANSLATE_DURATION
            addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    state = State.NORMAL
                }
            })
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        enterAnimation.start()

        // Lays each reaction out left to right from the board's left edge, using the target width
        // for its current state.
        reactions.forEach {
            it.x = calculateReactionX(it)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            elevation = 8f
        }
    }

    /**
     * A getter, so each access builds a new animator from the board's current height to
     * HEIGHT_MINIMIZED; the caller must start it.
     */
    val boardChoosingAnim: ObjectAnimator
        get() = ObjectAnimator.ofInt(board, "height", board.height, board.HEIGHT_MINIMIZED).apply {
            duration = CHOOSE_ANIMATION_DURATION
            addUpdateListener { invalidate() }
        }

    val boardNormalAnim: ObjectAnimator
        get() = ObjectAnimator.ofInt(board, "height", board.height, board.HEIGHT_NORMAL).apply {
            duration = CHOOSE_ANIMATION_DURATION
            addUpdateListener { invalidate() }
        }

    override fun onDraw(canvas: Canvas) {
        board.drawBoard(canvas)
        reactions.forEach {
            drawReactionInBoard(canvas, it)
            drawReactionLabels(canvas, it)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(outlineShadowProvider)
        }
    }

    fun drawReactionInBoard(canvas: Canvas, reaction: Reaction) {
        // Pins each reaction's bottom edge SPACING above the bottom of the board at normal height,
        // so a reaction that grows extends upward rather than down.
        reaction.y = board.y + board.HEIGHT_NORMAL - CommonDimen.SPACING - reaction.size
        val rect = Rect(reaction.x, reaction.y, reaction.x + reaction.size, reaction.y + reaction.size)
        reaction.drawable.setBounds(rect)
        reaction.drawable.draw(canvas)
    }

    fun drawReactionLabels(canvas: Canvas, reaction: Reaction) {
        // The label appears only once the reaction grows beyond the normal size: size 60 with a
        // normal size of 40 gives a label 40 wide, while size 40 or less gives a width of 0 or
        // below and the method returns before drawing.
        val bitmapWidth = (reaction.size - Reaction.State.NORMAL.size()) * 2f
        val bitmapHeight = bitmapWidth / reaction.ratioWH
        // Alpha follows how close size is to the target size for the reaction's state, by integer
        // division, and reaches 255 when they are equal.
        reaction.labelPaint.alpha = 255 * reaction.size / reaction.state.size(board, reactions.size)
        if (bitmapWidth <= 0 || bitmapHeight <= 0) return
        val left = (reaction.x + reaction.size / 2) - (bitmapWidth / 2f)
        // Centres the label horizontally on the reaction and puts its bottom 30 px above the
        // reaction's top.
        val top = reaction.y - 30 - bitmapHeight
        canvas.drawBitmap(reaction.labelBitmap, null,
                RectF(left, top, left+bitmapWidth, top + bitmapHeight), reaction.labelPaint)
    }

    /**
     * Adds up the target widths of every reaction before this one, plus SPACING after each,
     * starting SPACING in from board.x. With board.x 20, SPACING 8 and two earlier reactions of
     * size 40, the result is 28 + 48 + 48 = 124. It uses target sizes, not animated ones, so the
     * result is where the reaction will rest. A reaction not found by equality keeps its current
     * x.
     */
    fun calculateReactionX(reaction: Reaction) : Int {
        var x = board.x + CommonDimen.SPACING
        reactions.forEach {
            if (it == reaction) {
                return x
            }
            x += it.state.size(board, reactions.size) + CommonDimen.SPACING
        }
        return reaction.x
    }

    /**
     * Sets the new state first, so that state.size and calculateReactionX already use the target
     * size. It then animates size and x together, invalidating on each frame; only this reaction
     * is animated.
     */
    fun animateReactionToState(reaction: Reaction, state: Reaction.State) {
        reaction.state = state
        val sizeState = PropertyValuesHolder.ofInt("size", reaction.size, state.size(board, reactions.size))
        val x = PropertyValuesHolder.ofInt("x", reaction.x, calculateReactionX(reaction))
        val animator = ObjectAnimator.ofPropertyValuesHolder(reaction, sizeState, x).apply {
            duration = CHOOSE_ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { invalidate() }
        }
        animator.start()
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Returning false from ACTION_DOWN means the view receives no further events of
                // that gesture.
                if (state == State.LOCKED) {
                    return false;
                }
                // The vertical hit area reaches beyond the board by the anchor height plus
                // ANCHOR_SPACING on both sides, so a drag that starts at the anchor still counts
                // as being on the board.
                val anchorSpace = anchorView.height + Board.ANCHOR_SPACING;
                val x = (board.x+ CommonDimen.SPACING..board.x + board.width - CommonDimen.SPACING).contains(e.rawX.toInt())
                val y = (board.y - anchorSpace..board.y + board.height + anchorSpace).contains(e.rawY.toInt())
                // Inside the area, a reaction is chosen when rawX falls within its target width,
                // widened by half a SPACING on each side. Where bounds overlap, the later reaction
                // wins, and if none matches the previous selection stays. Outside the area the
                // selection is cleared, but only when the list is non-empty.
                reactions.forEach {
                    if (x && y) {
                        if ((it.x - CommonDimen.SPACING / 2..it.x + it.state.size(board, reactions.size) +
                                        CommonDimen.SPACING / 2).contains(e.rawX.toInt())) {
                            selectedReaction = it
                        }
                    } else {
                        selectedReaction = null
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // dismiss runs first, so the listener receives onDismiss before
                // onReactionSelected.
                dismiss()
                selectedReaction?.let {
                    listener?.onReactionSelected(it)
                }
                selectedReaction = null
            }
            else -> return false;
        }
        return true;
    }

    /**
     * Locks input at once, then plays the enter animation backwards: board y returns to anchorY
     * and alpha falls to 0, with the same interpolator and duration. When it ends, the view
     * removes itself from its parent if that parent is a ViewGroup.
     */
    fun dismiss() {
        state = State.LOCKED
        listener?.onDismiss();
        val yAnim = ObjectAnimator.ofInt(board, "y", board.y, board.anchorY).apply {
            addUpdateListener { invalidate() }
        }
        val alphaAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                alpha = it.animatedValue as Float
                invalidate()
            }
        }
        AnimatorSet().apply {
            interpolator = DecelerateInterpolator(3f)
            duration = Board.ANIM_TRANSLATE_DURATION
            playTogether(yAnim, alphaAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    (parent as? ViewGroup)?.removeView(this@ReactionSelector)
                }
            })
        }.also {
            it.start()
        }
    }
}
