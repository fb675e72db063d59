/*
 * Provides a base screen for editing one block of free text inside a collapsing fragment with a
 * simple toolbar header. Subclasses supply the title and hint, receive every edit through
 * onNotesChanged and handle the bottom button press in onSaveClicked. State flows back in through
 * renderNotes, which writes to the input only when the text differs, so the user's own typing is
 * not pushed back into the field.
 */
package com.privovik.commander.screens

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.view.View

import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentNotesBinding
import com.privovik.common.presentation.fragments.CrossButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.utils.showSoftKeyboard
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Color
import com.privovik.squireui.databinding.HeaderSimpleToolbarBinding

abstract class NotesFragment<State, Msg, Deps> :
    CrossButtonCollapsingFragment<State, Msg, Deps>(
        R.layout.fragment_notes,
        R.layout.header_simple_toolbar
    ) {

    protected val binding by viewBinding { FragmentNotesBinding.bind(content!!) }
    protected val headerBinding by viewBinding { HeaderSimpleToolbarBinding.bind(header!!) }

    protected val bottomButton by bottomButtonDelegate(action = ::onSaveClicked)

    override val contentBackgroundColor: Color = Color.ThemeColor(R.attr.squireColorSystemGray6)
    override fun getViewsToApplyBottomInset(): List<EditText> {
        return listOf(binding.root)
    }

    abstract fun getHint(): String
    abstract fun getTitle(): String

    abstract fun onNotesChanged(notes: String)

    abstract fun onSaveClicked()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerBinding.toolbar.title = getTitle()

        binding.input.apply {
            hint = this@NotesFragment.getHint()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // This fires after every change, including text written by setText in renderNotes,
                // so subclasses also receive values they rendered themselves.
                override fun afterTextChanged(s: Editable?) = onNotesChanged(s.toString())
            })
        }
    }

    protected fun renderNotes(notes: String?) = with(binding) {
        // Comparing first avoids resetting the cursor and firing the watcher again on each render;
        // for example, after the user types "ab", a state holding "ab" leaves the field untouched.
        if (input.text.toString() != notes) {
            input.setText(notes)
        }

        if (notes == null && input.text.isNullOrEmpty()) {
            input.requestFocus()
            requireContext().showSoftKeyboard(input)
        }
    }
}
