/*
 * Implements a model-view-update search screen: Logic.update turns each Msg and the current State
 * into a new State plus a set of effects, and each effect calls a Deps extension that may reply
 * with another Msg. Typing goes QueryUpdated, then SearchRequest, then SearchResult. Each change
 * that alters the list schedules UpdateItems, whose mapper output returns as Msg.UpdateItems and
 * is stored in State.items. Recent searches load lazily and are written back to the cache on
 * clicks. Selections leave the screen only as Output values sent to ParentListener, and SearchArgs
 * decides between a global screen that animates around router exit and an embedded one.
 */
package com.privovik.commander.screens.search

import com.privovik.commander.R
import com.privovik.commander.android.main.FlowNavigation
import com.privovik.commander.data.features.search.RecentSearch
import com.privovik.commander.data.features.search.SearchRepository
import com.privovik.commander.data.features.search.SearchResult
import com.privovik.commander.data.features.search.SearchResultDto
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.search.adapter.SearchMapper
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.delegates.LoadingListItem
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import timber.log.Timber

/**
 * Null counts as length zero, so null and "a" fail while "ab" passes, and only passing queries
 * start a repository search.
 */
internal fun String?.isLongEnough(): Boolean {
    return (this?.length ?: 0) >= 2
}

object Search {

    /**
     * The rendered list in items is set only from an UpdateItems message built by the mapper;
     * results and recentSearches stay null until first loaded, and that null is what
     * handleSearchActiveChanged checks before fetching.
     */
    data class State(
        val searchArgs: SearchArgs,
        val searchActive: Boolean = false,
        val loading: Boolean = false,
        val query: String = "",
        val results: List<SearchResult>? = null,
        val recentSearches: List<RecentSearch>? = null,
        val error: Throwable? = null,
        val items: List<SquireListItem> = emptyList(),
        val showGenericLoading: Boolean = false,
        val showAllResults: Boolean = true,
        val updateQueryInUiEvent: Event<Text>? = null,
        val animateGlobalSearchScreenIn: Event<ParcelableUnit>? = null,
        val animateGlobalSearchScreenOut: Event<ParcelableUnit>? = null,
    ) {
        /**
         * True when RECENT is among the configured types; it gates the recent fetch on activation
         * and the cache effects sent on clicks.
         */
        val needRecentSearches get() = SearchType.RECENT in searchArgs.searchTypes
    }

    /**
     * SearchResult, UpdateItems and UpdateRecentSearches are the replies of the SearchRequest,
     * UpdateItems and GetRecentSearches effects.
     */
    sealed class Msg {
        data class OnSearchActiveChanged(val active: Boolean) : Msg()
        data class QueryUpdated(val query: String) : Msg()
        data class SearchResult(val results: Try<List<SearchResultDto>>) : Msg()
        data class UpdateItems(val items: List<SquireListItem>) : Msg()
        data class UpdateRecentSearches(val recentSearches: List<RecentSearch>) : Msg()
        data class OnItemClicked(val item: SquireListItem) : Msg()
        object ClearRecentSearches : Msg()
        object OnGlobalSearchScreenAnimatedOut : Msg()
        object OnOverlayClicked : Msg()
        object OnBackClicked : Msg()
    }

    object Logic {

        /**
         * Global search starts active with a one-shot slide-in event, while embedded search starts
         * inactive with no event, because takeIf yields null when globalSearch is false.
         */
        fun initialUpdate(searchArgs: SearchArgs): Upd<State, Msg, Deps> {
            val state = State(
                searchArgs = searchArgs,
                searchActive = searchArgs.globalSearch,
                animateGlobalSearchScreenIn = Event(ParcelableUnit).takeIf {
                    searchArgs.globalSearch
                },
            )

            // Recent searches are fetched up front only when RECENT is requested; otherwise the
            // screen starts with no effects.
            val effects = noEffects<Effekt<Deps, Msg>>().run {
                if (SearchType.RECENT in searchArgs.searchTypes)
                    plus(Effects.GetRecentSearches())
                else
                    this
            }

            return state with effects
        }

        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
            is Msg.OnSearchActiveChanged -> handleSearchActiveChanged(state, msg)
            is Msg.QueryUpdated -> handleQueryUpdated(state, msg)
            is Msg.SearchResult -> handleSearchResult(state, msg)
            is Msg.OnItemClicked -> handleItemClicked(state, msg)
            is Msg.UpdateItems -> handleUpdateItems(state, msg)
            is Msg.UpdateRecentSearches -> handleUpdateRecentSearches(state, msg)
            is Msg.ClearRecentSearches -> handleClearRecentSearches(state)
            Msg.OnGlobalSearchScreenAnimatedOut -> handleGlobalSearchScreenAnimatedOut(state)
            // Overlay taps and back presses are handled the same way.
            Msg.OnOverlayClicked, Msg.OnBackClicked -> handleOnBackClicked(state)
        }

