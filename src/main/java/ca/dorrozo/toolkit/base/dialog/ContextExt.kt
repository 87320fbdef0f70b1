package ca.dorrozo.toolkit.base.dialog

import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.ListView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import ca.dorrozo.base.R

import com.afollestad.materialdialogs.MaterialDialog
import com.lanverio.suitcase.ui.extensions.setDrawableTint
import com.lanverio.suitcase.util.Device
import com.lanverio.suitcase.util.extensions.getColorCompat

import java.util.Locale

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

/**
 * A value of 0, or -1 for inputType, means unset and leaves that default untouched.
 */
fun Context.searchDialog(@StringRes title: Int = 0, @ColorRes iconColor: Int = 0,
                         @StringRes searchHint: Int = 0, inputType: Int = -1,
                         adapter: SearchDialogAdapter<*>): MaterialDialog {
    val view = View.inflate(this, R.layout.dialog_list_search, null)

    // List view
    val listView = view.findViewById<ListView>(android.R.id.list)!!
    // The adapter filtered with empty text when it was created, so all choices show before
    // anything is typed.
    listView.adapter = adapter

    // Search field
    val text = view.findViewById<EditText>(R.id.search)!!

    // Set the drawable tint
    if (iconColor != 0) {
        text.setDrawableTint(2, this.getColorCompat(iconColor))
    }

    // Display the item's set search hint
    if (searchHint != 0) {
        text.setHint(searchHint)
    }

    // Set the default input type
    if (inputType != -1) {
        text.inputType = inputType
    }

    text.addTextChangedListener(object : TextWatcher {
        // Every text change filters again from the full choice list.
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) =
                adapter.filter(charSequence.toString())

        override fun afterTextChanged(editable: Editable) {
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }
    })

    // Wrap the custom view in a dialog
    val builder = MaterialDialog.Builder(this)

    if (title != 0) {
        builder.title(title)
    }

    // The dialog must exist before the click listener is set, because the listener dismisses it.
    val dialog = builder.customView(view, false).show()

    listView.setOnItemClickListener { _, _, position, _ ->
        dialog.dismiss()
        // The position indexes the current filtered list, where index 0 holds the search text when
        // the custom choice is shown.
        adapter.onChoiceSelected(position)
    }

    return dialog
}

/**
 * Shows a new [DatePickerDialog] for a [LocalDate]
 * @param date Current date, if null shows today
 * @param listener [DatePickerDialog.OnDateSetListener] to call when a date is selected
 */
fun Context.dateDialog(
        date: LocalDate?,
        listener: DatePickerDialog.OnDateSetListener
): DatePickerDialog {
    // Use the Holo theme on Samsung devices below API 23 in French
    val specificContext =
            if (!Device.isApiLevel(23) && Build.MANUFACTURER.equals("Samsung", ignoreCase = true)
                    && Locale.getDefault().language.equals("fr", ignoreCase = true)) {
                // Only the theme changes here; the wrapper keeps this context underneath.
                ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog)
            } else {
                this
            }

    // If we are given a null date, use the current one. Else, use the given one
    val theDate = date ?: LocalDate.now()

    // Minimum date: January 1st, 1900
    val minDate = ZonedDateTime.now().withYear(1900).withMonth(1).withDayOfMonth(1)

    // Instantiate the DatePickerDialog with the date
    val datePickerDialog = DatePickerDialog(
            specificContext,
            listener,
            theDate.year,
            theDate.monthValue - 1, // Months are 0-based
            theDate.dayOfMonth
    )

    // Set the min date
    datePickerDialog.datePicker.minDate = minDate.toInstant().toEpochMilli()

    // Update the date to the current one
    datePickerDialog.datePicker
            .updateDate(theDate.year, theDate.monthValue - 1, theDate.dayOfMonth)

    // Shows the dialog
    datePickerDialog.show()

    // The dialog is already shown when returned.
    return datePickerDialog
}
