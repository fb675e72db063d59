/*
 * Injects a SigninActivity by running the BaseMvpActivity injector for inherited fields. It then
 * sets the activity's NavigatorHolder and Navigator from the same scope.
 */
package com.privovik.squirecommander.presentation.signin.view;

import com.privovik.squirecommander.presentation.base.BaseMvpActivity;
import com.privovik.squirecommander.presentation.base.BaseMvpActivity__MemberInjector;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SigninActivity__MemberInjector implements MemberInjector<SigninActivity> {
  private MemberInjector<BaseMvpActivity> superMemberInjector =
      new BaseMvpActivity__MemberInjector();

  @Override public void inject(SigninActivity target, Scope scope) {
    // Base-class fields are filled before the subclass fields, so both levels share one resolution
    // pass.
    superMemberInjector.inject(target, scope);
    target.navigatorHolder = (NavigatorHolder) scope.getInstance(ru.terrakok.cicerone.NavigatorHolder.class);
    // Navigator and NavigatorHolder are separate lookups. Each takes whatever the scope binds for
    // its type.
    target.navigator = (Navigator) scope.getInstance(ru.terrakok.cicerone.Navigator.class);
  }
}