        /**
         * Result rows select something and notify the parent, recent rows reuse their text, the
         * show-all row expands the list, and any other row, such as a section header, leaves state
         * unchanged.
         */
        private fun handleItemClicked(
            state: State,
            msg: Msg.OnItemClicked,
        ): Upd<State, Msg, Deps> = when (msg.item) {
            is ClientItem, is ServiceItem, is AppointmentItem -> {
                // All three result row types extend SquireUniqueListItem, so this cast holds in
                // this branch and yields the id shared with the matching SearchResult.
                val resultItemId = (msg.item as SquireUniqueListItem).id
                val queryValue = when (val clickedItem = msg.item) {
                    is ClientItem -> clickedItem.fullName
                    is ServiceItem -> clickedItem.name
                    is AppointmentItem -> clickedItem.clientFullName
                    else -> {
                        Timber.wtf("handleItemClicked on incorrect item type")
                        return state with noEffects()
                    }
                }
                // Global search leaves state untouched, while embedded search closes and puts the
                // chosen label in the query, both in state and through a one-shot UI event; since
                // state.query now equals that label, a later QueryUpdated with the same text is
                // dropped and starts no new search.
                val newState = if (state.searchArgs.globalSearch) {
                    state
                } else {
                    state.copy(
                        searchActive = false,
                        query = queryValue,
                        updateQueryInUiEvent = Event(Text.PlainText(queryValue)),
                    )
                }
                // The row id is matched against the stored results to recover the domain result;
                // if nothing matches, output is null and the parent is not notified.
                val result: SearchResult? = newState.results?.firstOrNull { it.id == resultItemId }
                // Clients are passed as the whole Client object, while appointments and services
                // pass only the result id; result is non-null in those branches because resultData
                // was read from it.
                val output: Output? = when (val resultData = result?.result) {
                    is SearchResult.Result.AppointmentResult -> Output.OnAppointmentSelected(
                        appointmentId = result!!.id,
                    )
                    is SearchResult.Result.ClientResult -> Output.OnClientSelected(
                        client = resultData.client,
                    )
                    is SearchResult.Result.ServiceResult -> Output.OnServiceSelected(
                        serviceId = result!!.id,
                    )
                    null -> null
                }

                // The cache is written from the pre-click state, whose results equal newState's,
                // and GetRecentSearches then reloads the recent list from the repository.
                newState with buildSet {
                    if (state.needRecentSearches) {
                        add(
                            Effects.AddItemToRecentCache(
                                state = state,
                                item = msg.item as SquireUniqueListItem,
                            )
                        )
                        add(Effects.GetRecentSearches())
                    }
                    if (output != null) {
                        add(Effects.NotifyParent(output))
                    }
                }
            }
            is RecentTextItem -> {
                // A recent row only pushes its text to the UI; state.query and results stay as
                // they are, so no search starts here.
                val newState = state.copy(
                    updateQueryInUiEvent = Event((msg.item as RecentTextItem).text),
                )
                // The tapped entry is refreshed in the cache and the recent list is reloaded, both
                // only when recent searches are enabled.
                val effects = if (state.needRecentSearches) {
                    setOf(
                        Effects.RefreshRecentSearchInCache(
                            newState,
                            msg.item as RecentTextItem,
                        ),
                        Effects.GetRecentSearches(),
                    )
                } else {
                    emptySet()
                }

                newState with effects
            }
            is ShowAllResultsItem -> {
                // Expanding needs a new mapper pass, since items change only through UpdateItems.
                val newState = state.copy(showAllResults = true)
                newState with setOf(
                    Effects.UpdateItems(newState),
                )
            }
            else -> state with noEffects()
        }

