/*
 * Builds BlockTime.Deps for Toothpick by pulling each of its seven dependencies out of the scope
 * it is given. All the annotation flags return false, so Toothpick treats the class as unscoped,
 * not a singleton and not releasable. createInstance builds a new Deps on every call.
 */
package com.privovik.commander.screens.booking_flow.block.main

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.working_hours.ScheduleRepository
import com.privovik.commander.screens.booking_flow.block.main.data.BlockTimeArgs
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick resolves this factory by the class name of BlockTime.Deps.
public class `BlockTime$Deps__Factory` : Factory<BlockTime.Deps> {
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun createInstance(scope: Scope): BlockTime.Deps {
    // getTargetScope returns its argument, so every dependency is resolved from the scope passed
    // in.
    val targetScope = getTargetScope(scope)
    // Every one of these types must be obtainable from the scope. If any is missing, getInstance
    // fails and no Deps is built.
    return BlockTime.Deps(
      args = targetScope.getInstance(BlockTimeArgs::class.java),
      userBarber = targetScope.getInstance(UserBarber::class.java),
      router = targetScope.getInstance(Router::class.java),
      inputs = targetScope.getInstance(BlockTime.Inputs::class.java),
      scheduleRepository = targetScope.getInstance(ScheduleRepository::class.java),
      globalErrorManager = targetScope.getInstance(GlobalErrorManager::class.java),
      calendarInputs = targetScope.getInstance(Calendar.Inputs::class.java)
    )
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun getTargetScope(rootScope: Scope): Scope = rootScope
}
