/*
 * Fills a NewAppointmentActivity's fields from a Toothpick scope. It runs the BaseMvpActivity
 * injector first, then sets navigator and navigatorHolder by class lookup.
 */
package com.privovik.squirecommander.presentation.newappointment.view;

import com.privovik.squirecommander.presentation.base.BaseMvpActivity;
import com.privovik.squirecommander.presentation.base.BaseMvpActivity__MemberInjector;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewAppointmentActivity__MemberInjector implements MemberInjector<NewAppointmentActivity> {
  private MemberInjector<BaseMvpActivity> superMemberInjector = new BaseMvpActivity__MemberInjector();

  @Override public void inject(NewAppointmentActivity target, Scope scope) {
    // The base injector runs first, so the inherited fields are in place before the activity's own
    // navigation fields are assigned.
    superMemberInjector.inject(target, scope);

    // Here navigator is set before navigatorHolder, the reverse of the order in
    // HomeActivity__MemberInjector.
    target.navigator = scope.getInstance(Navigator.class);

    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);

  }
}
