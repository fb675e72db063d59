/*
 * Creates a ReaderDiscoveringViewModel from one dependency, ReaderDiscovering.Deps, looked up in
 * the scope given to createInstance; that lookup can in turn build the Deps through its own
 * factory, which fetches a Router.
 */
package com.privovik.commander.screens.reader.connecting.discovering;

import toothpick.Factory;
import toothpick.Scope;

public final class ReaderDiscoveringViewModel__Factory implements Factory<com.privovik.commander.screens.reader.connecting.discovering.ReaderDiscoveringViewModel> {
  @Override
  public com.privovik.commander.screens.reader.connecting.discovering.ReaderDiscoveringViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the Deps comes from the caller's scope
    // chain and not from a root or annotated scope.
    com.privovik.commander.screens.reader.connecting.discovering.ReaderDiscovering.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.reader.connecting.discovering.ReaderDiscovering.Deps.class);
    return new com.privovik.commander.screens.reader.connecting.discovering.ReaderDiscoveringViewModel(deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
