/*
 * Looks up a string resource by its name at runtime and can fill in format arguments.
 */
package com.norrinor.extensions

import android.content.Context

fun Context.getStringByName(name: String, args: Array<String>?): String? {
    val resourceId = this.resources.getIdentifier(name, "string", this.packageName)

    // getIdentifier returns 0 when no string of that name exists, so the function returns null
    // instead of throwing.
    if(resourceId == 0) {
        return null
    } else {
        return when {
            args == null -> getString(resourceId)
            else -> getString(resourceId, *args)
        }
    }
}
