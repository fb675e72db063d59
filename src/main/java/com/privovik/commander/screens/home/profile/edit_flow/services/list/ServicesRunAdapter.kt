package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.mvu.v2.Effekt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ServicesRunAdapter(
    private val effekt: Effekt<GlobalErrorManager, *>
) {

    /**
     * The cast throws ClassCastException if run returns anything but a Flow; callers always
     * receive null.
     */
    suspend operator fun invoke(scope: CoroutineScope, deps: Services.Deps): Flow<Services.Msg>? {
        // The effect is run for its side effects only; its flow is not passed on.
        effekt.run(scope, deps.errorManager) as Flow<*>
        return null
    }
}
