/*
 * Builds a PhotoFilesManager from the Android Application found in the requesting scope; the
 * factories for CapturePhoto.Deps and PhotoPreview.Deps both ask for this type.
 */
package com.privovik.commander.screens.take_photo_flow.capture_photo;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.take_photo_flow.capture_photo.PhotoFilesManager}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class PhotoFilesManager__Factory implements Factory<PhotoFilesManager> {

  public PhotoFilesManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Application is looked up by class alone, so the nearest unnamed Application binding in
    // the scope chain is used.
    android.app.Application application = targetScope.getInstance(android.app.Application.class);
    return new PhotoFilesManager(application);
  }

  // All flags are false, so two requests give two separate managers, even within one scope.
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
