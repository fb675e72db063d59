/*
 * Generic list payload holding a count and rows, empty by default.
 */
package com.privovik.squirecommander.network.models

import java.util.ArrayList

class ListResponse<T> {
    var count: Int = 0
    var rows: List<T> = ArrayList<T>()
}
