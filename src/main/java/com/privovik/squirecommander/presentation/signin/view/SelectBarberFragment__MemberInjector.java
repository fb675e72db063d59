/*
 * Sets the Router field of a SelectBarberFragment from the scope. No base-class injector runs, so
 * this is the only field filled here.
 */
package com.privovik.squirecommander.presentation.signin.view;

import ru.terrakok.cicerone.Router;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SelectBarberFragment__MemberInjector implements MemberInjector<SelectBarberFragment> {

  @Override public void inject(SelectBarberFragment target, Scope scope) {
    target.router = (Router) scope.getInstance(ru.terrakok.cicerone.Router.class);
  }
}
