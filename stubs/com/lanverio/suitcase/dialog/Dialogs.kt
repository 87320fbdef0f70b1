// Stand-in for com.lanverio.suitcase.dialog (the author's utility library, not served): one-button
// material-dialogs 0.9.x dialogs.
package com.lanverio.suitcase.dialog

import android.content.Context
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Shows a dialog with a [title], a [message] and one [button] that closes it
 * @param callback Called when the button is pressed
 * @return The dialog shown
 */
fun Context.neutralDialog(@StringRes title: Int, message: String, @StringRes button: Int,
                          callback: ((MaterialDialog, DialogAction) -> Unit)? = null): MaterialDialog {
    val builder = MaterialDialog.Builder(this)
        .title(title)
        .content(message)
        .positiveText(button)
    if (callback != null) {
        builder.onPositive { dialog, which -> callback(dialog, which) }
    }
    return builder.show()
}

/**
 * [neutralDialog] with the string resource [message]
 */
fun Context.neutralDialog(@StringRes title: Int, @StringRes message: Int, @StringRes button: Int,
                          callback: ((MaterialDialog, DialogAction) -> Unit)? = null): MaterialDialog =
    neutralDialog(title, getString(message), button, callback)
