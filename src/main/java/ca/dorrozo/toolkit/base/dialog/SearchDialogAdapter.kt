package ca.dorrozo.toolkit.base.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView

import ca.dorrozo.base.R
import ca.dorrozo.toolkit.base.BaseFilterableAdapter

/**
 * Base single-choice adapter that implements a filterable search
 */
abstract class SearchDialogAdapter<T : Any>(
        /**
         * All the possible choices to show
         */
        protected val allChoices: List<T>,
        /**
         * True if the search text should be shown as the first item in the adapter,
         * False otherwise
         */
        protected var isCustomChoiceShown: Boolean
) : BaseFilterableAdapter<Any>() {

    /**
     * Current choices to show based on the search text
     */
    protected val currentChoices = mutableListOf<Any>()

    /**
     * String representing the text we are currently filtering on
     */
    protected var searchText: String = ""

    /**
     * Show all choices initially
     */
    init {
        // Filtering is asynchronous, so getCount is 0 until the first results are published. Empty
        // text takes the early return, so no custom choice appears initially.
        filter("")
    }

    override fun getCount(): Int = currentChoices.size

    /**
     * An item is either a T or, at index 0, the search String.
     */
    override fun getItem(position: Int): Any = currentChoices[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ChoiceHolder
        val view: View

        if (convertView == null) {
            view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dialog_list_single_choice, parent, false)
            // The root of the layout must be a CheckedTextView. The holder is kept in the tag so
            // recycled views skip the cast and lookup.
            holder = ChoiceHolder(view as CheckedTextView)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as SearchDialogAdapter<T>.ChoiceHolder
        }
        // The base bind hook is not used here; binding goes through bindChoice.
        holder.bind(position)
        return view
    }

    /**
     * Filter the adapter list with [SearchDialogAdapter] filter
     */
    fun filter(constraint: String) = adapterFilter.filter(constraint)

    override fun filterList(constraint: String): List<Any> {
        searchText = constraint.trim()

        // If there is no text, show all of the choices
        if (searchText.isEmpty()) {
            // With no text, every choice is returned as a copy, unsorted and without the custom
            // entry.
            return allChoices.toMutableList()
        }

        val filteredChoices = mutableListOf<T>()
        val startsWithChoices = mutableListOf<T>()
        val containsChoices = mutableListOf<T>()
        val levenshtein1Choices = mutableListOf<T>()
        val levenshtein2Choices = mutableListOf<T>()

        for (choice in allChoices) {
            // Each choice lands in only the first bucket it matches, so a prefix match is never
            // also counted as contained.
            when {
                choiceStartsWithText(choice, searchText) -> startsWithChoices.add(choice)

                choiceContainsText(choice, searchText) -> containsChoices.add(choice)

                else -> {
                    val levenshteinDistance = getLevenshteinDistance(choice, searchText)
                    // Distance 0 or 1 goes to the first fuzzy bucket, 2 to the second, and 3 or
                    // more is dropped. For example, "cat" against "cut" is 1.
                    if (levenshteinDistance < 2) {
                        levenshtein1Choices.add(choice)
                    } else if (levenshteinDistance < 3) {
                        levenshtein2Choices.add(choice)
                    }
                }
            }
        }

        // Each bucket is sorted on its own, so sorting never mixes the tiers.
        sortChoices(startsWithChoices)
        sortChoices(containsChoices)
        sortChoices(levenshtein1Choices)
        sortChoices(levenshtein2Choices)

        // Order choices by startsWith, contains, levenshtein1, levenshtein2
        filteredChoices.addAll(startsWithChoices)
        filteredChoices.addAll(containsChoices)
        filteredChoices.addAll(levenshtein1Choices)
        filteredChoices.addAll(levenshtein2Choices)

        // The list holds Any so the String search text can precede the T choices. Showing it
        // shifts every choice position by one.
        val list = mutableListOf<Any>()
        list.addAll(filteredChoices)

        // If we have a custom choice to show
        if (isCustomChoiceShown) {
            // Add the search text at the very beginning
            list.add(0, searchText)
        }

        return list
    }

    /**
     * Calculates Levenshtein Distance between the two Strings [string0] and [string1] (case will
     * not be taken into account)
     */
    protected fun calculateLevenshteinDistance(string0: String, string1: String): Int {
        // Make it so both are lowercase so case isn't taken into account
        val string0Lower = string0.toLowerCase()
        val string1Lower = string1.toLowerCase()

        // Only two rows of length string0 + 1 are kept, so memory grows with string0 alone. For
        // example, "Kitten" against "sitting" gives 3.
        var dp = IntArray(string0Lower.length + 1)
        var old = IntArray(string0Lower.length + 1)
        for (j in 0..string0Lower.length) {
            // The row for an empty string1: reaching j characters takes j insertions.
            old[j] = j
        }

        for (i in 1..string1Lower.length) {
            // Matching i characters against an empty prefix costs i deletions.
            dp[0] = i
            for (j in 1..string0Lower.length) {
                // Cost of substituting this character
                val cost = if (string0Lower[j - 1] == string1Lower[i - 1]) 0 else 1

                // What type of operation should we take? Substitution, insertion or deletion
                dp[j] = Math.min(old[j] + 1, Math.min(dp[j - 1] + 1, old[j - 1] + cost))
            }
            // Swapping makes old hold the last finished row. If string1 is empty the loop never
            // runs and the result is string0's length.
            val temp = old
            old = dp
            dp = temp
        }
        return old[string0Lower.length]
    }

    override fun publishList(list: List<Any>) {
        // currentChoices is changed only here, on the UI thread through publishResults.
        currentChoices.clear()
        currentChoices.addAll(list)
    }

    /**
     * getView is overridden and never calls this hook, so it stays empty.
     */
    override fun bind(textView: TextView, position: Int) {
    }

    /**
     * Called when a choice in the list at [position] is selected
     */
    abstract fun onChoiceSelected(position: Int)

    /**
     * Base behaviour for binding the [view] at the current [position]
     */
    protected open fun bindChoice(view: CheckedTextView, position: Int) {
        // Mark the currently selected choice
        view.isChecked = (getCurrentChoice() == position)
    }

    /**
     * The position of the currently selected choice
     */
    abstract fun getCurrentChoice(): Int

    /**
     * @return true if the [choice] starts with the given [searchText]
     */
    protected abstract fun choiceStartsWithText(choice: T, searchText: String): Boolean

    /**
     * @return true if the [choice] contains the given [searchText]
     */
    protected abstract fun choiceContainsText(choice: T, searchText: String): Boolean

    /**
     * @return the Levenshtein distance between the [choice] and the given [searchText]
     */
    protected abstract fun getLevenshteinDistance(choice: T, searchText: String): Int

    /**
     * Sorts the [choices] list in a way that's ideal for the SearchDialogAdapter
     */
    protected abstract fun sortChoices(choices: MutableList<T>)

    /**
     * Inner, so it can call the overridable bindChoice of the enclosing adapter.
     */
    private inner class ChoiceHolder(private val title: CheckedTextView) {

        fun bind(position: Int) = bindChoice(title, position)
    }
}
