/*
 * Builds a click action that dispatches OnShowEnvironmentSwitcherClicked to the activity on every
 * call.
 */
package com.privovik.commander.android.main

internal fun ShowEnvironmentSwitcherAction(activity: MainActivity) =
    { activity.dispatch(Main.Msg.OnShowEnvironmentSwitcherClicked) }
