package com.norrinor.network.resultModels.career.player

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A team of a player's career: its name and the season the player spent there. */
data class PlayerCareerTeam(
        @Expose
        @SerializedName("name")
        val name: String,

        @Expose
        @SerializedName("season")
        val season: String
)
