/*
 * Stores a service price as a count of cents plus its currency.
 */
package com.privovik.common.data.service.storage

import java.util.Currency

public class Cost(
    public val cents: Long,
    public val currency: Currency,
)
