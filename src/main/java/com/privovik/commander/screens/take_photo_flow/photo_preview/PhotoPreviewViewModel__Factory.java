/*
 * Creates a PhotoPreviewViewModel from PhotoPreview.Deps and a SavedStateHandle, both taken from
 * the scope passed to createInstance and passed in constructor order.
 */
package com.privovik.commander.screens.take_photo_flow.photo_preview;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.take_photo_flow.photo_preview.PhotoPreviewViewModel}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class PhotoPreviewViewModel__Factory implements Factory<PhotoPreviewViewModel> {

  public PhotoPreviewViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Deps lookup can run PhotoPreview$Deps__Factory, which pulls the photo path and four
    // services from the same scope chain, so all of them need to be reachable from here.
    PhotoPreview.Deps deps = targetScope.getInstance(PhotoPreview.Deps.class);
    androidx.lifecycle.SavedStateHandle savedStateHandle = targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    return new PhotoPreviewViewModel(deps, savedStateHandle);
  }

  // Since no flag is set, the scope keeps no view model between requests.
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
