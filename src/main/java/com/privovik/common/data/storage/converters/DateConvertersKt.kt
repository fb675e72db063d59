/*
 * Shared UTC zone used when stored timestamps are turned back into local date-times.
 */
package com.privovik.common.data.storage.converters

import java.time.ZoneId

internal val UTC: ZoneId = ZoneId.of("UTC")
