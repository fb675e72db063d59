package com.privovik.commander.screens.clients.data

/**
 * Upper limit on how many clients one request asks for.
 */
private const val MAX_CLIENTS_PER_REQUEST = 550
