package com.norrinor.network.resultModels.career.player

/** A team of a player's career. */
class PlayerCareerTeam
