/*
 * A LinearLayout that is always vertical, because the init block runs after the superclass reads
 * any XML orientation attribute and overrides it.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class BottomSheetLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
