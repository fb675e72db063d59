/*
 * Shows the future working-hours screen: a collapsing header, a list, and a bottom save button.
 * The list holds a start-date row or calendar, then one row per weekday. Each list callback, the
 * back button and the save button become a Msg passed to dispatch for FutureScheduleViewModel.
 * render draws each new State through FutureScheduleMapper.toItems. The FutureScheduleArgs given
 * to newInstance are kept as a fragment argument and added to the screen's injection module.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentFutureScheduleBinding
import com.privovik.commander.databinding.HeaderCollapsingWorkingHoursBinding
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.weekDayDelegate
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.FutureSchedule.Deps
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.FutureSchedule.Msg
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.FutureSchedule.State
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.FutureScheduleMapper.toItems
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.data.FutureScheduleArgs
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.SquireRecyclerView
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class FutureScheduleFragment : BackButtonCollapsingFragment<State, Msg, Deps>(
    contentRes = R.layout.fragment_future_schedule,
    headerRes = R.layout.header_collapsing_working_hours,
) {

    companion object {
        fun newInstance(args: FutureScheduleArgs): FutureScheduleFragment {
            // Args are set through the delegate after the no-argument constructor runs, not passed
            // as a constructor parameter.
            return FutureScheduleFragment().apply { this.args = args }
        }
    }

    private var args: FutureScheduleArgs by fragmentArgument()

    /**
     * header and content are force-unwrapped, so these bindings must not be read before those
     * views exist.
     */
    private val headerBinding by viewBinding { HeaderCollapsingWorkingHoursBinding.bind(header!!) }
    private val binding by viewBinding { FragmentFutureScheduleBinding.bind(content!!) }
    private val bottomButton by bottomButtonDelegate { dispatch(Msg.OnSave) }

    /**
     * The factory receives the fragment's scope. LazyThreadSafetyMode.NONE skips locking, so this
     * property must only be read from one thread.
     */
    override val viewModel: FutureScheduleViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[FutureScheduleViewModel::class.java]
    }

    override fun onBackClicked() = dispatch(Msg.OnBack)

    override fun getViewsToApplyBottomInset(): List<SquireRecyclerView> = listOf(binding.root)

    /**
     * Adds the args to the base modules so anything injected in this scope can receive
     * FutureScheduleArgs.
     */
    override fun getModules(): Array<Module> = super.getModules() + module {
        bind<FutureScheduleArgs>().toInstance(args)
    }

    override fun render(state: State) = with(binding) {
        root.setItems(state.toItems())
        bottomButton.isLoading = state.isSaving
        bottomButton.isEnabled = !state.isSaving
        // The save button shows whenever a schedule is being created. When updating, it shows only
        // once something has changed. During a save it is marked loading and disabled, so repeated
        // taps cannot send OnSave again.
        bottomButton.isVisible = state.mode == FutureScheduleMode.CREATE || state.isChanged
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerBinding.title.setText(getString(R.string.work_hours))
        headerBinding.actionButton.isVisible = false
        // Sets visibility before the first render: the button is hidden when a future schedule
        // already exists, and render overrides this afterwards.
        bottomButton.isVisible = !args.hasFutureSchedule

        // Each delegate binds one list item type to its view. The callbacks only dispatch messages
        // and leave every state change to the view model.
        binding.root.addDelegates(
            weekDayDelegate(
                startTimeChanged = { id, time -> dispatch(Msg.OnStartTimeChanged(id, time)) },
                finishTimeChanged = { id, time -> dispatch(Msg.OnFinishTimeChanged(id, time)) },
                isWorkingChanged = { id, isEnabled -> dispatch(Msg.OnIsWorkingChanged(id, isEnabled)) },
                fragmentManager = childFragmentManager,
            ),
            scheduleStartSelectItemDelegate(
                onDateSelected = { dispatch(Msg.OnDateSelected(it)) },
                onMonthsChanged = { dispatch(Msg.OnMonthChanged(it)) },
            ),
            scheduleStartItemDelegate { dispatch(Msg.OnChangeStartDate) },
        )
    }
}
