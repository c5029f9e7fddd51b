package com.norrinor.reactions

import android.content.Context
import android.graphics.Canvas
import android.os.Vibrator
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.norrinor.extensions.toBitmap

/**
 * Shows the chosen reaction. A long press opens a [ReactionSelector] over the activity, which then
 * gets the rest of the touch; a tap takes the chosen reaction back.
 */
class ReactionButton(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val vibratorService = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    private val label = ContextCompat.getDrawable(context, R.drawable.reaction_label)!!.toBitmap()
    val reactions = listOf(1 to R.drawable.reaction_like, 2 to R.drawable.reaction_love,
            3 to R.drawable.reaction_wow, 4 to R.drawable.reaction_sad)
            .map { Reaction(it.first, ContextCompat.getDrawable(context, it.second)!!, label) }
    private val none = ContextCompat.getDrawable(context, R.drawable.reaction_none)!!

    // Told of the reaction chosen, or of null when it is taken back.
    var listener: ((Reaction?) -> Unit)? = null

    var reaction: Reaction? = null
        set(value) {
            field = value
            invalidate()
        }

    var selector: ReactionSelector? = null
        set(value) {
            field = value
            // The rest of the gesture is the selector's: no parent may take it as a scroll.
            if (value != null) parent?.requestDisallowInterceptTouchEvent(true)
            value?.listener = object : ReactionSelectorListener {
                override fun onReactionSelected(reaction: Reaction) = choose(reaction)
                override fun onDismiss() {}
            }
        }

    init {
        setOnLongClickListener { post(LongPressedRunnable(this)) }
        setOnClickListener { if (reaction != null) choose(null) }
    }

    private fun choose(chosen: Reaction?) {
        reaction = chosen
        listener?.invoke(chosen)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val selector = selector ?: return super.onTouchEvent(e)
        // A cancelled gesture ends as a lift outside the board: dismissed, nothing chosen.
        if (e.action == MotionEvent.ACTION_CANCEL) selector.dismiss() else selector.onTouchEvent(e)
        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) this.selector = null
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val shown = reaction?.drawable ?: none
        shown.setBounds(0, 0, width, height)
        shown.draw(canvas)
    }
}
