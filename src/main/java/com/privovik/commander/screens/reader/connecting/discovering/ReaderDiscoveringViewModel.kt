/*
 * Connects the reader discovering screen to the shared view model base. It starts from
 * ReaderDiscovering.init(), which takes no dependencies, and sends each message through
 * ReaderDiscovering.update together with the injected deps.
 */
package com.privovik.commander.screens.reader.connecting.discovering

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ReaderDiscoveringViewModel @Inject constructor(
    deps: ReaderDiscovering.Deps
) : EffektViewModel<ReaderDiscovering.State, ReaderDiscovering.Msg, ReaderDiscovering.Deps>(ReaderDiscovering.init(),
                                                                                            ReaderDiscovering::update,
                                                                                            deps)
