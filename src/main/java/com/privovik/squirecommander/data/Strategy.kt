package com.privovik.squirecommander.data

/**
 * Where a repository reads its data from: the backend (then stored locally) or the local store.
 */
enum class Strategy {
    Network,
    Cache
}
