/*
 * Describes one phone-number input row in a list, holding a libphonenumber value plus title, hint,
 * error and enabled and focus state as data-class fields.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration
import com.google.i18n.phonenumbers.Phonenumber

/**
 * Only decorations is a var, so it can be reassigned after the item is built.
 */
data class PhoneInputListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    override val title: Text,
    override val hint: Text,
    override val error: Text? = null,
    override val value: Phonenumber.PhoneNumber? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    override val isFocused: Boolean = false,
) : InputListItem<Phonenumber.PhoneNumber>()
