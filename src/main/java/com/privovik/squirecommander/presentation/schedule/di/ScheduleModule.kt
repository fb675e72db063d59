/*
 * Registers Toothpick bindings for the schedule screen: both schedule interactor interfaces
 * resolve to their implementations, and the toolbar title manager resolves to a single adapter
 * built around the given activity.
 */
package com.privovik.squirecommander.presentation.schedule.di

import androidx.fragment.app.FragmentActivity
import com.privovik.squirecommander.domain.interactor.schedule.DaysInteractor
import com.privovik.squirecommander.domain.interactor.schedule.DaysInteractorImpl
import com.privovik.squirecommander.domain.interactor.schedule.ScheduleInteractor
import com.privovik.squirecommander.domain.interactor.schedule.ScheduleInteractorImpl
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.base.ToolbarTitleManagerAdapter
import java.lang.ref.WeakReference
import toothpick.config.Module

class ScheduleModule(activity: FragmentActivity) : Module() {
    init {
        bind(ScheduleInteractor::class.java).to(ScheduleInteractorImpl::class.java)
        bind(DaysInteractor::class.java).to(DaysInteractorImpl::class.java)

        // The cast throws ClassCastException at module creation if the activity does not implement
        // ToolbarTitleManager, and the adapter holds the activity only weakly.
        bind(ToolbarTitleManager::class.java).toInstance(ToolbarTitleManagerAdapter(WeakReference(activity as ToolbarTitleManager)))
    }
}
