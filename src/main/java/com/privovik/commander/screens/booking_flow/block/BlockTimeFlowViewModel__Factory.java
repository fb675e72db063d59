/*
 * Lets Toothpick construct a BlockTimeFlowViewModel: createInstance pulls a SavedStateHandle and
 * then the flow's Deps out of the requesting scope, and passes both to the constructor in that
 * order.
 */
package com.privovik.commander.screens.booking_flow.block;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating instances of {@link BlockTimeFlowViewModel}
 */
@SuppressWarnings("unused")
public final class BlockTimeFlowViewModel__Factory implements Factory<BlockTimeFlowViewModel> {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BlockTimeFlowViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Both values must be bound in the scope the request comes from, because getTargetScope
        // does not redirect the lookup to any other scope.
        SavedStateHandle savedStateHandle = (SavedStateHandle) targetScope.getInstance(SavedStateHandle.class);
        BlockTimeFlow.Deps deps = (BlockTimeFlow.Deps) targetScope.getInstance(BlockTimeFlow.Deps.class);
        return new BlockTimeFlowViewModel(savedStateHandle, deps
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

    /**
     * All five flags are false, so Toothpick treats the view model as unscoped and builds a new
     * one for each injection rather than keeping one instance.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }
}
