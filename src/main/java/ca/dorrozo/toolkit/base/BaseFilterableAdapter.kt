package ca.dorrozo.toolkit.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.lanverio.suitcase.util.extensions.getAttributeResourceId

/**
 * Base filterable adapter with no constant items
 */
abstract class BaseFilterableAdapter<T> protected constructor() : BaseAdapter(),
        Filterable {

    /**
     * Android runs performFiltering on a worker thread and publishResults on the UI thread, so
     * filterList must not touch views, while publishList runs on the UI thread.
     */
    protected val adapterFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint becomes an empty string, so filterList never receives null, and it
            // never sees surrounding whitespace.
            val constraintString = constraint?.toString()?.trim() ?: ""
            val filteredList = filterList(constraintString)

            val results = FilterResults()
            results.values = filteredList
            results.count = filteredList.size

            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // The unchecked cast holds because performFiltering always stores the list returned by
            // filterList.
            val publishedList = results.values as List<T>

            publishList(publishedList)
            // Notify only after publishList, so the view reads the new list.
            notifyDataSetChanged()
        }
    }

    /**
     * Filters the adapter list based on [constraint]. Make this **fast**
     */
    protected abstract fun filterList(constraint: String): List<T>

    /**
     * Publish the new [list] of items in the adapter
     */
    protected abstract fun publishList(list: List<T>)

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they change whenever filtering reorders the list.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        // No reuseable view, use Android's default view
        if (view == null) {
            view = LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
            view.setBackgroundResource(
                    view.context.getAttributeResourceId(android.R.attr.selectableItemBackground))
        }
        // A recycled view is assumed to be a TextView, so it must come from this same layout.
        bind(view as TextView, position)
        return view
    }

    /**
     * Called when the [textView] of the choice at [position] is about to be displayed. If needed,
     * slightly adjust the textView after it's been bound, such as adding a checkbox drawable
     */
    protected abstract fun bind(textView: TextView, position: Int)

    override fun getFilter(): Filter {
        return adapterFilter
    }

    /* Stub methods */

    abstract override fun getItem(position: Int): T
}
