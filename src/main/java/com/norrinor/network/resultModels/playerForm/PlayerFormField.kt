package com.norrinor.network.resultModels.playerForm

/** A field of the player form. */
class PlayerFormField
