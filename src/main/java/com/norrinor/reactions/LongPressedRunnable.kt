package com.norrinor.reactions

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Vibrates and attaches a new reaction selector for the [ReactionButton] to the activity's root [ViewGroup].
 */
internal class LongPressedRunnable(private val button: ReactionButton) : Runnable {

    override fun run() {

        // The cool pop vibration on press
        // NOTE: Only if the vibrator is available.
        val vibrator = button.vibratorService
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(20)
        }

        // button.context must itself be an Activity, otherwise this cast throws.
        val activity = button.context as Activity
        val decorView = activity.window.decorView.findViewById<View>(android.R.id.content)
        // Adding to the window's top-level view lets the selector overlay all the content.
        val rootView = decorView!!.rootView
        val rootViewGroup = rootView as ViewGroup

        val selector = ReactionSelector(
                context = button.context,
                anchorView = button,
                reactions = button.reactions
        ).apply {
            tag = "REACTION_SELECTOR"
        }
        button.selector = selector
        // Removes any earlier selector, so only one is attached at a time. The new one is not
        // added yet, so the lookup cannot find it.
        if (rootViewGroup.findViewWithTag<View>("REACTION_SELECTOR") != null)
            rootViewGroup.removeView(rootViewGroup.findViewWithTag<View>("REACTION_SELECTOR"))

        rootViewGroup.addView(button.selector)
    }
}
