package com.norrinor.network.resultModels

// Response types of ProManagerAPI that no screen here reads yet.
class AdvKeyPath
class ExternalDocument
class Media
class Membership
class MembershipType
class Season
class VersionCheckResponse
