package ca.dorrozo.immunizeapp.util.extensions

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Click the given [button] when the user presses "Done" on the keyboard
 */
infix fun EditText.setDoneIME(button: View) {
    // Returning true consumes the Done action; any other action is left to default handling.
    imeOptions = EditorInfo.IME_ACTION_DONE
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            button.performClick()
            return@setOnEditorActionListener true
        }
        return@setOnEditorActionListener false
    }
}
