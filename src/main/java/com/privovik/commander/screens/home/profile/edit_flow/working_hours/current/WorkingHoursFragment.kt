/*
 * Shows and edits a weekly working-hours schedule in a screen with a collapsing header. Every user
 * action becomes a Msg passed to dispatch, and render redraws the whole screen from each State it
 * receives. The list's rows come from WorkingHoursMapper. Delegates draw weekday rows, added
 * working days, days off, section headers and errors, and swiping an added day deletes it. The
 * header action button, the bottom save button, the dim overlay and the retry view all follow
 * flags in State.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentWorkingHoursBinding
import com.privovik.commander.databinding.HeaderCollapsingWorkingHoursBinding
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.Deps
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.Msg
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.State
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.fragments.delegates.dimDelegate
import com.privovik.common.presentation.fragments.delegates.retryOnErrorDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.delegates.errorItemDelegate
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import kotlin.LazyThreadSafetyMode

class WorkingHoursFragment :
    BackButtonCollapsingFragment<State, Msg, Deps>(
        R.layout.fragment_working_hours,
        R.layout.header_collapsing_working_hours
    ) {

    /**
     * content is unwrapped with !!, so this throws if read while content is null; it is first
     * touched in onViewCreated, after super.onViewCreated.
     */
    private val binding by viewBinding { FragmentWorkingHoursBinding.bind(content!!) }

    private val headerBinding by viewBinding { HeaderCollapsingWorkingHoursBinding.bind(header!!) }

    /**
     * The retry click only sends OnRetryClicked; when the retry view is shown is decided in render
     * from isShowingError.
     */
    private val retryOnErrorDelegate by retryOnErrorDelegate(
        rootProvider = { binding.root }
    ) {
        dispatch(Msg.OnRetryClicked)
    }

    private val bottomButton by bottomButtonDelegate(
        action = {
            dispatch(Msg.OnSaveClicked)
        }
    )

    private val dim by dimDelegate()

    /**
     * The first read creates or fetches the ViewModel scoped to this fragment;
     * LazyThreadSafetyMode.NONE skips locking, so it should be read from one thread only.
     */
    override val viewModel: WorkingHoursViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(WorkingHoursViewModel::class.java)
    }

    override fun getViewsToApplyBottomInset(): List<FrameLayout> =
        listOf(binding.root)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The enter transition is held here and released by startPostponedTransitionOnLayout on
        // the list in onViewCreated.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerBinding.apply {
            title.text = getString(R.string.work_hours)
            actionButton.setOnClickListener {
                dispatch(Msg.OnShowFutureScheduleClicked)
            }
        }
        startPostponedTransitionOnLayout(binding.contentList)
        // Each row callback only forwards the row id and the new value as a Msg; the updated
        // values come back through render, not by editing rows directly.
        binding.contentList.addDelegates(
            weekDayLoadingDelegate(),
            weekDayDelegate(
                startTimeChanged = { id, localTime ->
                    dispatch(Msg.OnScheduleStartTimeChanged(id, localTime))
                },
                finishTimeChanged = { id, localTime ->
                    dispatch(Msg.OnScheduleFinishTimeChanged(id, localTime))
                },
                isWorkingChanged = { id, isWorking ->
                    dispatch(Msg.OnIsWorkingChanged(id, isWorking))
                },
                fragmentManager = childFragmentManager
            ),
            dayOffDelegate(),
            dayOnDelegate(
                startTimeChanged = { id, localTime ->
                    dispatch(Msg.OnDayOnStartTimeChanged(id, localTime))
                },
                finishTimeChanged = { id, localTime ->
                    dispatch(Msg.OnDayOnFinishTimeChanged(id, localTime))
                },
                fragmentManager = childFragmentManager
            ),
            daysHeaderDelegate {
                dispatch(Msg.OnAddDayClicked(it))
            },
            errorItemDelegate()
        )
        // A swipe passes the swiped item here; only DayOnListItem and DayOffListItem send a delete
        // message, and swipes on any other row type are ignored.
        ItemTouchHelper(
            SwipeToDeleteTouchHelper(binding.contentList) { item ->
                if (item is DayOnListItem) {
                    dispatch(Msg.OnDayOnDeleted(item.id))
                } else if (item is DayOffListItem) {
                    dispatch(Msg.OnDayOffDeleted(item.id))
                }
            }
        )
            .attachToRecyclerView(binding.contentList)
    }

    /**
     * The full item list is rebuilt from State on every call, so the list never keeps edits that
     * State does not hold.
     */
    override fun render(state: State) = with(binding) {
        // The save button appears only once the schedule differs from the saved one. While saving,
        // it stays visible but is disabled and shows loading.
        bottomButton.isVisible = state.isChanged
        bottomButton.isEnabled = !state.isSaving
        bottomButton.isLoading = state.isSaving

        contentList.setItems(with(WorkingHoursMapper) { state.toItems() })

        headerBinding.actionButton.apply {
            // The icon style changes only when the schedule has days; with no days, the button
            // keeps whatever look it had before. For example, hasFutureSchedule true gives a
            // calendar icon with no stroke on a systemGray4 fill, and false gives a plus icon with
            // a grid_0_125 stroke on a transparent background.
            if (state.schedule.days.isNotEmpty()) {
                if (state.hasFutureSchedule) {
                    setIconResource(R.drawable.ic_calendar)
                    strokeWidth = 0
                    setBackgroundColor(requireContext().getColor(R.color.systemGray4))
                } else {
                    setIconResource(R.drawable.ic_plus)
                    strokeWidth = resources.getDimensionPixelSize(R.dimen.grid_0_125)
                    setBackgroundColor(Color.TRANSPARENT)
                }
            }

            isEnabled = !state.isSaving
            // The button needs all three conditions, so with isModifyScheduleAvailable true but
            // isLoading true it stays hidden.
            isVisible =
                state.isModifyScheduleAvailable &&
                        !state.isLoading &&
                        !state.isShowingError
        }
        retryOnErrorDelegate.isVisible = state.isShowingError
        // The dim is shown for the same isSaving span that disables both buttons.
        dim.setVisible(state.isSaving)
    }

    /**
     * Back is not handled locally; it becomes OnBackClicked, and the ViewModel decides what
     * happens.
     */
    override fun onBackClicked() {
        dispatch(Msg.OnBackClicked)
    }

    companion object {

        fun newInstance() = WorkingHoursFragment()
    }
}
