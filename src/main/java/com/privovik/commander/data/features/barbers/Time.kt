/*
 * Holds a ShopDateTime together with its TimeOfDay and a working-time flag.
 */
package com.privovik.commander.data.features.barbers

import com.privovik.common.time.ShopDateTime

class Time(val time: ShopDateTime, val timeOfDay: TimeOfDay, val isWorkingTime: Boolean)
