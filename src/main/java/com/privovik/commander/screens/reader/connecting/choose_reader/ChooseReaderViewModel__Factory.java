/*
 * Lets Toothpick create a ChooseReaderViewModel: createInstance resolves ChooseReader.Deps from
 * the scope that getTargetScope returns, which is the scope passed in, and hands it to the view
 * model's constructor.
 */
package com.privovik.commander.screens.reader.connecting.choose_reader;

import toothpick.Factory;
import toothpick.Scope;

public final class ChooseReaderViewModel__Factory implements Factory<com.privovik.commander.screens.reader.connecting.choose_reader.ChooseReaderViewModel> {
  @Override
  public com.privovik.commander.screens.reader.connecting.choose_reader.ChooseReaderViewModel createInstance(Scope scope) {
    // Resolution searches the requesting scope and then its parents, so the nearest binding of
    // ChooseReader.Deps wins.
    com.privovik.commander.screens.reader.connecting.choose_reader.ChooseReader.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.reader.connecting.choose_reader.ChooseReader.Deps.class);
    return new com.privovik.commander.screens.reader.connecting.choose_reader.ChooseReaderViewModel(deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, so the object is neither a singleton nor bound to a named scope, and
   * nothing is reused between requests.
   */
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
