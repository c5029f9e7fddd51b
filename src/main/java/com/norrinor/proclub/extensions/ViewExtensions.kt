/*
 * Extension helpers for views: hiding the soft keyboard, forwarding edited text to a callback, and
 * turning values into visibility states.
 */
package com.norrinor.proclub.extensions

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The view's window token picks the window whose keyboard is dismissed, and flag 0 adds no
    // extra hide options.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.watchText(onTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Passes the whole current text, not just the changed range, on every edit.
            onTextChanged(s.toString())
        }
    })
}

// A resource id of 0 hides the view instead of setting text; any other shows it again.
fun TextView.setTextOrHide(stringRes: Int) {
    if (stringRes == 0) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        setText(stringRes)
    }
}

/**
 * False maps to GONE, so the view also gives up its layout space.
 */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE
