/*
 * A state flow that holds the latest notification or null, starts at null, and hands all of its
 * behaviour to MutableStateFlow.
 */
package com.privovik.commander.data.notifications

import kotlinx.coroutines.flow.MutableStateFlow

class SquireNotifications : MutableStateFlow<SquireNotification?> by MutableStateFlow(null)
