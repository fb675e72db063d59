/*
 * Lets an item with a single decoration also serve as the list-based HasDecorations that
 * SquireItemDecoration reads.
 */
package com.privovik.squireui.list.decoration

/**
 * View Item object that has [Decoration] property
 */
interface HasDecoration : HasDecorations {

    /**
     * Decoration annotation property
     */
    var decoration: Decoration

    override var decorations: List<Decoration>
        get() = listOf(decoration)
        set(value) {
            // Setting emptyList() stores None, so the getter then returns listOf(None), not an
            // empty list. Lists of two or more throw.
            decoration = when {
                value.isEmpty() -> None
                value.size == 1 -> value.first()
                else -> throw IllegalArgumentException(
                    "Applying few decorations to HasDecoration instance is prohibited. Use HasDecorations"
                )
            }
        }

}
