package com.privovik.squireui.list.delegates.interpolatable

/**
 * Interface for items that can be animated through interpolation
 */
interface InterpolatableItem {

    /**
     * Must return if the item is currently animating
     */
    val isInterpolating: Boolean

}
