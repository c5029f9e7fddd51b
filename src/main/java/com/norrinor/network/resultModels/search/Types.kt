package com.norrinor.network.resultModels.search

// Search results of ProManagerAPI that no screen here reads yet.
class PlayerSearch
class TeamSearch
class TournamentSearch
