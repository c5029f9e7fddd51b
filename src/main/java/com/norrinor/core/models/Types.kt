package com.norrinor.core.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The kinds of post a reaction is set on; sent through toString(). */
enum class PostType { NEWS }

/** Suggestion types as the backend names them. */
enum class SuggestionTypes

/** The entities a gallery belongs to; sent through toString(). */
enum class GalleryEntityType

/** Result of an admin action. */
class SuccessResult

// Response types of ProManagerAPI that no screen here reads yet.
class Certificate
class CityList
class Committee
class Country
class IdName
class OrganizationInfo
class Tournament

/** A user; an image upload answers with it and its new image path. */
class User(
        @Expose
        @SerializedName("image_url")
        val imageUrl: String?
)
