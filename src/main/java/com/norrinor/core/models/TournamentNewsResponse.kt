package com.norrinor.core.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response wrapper holding the list of news.
 */
data class TournamentNewsResponse(
    @Expose
    @SerializedName("news")
    var news: List<News>
)
