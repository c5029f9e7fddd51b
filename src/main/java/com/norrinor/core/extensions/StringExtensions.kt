/*
 * Returns a SpannableStringBuilder copy of the string with the first case-insensitive match of a
 * search text set in bold.
 */
package com.norrinor.core.extensions

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import java.util.Locale

fun String.boldMatchingText(textToBold: String): SpannableStringBuilder {
    return when {
        // Text that is empty or holds only spaces and control characters (all <= ' ') yields an
        // unstyled copy.
        textToBold.trim { it <= ' ' } == "" -> // Nothing to highlight
            SpannableStringBuilder().append(this)
        else -> {
            val spb = SpannableStringBuilder()
            val lowerTextToBold = textToBold.toLowerCase(Locale.getDefault())
            // Both strings are lowercased with the default locale, so matching ignores case; e.g.
            // "Hello World" with "world" gives start 6, end 11.
            val indexOfStartHighlight = this.toLowerCase(Locale.getDefault())
                .indexOf(lowerTextToBold)
            val indexOfEndHighlight = indexOfStartHighlight + lowerTextToBold.length
            // No match makes indexOf return -1, so only an unstyled copy is appended.
            if (indexOfStartHighlight >= 0 && indexOfEndHighlight >= 0) {
                spb.append(this)
                spb.setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexOfStartHighlight,
                    indexOfEndHighlight,
                    0
                )
            } else {
                spb.append(this)
            }
            spb
        }
    }
}
