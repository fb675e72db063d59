/*
 * Assembles CapturePhoto.Deps from a PhotoFilesManager, a GlobalErrorManager and a Router, each
 * resolved in the scope given to createInstance.
 */
package com.privovik.commander.screens.take_photo_flow.capture_photo;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.take_photo_flow.capture_photo.CapturePhoto.Deps}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class CapturePhoto$Deps__Factory implements Factory<CapturePhoto.Deps> {

  public CapturePhoto.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // PhotoFilesManager needs no package prefix because it is in this package; unless the scope
    // binds one, PhotoFilesManager__Factory builds a new one from the Application.
    PhotoFilesManager photoFilesManager = targetScope.getInstance(PhotoFilesManager.class);
    com.privovik.common.globalerror.GlobalErrorManager globalErrorManager = targetScope.getInstance(com.privovik.common.globalerror.GlobalErrorManager.class);
    com.github.terrakok.cicerone.Router router = targetScope.getInstance(com.github.terrakok.cicerone.Router.class);
    return new CapturePhoto.Deps(photoFilesManager, globalErrorManager, router);
  }

  // Every flag returns false, so each CapturePhoto.Deps request builds a new object, and possibly
  // a new PhotoFilesManager too.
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
