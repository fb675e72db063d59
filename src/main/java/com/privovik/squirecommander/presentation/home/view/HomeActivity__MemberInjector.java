/*
 * Fills a HomeActivity's fields from a Toothpick scope. Inherited BaseMvpActivity fields are
 * filled first, then navigatorHolder and navigator, each looked up by its class.
 */
package com.privovik.squirecommander.presentation.home.view;

import com.privovik.squirecommander.presentation.base.BaseMvpActivity;
import com.privovik.squirecommander.presentation.base.BaseMvpActivity__MemberInjector;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HomeActivity__MemberInjector implements MemberInjector<HomeActivity> {
  private MemberInjector<BaseMvpActivity> superMemberInjector = new BaseMvpActivity__MemberInjector();

  @Override public void inject(HomeActivity target, Scope scope) {
    // Running the base injector first means the inherited fields are set before the activity's own
    // fields, following the class hierarchy.
    superMemberInjector.inject(target, scope);

    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);

    target.navigator = scope.getInstance(Navigator.class);

  }
}
