/*
 * Holds the data for one checkbox row. The checkbox sits on the left unless a side is given, and
 * the mutable decoration starts as None.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

data class CheckboxListItem(
    override val id: String,
    val title: Text,
    val isChecked: Boolean,
    val checkboxGravity: CheckboxGravity = CheckboxGravity.LEFT,
    override var decoration: Decoration = None,
) : SquireUniqueListItem(), HasDecoration {
    /**
     * The side chosen here decides where the delegate draws the checkbox drawable.
     */
    enum class CheckboxGravity {
        LEFT, RIGHT
    }
}
