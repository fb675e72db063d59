/*
 * Lets the home presenter drive the screen: open another activity, fill the drawer with barbers
 * and permissions, go back to onboarding and show logout progress; display comes from
 * SubscriptionManagerDelegate.
 */
package com.privovik.squirecommander.presentation.home.view

import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.PermissionsHolder
import com.privovik.squirecommander.data.managers.SubscriptionManagerDelegate
import com.hannesdorfmann.mosby3.mvp.MvpView

interface HomeView: MvpView, SubscriptionManagerDelegate {
  fun openNewCommanderApp(className: Class<*>)
  fun setupBarber(barber: Barber, rest: List<Barber>)
  fun setupPermissions(permissions: PermissionsHolder, shouldShowSquireCard: Boolean)
  fun backToSplash()
  fun showLogoutDialog()
}
