/*
 * Wires Permissions.init and Permissions.update into EffektViewModel with injected dependencies,
 * so messages from the fragment are folded into new State values.
 */
package com.privovik.features.permissions

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class PermissionsViewModel @Inject constructor(deps: Permissions.Deps) :
    EffektViewModel<Permissions.State, Permissions.Msg, Permissions.Deps>(
        init = Permissions.init(),
        update = { msg, state -> Permissions.update(msg, state) },
        deps = deps
    )
