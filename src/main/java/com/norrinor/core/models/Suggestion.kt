/*
 * Gson model holding one suggestion type; the field is mutable.
 */
package com.norrinor.core.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Suggestion(
        @Expose
        @SerializedName("type")
        var type: SuggestionTypes
)