        private fun handleSearchActiveChanged(state: State, msg: Msg.OnSearchActiveChanged): Upd<State, Msg, Deps> {
            // Fetches only on activation, when recent searches are enabled and never loaded; the
            // empty list left by a clear is not null, so it is not refetched.
            val effects = if (state.needRecentSearches && msg.active && state.recentSearches == null) {
                setOf(Effects.GetRecentSearches())
            } else {
                noEffects()
            }
            return state.copy(searchActive = msg.active) with effects
        }

        private fun handleUpdateRecentSearches(state: State, msg: Msg.UpdateRecentSearches): Upd<State, Msg, Deps> {
            val newState = state.copy(recentSearches = msg.recentSearches)
            // New recent searches change the rendered list, so the mapper runs again on the
            // updated state.
            return newState with Effects.UpdateItems(newState)
        }

        private fun handleUpdateItems(state: State, msg: Msg.UpdateItems): Upd<State, Msg, Deps> {
            // The generic spinner shows only while loading and when the mapper did not already add
            // a LoadingListItem row: loading true with such a row gives false, loading true
            // without one gives true.
            val hasLoadingItem = msg.items.any { it is LoadingListItem }
            val isLoading = state.loading && !hasLoadingItem
            return state.copy(
                items = msg.items,
                showGenericLoading = isLoading,
            ) with noEffects()
        }

        private fun handleQueryUpdated(state: State, msg: Msg.QueryUpdated): Upd<State, Msg, Deps> {
            // An unchanged query is ignored, which also drops the echo of a query set by an item
            // click.
            if (msg.query == state.query) return state with noEffects()

            // For "a", loading stays false and only a remap runs, with the previous results still
            // in state; for "ab", loading becomes true, the remap receives loading true, and the
            // repository search runs.
            val isLongEnough = msg.query.isLongEnough()
            val newState = state.copy(
                loading = isLongEnough,
                query = msg.query,
            )
            return newState with if (isLongEnough) {
                setOf(
                    Effects.UpdateItems(newState),
                    Effects.SearchRequest(msg.query),
                )
            } else {
                setOf(Effects.UpdateItems(newState))
            }
        }

        /**
         * A successful search replaces results and clears any error; showAllResults follows
         * globalSearch, so an embedded screen starts with it false until the show-all row is
         * tapped.
         */
        private fun handleSearchResult(state: State, msg: Msg.SearchResult): Upd<State, Msg, Deps> = when (val results = msg.results) {
            is Try.Success -> {
                val newState = state.copy(
                    loading = false,
                    results = results.value.map { it.toDomain() },
                    error = null,
                    showAllResults = state.searchArgs.globalSearch,
                )
                newState with Effects.UpdateItems(newState)
            }
            is Try.Failure -> {
                // A failure keeps the error for the mapper and sets results to an empty list
                // rather than null; showAllResults is left as it was.
                val newState = state.copy(
                    loading = false,
                    results = emptyList(),
                    error = results.error,
                )
                newState with Effects.UpdateItems(newState)
            }
        }

        private fun handleClearRecentSearches(state: State): Upd<State, Msg, Deps> {
            // The local list empties at once while the repository clear runs as an effect, and
            // emptyList rather than null keeps activation from refetching.
            val newState = state.copy(recentSearches = emptyList())
            return newState with setOf(Effects.ClearRecentSearches(), Effects.UpdateItems(newState))
        }

        private fun handleGlobalSearchScreenAnimatedOut(state: State): Upd<State, Msg, Deps> {
            // Exit is issued only when this message arrives, which follows the slide-out event set
            // in handleOnBackClicked.
            return state with NavigationEffects.Exit(SearchDepsRouter)
        }

