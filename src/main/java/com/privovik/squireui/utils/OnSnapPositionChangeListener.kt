/*
 * Declares a one-method callback through which a caller reports an Int position.
 */
package com.privovik.squireui.utils

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
