package com.norrinor.core.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A post's reaction counts by reaction id, and the id of the user's own reaction (null if none).
 */
data class ReactionInfo(
        @Expose
        @SerializedName("counts")
        val counts: Map<Int, Int>,

        @Expose
        @SerializedName("user_reaction")
        val userReaction: Int?
)
