/*
 * Shows country entries in a RecyclerView list and narrows them by a text query. Lists reach the
 * adapter through submitList, which keeps the first non-empty list as the unfiltered source. The
 * filter searches that source and hands its matches back through submitList, so later lists
 * replace what is shown but never the source. Every row is built from the same layout and reports
 * a selection to the listener passed in.
 */
package com.privovik.squireui.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovik.squireui.R
import java.util.Locale

class CountryCodesAdapter(val selectedListener: SelectCountryWidget.OnItemSelected) :
        ListAdapter<CountryItem, CountryCodeViewHolder>(DIFF_CALLBACK), Filterable {

    companion object {
        const val ITEM_SEARCH = 0
        const val ITEM_COUNTRY = 1
        /**
         * Both callbacks use data-class equality, so a change in any field counts as a different
         * item rather than an updated one.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<CountryItem> =
                object : DiffUtil.ItemCallback<CountryItem>() {
                    override fun areItemsTheSame(
                            oldItem: CountryItem,
                            newItem: CountryItem
                    ): Boolean = oldItem == newItem

                    override fun areContentsTheSame(
                            oldItem: CountryItem,
                            newItem: CountryItem
                    ): Boolean = oldItem == newItem
                }
    }

    private var allCountries = emptyList<CountryItem>()
    private var countries = emptyList<CountryItem>()

    override fun submitList(list: List<CountryItem>?) {
        // The first submitted list is kept as the unfiltered source for the filter
        if (allCountries.isEmpty() && !list.isNullOrEmpty()) {
            // Later lists, including filtered ones, fail the isEmpty check because the source is
            // already filled, so it stays the full first list.
            allCountries = list.map { it.copy() }
        }
        countries = list ?: emptyList()
        super.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_simple_text, parent, false)
        return CountryCodeViewHolder(itemView, selectedListener)
    }

    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position == 0)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on the Filter's worker thread; matching is a case-insensitive substring test on
             * the country name, so "an" matches both "Canada" and "Japan".
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                val countries = allCountries
                        .filter {
                            it.countryName.lowercase(Locale.getDefault())
                                    .contains(
                                            "$constraint".lowercase(Locale.getDefault())
                                    )
                        }
                results.values = countries
                results.count = countries.count()
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Runs on the main thread; the matches replace the shown list while allCountries
                // stays unchanged.
                submitList(results?.values as List<CountryItem>?)
            }
        }
    }

    override fun getItemViewType(position: Int): Int = if (position == 0) ITEM_SEARCH else ITEM_COUNTRY
}
