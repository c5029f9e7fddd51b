package com.norrinor.extensions

// The build flavor of this app is "norrinor"
fun isAtleague() = "atleague" == "norrinor"
