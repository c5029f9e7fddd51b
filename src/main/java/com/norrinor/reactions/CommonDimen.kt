package com.norrinor.reactions

object CommonDimen {
    // Space between the reactions and around them on the board.
    val SPACING = getPx(8)
}
