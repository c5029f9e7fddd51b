package com.norrinor.network.resultModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A named statistic; the highlighted one is shown apart from the rest. Serializable, so a list of
 * them can be a fragment argument.
 */
data class NameValue(
        @Expose
        @SerializedName("name")
        val name: String,

        @Expose
        @SerializedName("value")
        val value: Any?,

        @Expose
        @SerializedName("highlighted")
        val isHighlighted: Boolean
) : Serializable
