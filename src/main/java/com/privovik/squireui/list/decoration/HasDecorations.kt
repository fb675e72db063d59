package com.privovik.squireui.list.decoration

/**
 * View Item object that contains [Decoration] properties
 */
interface HasDecorations {

    /**
     * Decorations annotation property
     */
    var decorations: List<Decoration>
}
