/*
 * Parcelable Gson model of a named document; its "mandatory" flag is stored privately and exposed
 * read-only through isMandatory.
 */
package com.norrinor.core.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Document(
        @Expose
        @SerializedName("name")
        val name: String,

        @Expose
        @SerializedName("mandatory")
        private val mandatory: Boolean
) : Parcelable {
        /**
         * Read-only view of the private flag, so callers cannot change it.
         */
        val isMandatory: Boolean
                get() = mandatory
}
