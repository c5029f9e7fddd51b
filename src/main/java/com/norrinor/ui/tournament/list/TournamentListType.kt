package com.norrinor.ui.tournament.list

/** Which tournaments a list shows; sent as the "type" query through toString(). */
enum class TournamentListType
