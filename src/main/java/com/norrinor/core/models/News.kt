package com.norrinor.core.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A news article as the backend sends it.
 */
data class News(
        @Expose
        @SerializedName("id")
        val id: Int,

        @Expose
        @SerializedName("title")
        val title: String,

        @Expose
        @SerializedName("description")
        val description: String?,

        @Expose
        @SerializedName("date")
        val date: String?,

        @Expose
        @SerializedName("image")
        val image: String,

        @Expose
        @SerializedName("body")
        val body: String,

        @Expose
        @SerializedName("share_link")
        val shareLink: String?,

        @Expose
        @SerializedName("reaction_info")
        val reactionInfo: ReactionInfo
)
