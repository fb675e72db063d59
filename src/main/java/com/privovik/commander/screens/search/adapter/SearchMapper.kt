/*
 * Builds the list rows for the search screen from the current query, the loading and error state,
 * the search results and the recent searches. A query that isLongEnough rejects shows only the
 * recent searches; otherwise an error row, the grouped results, a loading row or an empty-state
 * row is produced. Results are grouped by type in the fixed order appointments, customers and
 * services, each group optionally headed by a section row and cut to a short list unless all
 * results are requested. The mapToItem extensions turn each appointment, client or service into
 * its row and choose between a divider and a gap.
 */
package com.privovik.commander.screens.search.adapter

import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.getDateInfoWithShortMonth
import com.privovik.commander.data.features.search.RecentSearch
import com.privovik.commander.data.features.search.SearchResult
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.search.Search
import com.privovik.commander.screens.search.isLongEnough
import com.privovik.commander.utils.formatPhoneIfPossible
import com.privovik.common.Money
import com.privovik.common.data.service.Service
import com.privovik.common.utils.DateUtils
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.decoration.divider.TopDivider
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.delegates.IconTextErrorListItem
import com.privovik.squireui.list.delegates.LoadingListItem
import com.google.i18n.phonenumbers.PhoneNumberUtil

class SearchMapper {

    companion object {
        /**
         * Maximum rows per result type when showAllResults is false; for example, 7 customers give
         * 4 customer rows.
         */
        private const val SHORT_LIST_ITEMS_COUNT = 4
    }

    /**
     * Cases are checked in this order: short query, then error, then results, then loading, then
     * the empty state. A short query therefore hides errors and loading entirely.
     */
    internal fun mapItems(
            loading: Boolean,
            error: Throwable?,
            results: List<SearchResult>? = null,
            searchQuery: String?,
            recentSearches: List<RecentSearch>?,
            showAllResults: Boolean) : List<SquireListItem> {
        if (!searchQuery.isLongEnough()) {
            val recentItems = mutableListOf<SquireListItem>()
            // With no recent searches the short-query branch returns an empty list, even while
            // loading.
            if (recentSearches.isNullOrEmpty()) {
                return recentItems
            }

            //Recent searches
            recentItems.add(
                    Search.SimpleSectionItem(
                            id = "RecentSearchesSection",
                            decoration = TopDivider.default,
                            title = Text.ResText(R.string.search_results_section_recent_searches)
                    )
            )
            recentItems.addAll(recentSearches.mapIndexed { i, search ->
                Search.RecentTextItem(
                        id = search.id,
                        decoration = when {
                            // Every recent row except the last gets a divider; with 3 searches,
                            // rows 0 and 1 get BottomDivider and row 2 gets None.
                            i < recentSearches.size - 1 -> BottomDivider.default
                            else -> None
                        },
                        text = Text.PlainText(search.text)
                )
            })

            return recentItems
        }

        // The error is checked before results are mapped, so any results passed along with an
        // error are not shown.
        if (error != null) {
            return IconTextErrorListItem(
                    decoration = TopDivider.default,
                    resIcon = R.drawable.ic_search_error,
                    errorText = Text.ResText(R.string.general_error)
            ).mapToList()
        }

        val resultSections = mutableListOf<SquireListItem>()

        //Section titles are shown when there are recent searches or more than one result type
        val shouldAddSectionItems = recentSearches != null || (results?.map { it.type }?.distinct()?.size ?: 0) > 1

        // The order of these three calls sets the order of the groups on screen.
        resultSections.addItemsOfType(
            results = results,
            type = SearchResult.Type.APPOINTMENT,
            shouldAddSectionsItems = shouldAddSectionItems,
            showAllResults = showAllResults
        )
        resultSections.addItemsOfType(
            results = results,
            type = SearchResult.Type.CUSTOMER,
            shouldAddSectionsItems = shouldAddSectionItems,
            showAllResults = showAllResults
        )
        resultSections.addItemsOfType(
            results = results,
            type = SearchResult.Type.SERVICE,
            shouldAddSectionsItems = shouldAddSectionItems,
            showAllResults = showAllResults
        )

        //Section titles are not results, so they are left out of the comparison
        if (!showAllResults && !results.isNullOrEmpty() &&
                resultSections.count { it !is Search.SectionItem } != results.size) {
            // Added when some results were cut off. For example, 6 appointments and 2 services
            // give 4 plus 2 result rows, which is not 8, so the row offers all 8 results.
            resultSections.add(
                    Search.ShowAllResultsItem(
                            decoration = None,
                            label = Text.ResText(
                                    R.string.search_results_show_all_x_results,
                                    listOf(results.size))
                    )
            )
        }

        // Result rows win over the loading row, so results stay visible while loading is true.
        // Non-null results that produce no rows give the empty-state row, and null results with no
        // loading give an empty list.
        return when {
            resultSections.isNotEmpty() -> resultSections
            loading -> LoadingListItem(TopDivider.default).mapToList()
            results != null -> (
                    IconTextErrorListItem(
                            decoration = TopDivider.default,
                            resIcon = R.drawable.ic_empty,
                            errorText = Text.ResText(R.string.search_results_error_empty)
                    ).mapToList()
            )
            else -> emptyList()
        }
    }

