package com.norrinor.core.utils.socialbar

import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.widget.TextView
import com.norrinor.core.di.Navigator
import com.norrinor.core.models.ReactionInfo
import com.norrinor.core.utils.AppState
import com.norrinor.reactions.Reaction
import com.norrinor.reactions.ReactionButton

/**
 * The social bar under a post; the common component injects its app state and navigator.
 */
class SocialBarUtils {

    lateinit var appState: AppState

    lateinit var navigator: Navigator

    /**
     * Shows each reaction's count in the summary and the user's reaction on the button; the
     * listener gets the reaction chosen, or null when the user takes it back.
     */
    fun bind(reactionButton: ReactionButton, reactionSummary: TextView, reactionInfo: ReactionInfo,
             listener: ReactionSelectedListener) {
        val summary = SpannableStringBuilder()
        reactionButton.reactions.filter { it.id in reactionInfo.counts }.forEach {
            // A copy of the art, as the button and the selector set the bounds of their own.
            val art = it.drawable.constantState!!.newDrawable()
            art.setBounds(0, 0, reactionSummary.lineHeight, reactionSummary.lineHeight)
            summary.append(" ").setSpan(ImageSpan(art), summary.length - 1, summary.length, 0)
            summary.append(" ${reactionInfo.counts[it.id]} ")
        }
        reactionSummary.text = summary
        reactionButton.reaction = reactionButton.reactions.find { it.id == reactionInfo.userReaction }
        reactionButton.listener = { listener.onReactionSelected(it) }
    }

    fun interface ReactionSelectedListener {
        fun onReactionSelected(reaction: Reaction?)
    }
}
