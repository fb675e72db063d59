/*
 * Provides an input whose value is a list of SquireListItem shown by a list view built from
 * adapter delegates. A hint is visible only while the list is empty. All focus and clicks go
 * through one dedicated focusable view: child focus requests move focus there, click listeners
 * attach there, and entering Focused clicks it.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import com.privovik.squireui.R
import com.privovik.squireui.databinding.InputSquireListBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class SquireListInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireListInput
) : SquireInput<List<SquireListItem>?>(context, attrs, defStyleAttr) {

    private val binding = InputSquireListBinding.inflate(LayoutInflater.from(context),
        inputContainer
    )

    init {
        binding.hint.setTextColor(textHintColor)
        binding.hint.typeface = Typeface.DEFAULT
    }


    /**
     * Any child taking focus hands it on to focusableView, so the base focus listener on that view
     * sees the change.
     */
    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        binding.focusableView.requestFocus()
    }

    override fun setHint(hint: String?) {
        binding.hint.text = hint
    }

    override fun getFocusableView(): View = binding.focusableView

    override fun setOnClickListener(l: OnClickListener?) {
        binding.focusableView.setOnClickListener(l)
    }

    /**
     * Returns the adapter's current items; setInputValue compares new lists against these.
     */
    override fun getInputValue(): List<SquireListItem> {
        return binding.list.adapter.items
    }

    /**
     * Entering Focused clicks focusableView, which triggers any listener set through
     * setOnClickListener.
     */
    override fun onFocusedState() {
        super.onFocusedState()
        binding.focusableView.performClick()
    }

    override fun setInputValueInternal(value: List<SquireListItem>?) {
        // A null or empty list shows the hint; two items hide it. isInvisible keeps the hint's
        // layout space.
        binding.hint.isInvisible = value.isNullOrEmpty().not()
        // A null value is shown as an empty list.
        binding.list.setItems(value ?: emptyList())
    }

    fun addDelegates(delegates: List<AdapterDelegate<List<SquireListItem>>>) {
        // Spreads the list into the vararg call.
        binding.list.addDelegates(*delegates.toTypedArray())
    }
}
