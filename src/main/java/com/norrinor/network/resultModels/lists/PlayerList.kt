package com.norrinor.network.resultModels.lists

/** A row of a team's player list. */
class PlayerList
