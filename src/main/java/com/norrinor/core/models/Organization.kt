/*
 * Parcelable Gson model of an organization, with id, name, photo, city, organizer name, colors and
 * whether the user follows it.
 */
package com.norrinor.core.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Organization(
        @Expose
        @SerializedName("id")
        val id: Int,

        @Expose
        @SerializedName("name")
        val name: String,

        @Expose
        @SerializedName("photo")
        val photo: String,

        @Expose
        @SerializedName("city")
        val city: String,

        @Expose
        @SerializedName("color")
        private val color: String,

        @Expose
        @SerializedName("font_color")
        private val fontColor: String,

        @Expose
        @SerializedName("organizer_name")
        val organizerName: String,

        @Expose
        @SerializedName("followed")
        var isFollowed: Boolean
) : Parcelable
