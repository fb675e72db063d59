/*
 * Gives Toothpick a way to build BlockTimeDescriptionViewModel: it reads a SavedStateHandle and
 * the description screen's Deps from the given scope and passes them to the constructor in that
 * argument order.
 */
package com.privovik.commander.screens.booking_flow.block.description;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating instances of {@link BlockTimeDescriptionViewModel}
 */
@SuppressWarnings("unused")
public final class BlockTimeDescriptionViewModel__Factory implements Factory<BlockTimeDescriptionViewModel> {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BlockTimeDescriptionViewModel createInstance(Scope scope) {
        // getTargetScope returns its argument, so targetScope is simply the scope that asked for
        // the view model.
        Scope targetScope = getTargetScope(scope);
        SavedStateHandle savedStateHandle = (SavedStateHandle) targetScope.getInstance(SavedStateHandle.class);
        BlockTimeDescription.Deps deps = (BlockTimeDescription.Deps) targetScope.getInstance(BlockTimeDescription.Deps.class);
        return new BlockTimeDescriptionViewModel(savedStateHandle, deps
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

    /**
     * No provides-releasable marking. Together with the other false flags, this means the factory
     * declares no caching policy of its own.
     */
    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }
}