    private fun MutableList<SquireListItem>.addItemsOfType(
            results: List<SearchResult>? = null,
            type: SearchResult.Type,
            shouldAddSectionsItems: Boolean,
            showAllResults: Boolean
    ) {
        // Filtering keeps the original order of results within the type.
        val filteredResults = results
                ?.filter { it.type == type }
                ?.map { it.result }

        if (filteredResults.isNullOrEmpty()) {
            return
        }

        // The header count uses the full filtered size, so it can read 7 while only 4 rows follow.
        if (shouldAddSectionsItems) {
            add(Search.SectionItem(
                    decoration = BottomGap.grid1,
                    type = type,
                    resultsCountText = Text.ResPluralText(
                            R.plurals.search_results_section_results_count,
                            filteredResults.size)
            ))
        }


        //Show every result when requested, otherwise only the first few
        addAll((when {
            // The divider flag compares against the full filtered size, not the shown count. With
            // 7 results and 4 shown, row 3 has 3 < 6 and still gets a divider. Only the final row
            // of a fully shown group gets the gap.
            showAllResults -> filteredResults
            else -> filteredResults.subList(0, SHORT_LIST_ITEMS_COUNT.coerceAtMost(filteredResults.size))
        }).mapIndexed { i, result -> result.mapToItem(i < filteredResults.size - 1) })
    }


    /**
     * The when covers the three result kinds and passes each wrapped object to its own row mapper.
     */
    fun SearchResult.Result.mapToItem(showDivider: Boolean): SquireListItem = when (this) {
        is SearchResult.Result.AppointmentResult -> appointment.mapToItem(showDivider)
        is SearchResult.Result.ClientResult -> client.mapToItem(showDivider)
        is SearchResult.Result.ServiceResult -> service.mapToItem(showDivider)
    }

    fun Client.mapToItem(showDivider: Boolean): SquireListItem = Search.ClientItem(
            id = id,
            decoration = when {
                // A row gets a divider when more rows follow it and a grid1 gap when it ends its
                // group.
                showDivider -> BottomDivider.default
                else -> BottomGap.grid1
            },
            fullName = name.fullName,
            info = listOfNotNull(phone?.let {
                // The formatted phone and the email are joined with ", ", and a null entry is
                // dropped. If both are null, info is an empty string.
                val util = PhoneNumberUtil.getInstance()
                val formatted = util.formatPhoneIfPossible(it)
                formatted
            }, email).joinToString(),
            initials = name.initials,
            avatarUrl = avatar?.url
    )

    /**
     * The duration is turned into text through DateUtils, and the cost is formatted with the
     * common money format.
     */
    fun Service.mapToItem(showDivider: Boolean): SquireListItem = Search.ServiceItem(
            id = id,
            decoration = when {
                showDivider -> BottomDivider.default
                else -> BottomGap.grid1
            },
            name = name,
            durationFormatted = with(DateUtils) { duration.toText() },
            costFormatted = Text.PlainText(cost.formatWith(Money.commonMoneyFormat()))
    )

    /**
     * The appointment must have a client, because client!! throws a NullPointerException when it
     * is null.
     */
    fun Appointment.mapToItem(showDivider: Boolean): SquireListItem = Search.AppointmentItem(
            id = id,
            decoration = when {
                showDivider -> BottomDivider.default
                else -> BottomGap.grid1
            },
            clientFullName = client!!.name.fullName,
            clientInitials = client.name.initials,
            clientAvatarUrl = client.avatar?.url,
            serviceName = Text.PlainText(services()),
            statusDotColor = Color.ResColor(
                    when (status) {
                        // Only Cancelled shows a red dot; every other status shows green.
                        Appointment.Status.Cancelled -> R.color.errorRed
                        else -> R.color.successGreen
                    }
            ),
            isRecurring = isRecurring,
            dateInfo = getDateInfoWithShortMonth()
    )

    /**
     * Wraps a single row as a one-element list for the early returns.
     */
    private fun SquireListItem.mapToList(): List<SquireListItem> = listOf(this)
}
