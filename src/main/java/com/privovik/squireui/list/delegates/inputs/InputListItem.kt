package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * Item for text fields, it is meant to be abstracted by several specializations such as [EmailInputListItem].
 */
abstract class InputListItem<T> : SquireUniqueListItem(), HasDecorations {
    /**
     * Content of the input when its value is empty.
     */
    abstract val hint: Text

    /**
     * Title that will be displayed on top of the input.
     */
    abstract val title: Text

    /**
     * Image to be used as background.
     */
    abstract val background: Image?

    /**
     * Current value of text input, might be null if empty.
     */
    abstract val value: T?

    /**
     * Validation error to be displayed. Is it set to null, error text won't be displayed.
     */
    abstract val error: Text?

    /**
     * Whether the input is enabled or not.
     */
    abstract val isEnabled: Boolean

    /**
     * Whether the input item should request focus when it is fully bound.
     */
    abstract val isFocused: Boolean
}
