/*
 * Toothpick uses this factory to create ChargesFlowViewModel. It resolves a SavedStateHandle and
 * ChargesFlow.Deps from the scope that requests the view model and passes both to the constructor.
 */
package com.privovik.commander.screens.charges;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating instances of {@link ChargesFlowViewModel}
 */
@SuppressWarnings("unused")
public final class ChargesFlowViewModel__Factory implements Factory<ChargesFlowViewModel> {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ChargesFlowViewModel createInstance(Scope scope) {
        // getTargetScope hands back the same scope, so no parent scope is chosen as the target for
        // these lookups.
        Scope targetScope = getTargetScope(scope);
        SavedStateHandle savedStateHandle = (SavedStateHandle) targetScope.getInstance(SavedStateHandle.class);
        ChargesFlow.Deps deps = (ChargesFlow.Deps) targetScope.getInstance(ChargesFlow.Deps.class);
        return new ChargesFlowViewModel(savedStateHandle, deps
        );
    }

    @Override
    public boolean hasScopeAnnotation() {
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

    /**
     * Every flag in this factory returns false, so the view model is unscoped and rebuilt on each
     * request rather than shared.
     */
    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }
}
