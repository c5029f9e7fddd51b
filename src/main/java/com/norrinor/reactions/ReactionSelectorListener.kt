/*
 * Callbacks of a ReactionSelector; ReactionButton implements them to record the chosen reaction.
 */
package com.norrinor.reactions

interface ReactionSelectorListener {
    fun onReactionSelected(reaction: Reaction)
    fun onDismiss()
}