        private fun handleOnBackClicked(state: State): Upd<State, Msg, Deps> {
            // Global search requests the slide-out and waits for OnGlobalSearchScreenAnimatedOut
            // before exiting; embedded search only deactivates.
            val newState = if (state.searchArgs.globalSearch) {
                state.copy(searchActive = false, animateGlobalSearchScreenOut = Event(ParcelableUnit))
            } else {
                state.copy(searchActive = false)
            }
            return newState with noEffects()
        }
    }

    /**
     * The defaults describe a global search over every SearchType.
     */
    class SearchArgs(
        val globalSearch: Boolean = true,
        val searchTypes: List<SearchType> = SearchType.values().toList(),
    )

    enum class SearchType {
        RECENT, CUSTOMER, SERVICE, APPOINTMENT
    }

    /**
     * Each effect wraps one Deps extension: lambdas given to single return a Msg, and those given
     * to idle call functions returning Unit. SearchRequest and UpdateItems are data classes and
     * compare by argument, while the others compare by identity, so two GetRecentSearches
     * instances in one set stay distinct.
     */
    object Effects {
        data class SearchRequest(private val query: String) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            deps.searchRequest(query)
        })

        data class UpdateItems(private val state: State) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            deps.updateItems(state)
        })

        class GetRecentSearches : Effekt<Deps, Msg> by Effekt.onMain.single({ deps ->
            deps.getRecentSearches()
        })

        /**
         * The state is captured when the effect is created, so the lookup uses the results present
         * when the click was handled.
         */
        class AddItemToRecentCache(
            state: State,
            val item: SquireUniqueListItem,
        ) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.addItemToRecentCache(state, item)
        })

        class RefreshRecentSearchInCache(
            state: State,
            item: RecentTextItem,
        ) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.refreshRecentSearchInCache(state, item)
        })

        class ClearRecentSearches : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.clearRecentSearches()
        })

        class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.notifyParent(output)
        })
    }

    /**
     * Each output carries only the selection: a Client, or the id of a service or appointment.
     */
    sealed class Output {
        data class OnClientSelected(val client: Client) : Output()
        data class OnServiceSelected(val serviceId: String) : Output()
        data class OnAppointmentSelected(val appointmentId: String) : Output()
    }

    interface ParentListener {
        fun handleSearchOutput(output: Output)
    }

    /**
     * The router is the one qualified by FlowNavigation, and SearchDepsRouter hands it to the exit
     * effect.
     */
    class Deps @Inject constructor(
        val searchRepository: SearchRepository,
        val searchMapper: SearchMapper,
        @FlowNavigation val router: Router,
        val searchArgs: SearchArgs,
        val parentListener: ParentListener,
    )

    // List Items
    data class ClientItem(
        override val id: String,
        override var decoration: Decoration,
        val fullName: String,
        val info: String?,
        val initials: String,
        val avatarUrl: String?,
    ) : SquireUniqueListItem(), HasDecoration

    data class ServiceItem(
        override val id: String,
        override var decoration: Decoration,
        val name: String,
        val durationFormatted: Text,
        val costFormatted: Text,
    ) : SquireUniqueListItem(), HasDecoration

    data class AppointmentItem(
        override val id: String,
        override var decoration: Decoration,
        val clientFullName: String,
        val clientInitials: String,
        val clientAvatarUrl: String?,
        val serviceName: Text,
        val statusDotColor: Color,
        val isRecurring: Boolean,
        val dateInfo: Text,
    ) : SquireUniqueListItem(), HasDecoration

    /**
     * The id is the result type's name, so each type yields one stable section id; types other
     * than the three listed get a null title.
     */
    data class SectionItem(
        override var decoration: Decoration,
        val type: SearchResult.Type,
        val resultsCountText: Text,
    ) : SquireUniqueListItem(), HasDecoration {
        val title: Text? = when (type) {
            SearchResult.Type.CUSTOMER -> Text.ResText(R.string.search_results_section_title_customers)
            SearchResult.Type.SERVICE -> Text.ResText(R.string.search_results_section_title_services)
            SearchResult.Type.APPOINTMENT -> Text.ResText(R.string.search_results_section_title_appointments)
            else -> null
        }

        override val id: String get() = type.name
    }

    data class SimpleSectionItem(
        override val id: String,
        override var decoration: Decoration,
        val title: Text,
    ) : SquireUniqueListItem(), HasDecoration

    data class RecentTextItem(
        override val id: String,
        override var decoration: Decoration,
        val text: Text,
    ) : SquireUniqueListItem(), HasDecoration

    /**
     * isItemTheSame matches any other ShowAllResultsItem whatever its label, so two show-all rows
     * count as the same item.
     */
    data class ShowAllResultsItem(
        override var decoration: Decoration,
        val label: Text,
    ) : SquireListItem, HasDecoration {
        override fun isItemTheSame(other: SquireListItem): Boolean {
            return other is ShowAllResultsItem
        }
    }
}
