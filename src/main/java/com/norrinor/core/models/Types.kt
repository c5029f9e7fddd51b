package com.norrinor.core.models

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
class User
