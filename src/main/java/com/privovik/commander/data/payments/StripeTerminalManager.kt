package com.privovik.commander.data.payments

/**
 * Changing this value loses anything already stored under the old key.
 */
private const val CONNECTED_READER_SERIAL_KEY = "connected_reader_id_key"

/**
 * The unit is seconds.
 */
private const val RECONNECTION_DISCOVERING_TIMEOUT_SECONDS = 10
