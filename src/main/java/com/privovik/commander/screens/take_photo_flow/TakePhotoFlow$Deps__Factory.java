/*
 * Builds TakePhotoFlow.Deps from a PermissionsManager, a Router and a GlobalErrorManager resolved
 * in the requesting scope, and passes them to the constructor in that order.
 */
package com.privovik.commander.screens.take_photo_flow;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.take_photo_flow.TakePhotoFlow.Deps}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class TakePhotoFlow$Deps__Factory implements Factory<TakePhotoFlow.Deps> {

  // The three lookups are independent, and their order only affects which missing binding makes
  // the call fail first.
  public TakePhotoFlow.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.privovik.features.permissions.PermissionsManager permissionsManager = targetScope.getInstance(com.privovik.features.permissions.PermissionsManager.class);
    com.github.terrakok.cicerone.Router router = targetScope.getInstance(com.github.terrakok.cicerone.Router.class);
    com.privovik.common.globalerror.GlobalErrorManager globalErrorManager = targetScope.getInstance(com.privovik.common.globalerror.GlobalErrorManager.class);
    return new TakePhotoFlow.Deps(permissionsManager, router, globalErrorManager);
  }

  // All flags are false, so Toothpick neither caches the Deps nor ties it to a named scope; each
  // request builds another from whatever the scope chain currently binds.
  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
