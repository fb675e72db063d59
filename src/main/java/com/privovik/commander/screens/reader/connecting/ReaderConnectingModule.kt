package com.privovik.commander.screens.reader.connecting

import toothpick.config.Module

/**
 * Binds a single DiscoveredReaders instance, created with the module, for injection.
 */
class ReaderConnectingModule : Module() {
    init {
        bind(ReaderConnectingFlow.DiscoveredReaders::class.java)
            .toInstance(ReaderConnectingFlow.DiscoveredReaders())
    }
}
