/*
 * Turns a personal-data State into rows for a list. propertiesStateToItems asks personalDataItem
 * for one row per field, and listOfNotNull drops the fields that produce nothing. personalDataItem
 * picks each row's form from includedItems, isEditable, the field's value and isContactsHidden.
 * The result is an editable input, a locked label (masked for hidden phone and email), a plain
 * locked label or no row. phoneInput and emailInput handle hidden contacts in editable mode, and
 * notEditableInput builds every locked label.
 */
package com.privovik.commander.screens.clients.personal_data

import com.privovik.commander.R
import com.privovik.commander.screens.clients.personal_data.PersonalData.Item
import com.privovik.commander.screens.clients.personal_data.PersonalData.State
import com.privovik.common.international
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.delegates.inputs.DateLabelInputListItem
import com.privovik.squireui.list.delegates.inputs.EmailInputListItem
import com.privovik.squireui.list.delegates.inputs.PhoneInputListItem
import com.privovik.squireui.list.delegates.inputs.TextInputListItem
import com.privovik.squireui.list.delegates.inputs.TextLabelInputListItem
import com.google.i18n.phonenumbers.Phonenumber
import java.time.LocalDate

/**
 * Rows come out in this order: first name, last name, email, phone, birthday, which differs from
 * the Item declaration order. An empty includedItems yields an empty list.
 */
fun propertiesStateToItems(state: State): List<SquireListItem> =
    listOfNotNull(
        personalDataItem(
            id = Item.FIRST_NAME_INPUT,
            title = Text.ResText(R.string.first_name_title),
            hint = Text.ResText(R.string.client_edit_first_name_hint),
            value = state.firstName,
            state,
        ),
        personalDataItem(
            id = Item.LAST_NAME_INPUT,
            title = Text.ResText(R.string.last_name_title),
            hint = Text.ResText(R.string.client_edit_last_name_hint),
            value = state.lastName,
            state,
        ),
        personalDataItem(
            id = Item.EMAIL_INPUT,
            title = Text.ResText(R.string.email_title),
            hint = Text.ResText(R.string.client_edit_email_hint),
            value = state.email,
            state,
        ),
        personalDataItem(
            id = Item.PHONE_INPUT,
            title = Text.ResText(R.string.phone_title),
            hint = Text.ResText(R.string.client_edit_phone_hint),
            value = state.phone,
            state,
        ),
        personalDataItem(
            id = Item.BIRTHDAY_INPUT,
            title = Text.ResText(R.string.birhtday_title),
            hint = Text.ResText(R.string.client_edit_birthday_hint),
            value = state.birthday,
            state,
        ),
    )

/**
 * value arrives untyped and is narrowed with safe or unchecked casts inside. Each Item is paired
 * with its matching State field by propertiesStateToItems.
 */
fun <T : Any?> personalDataItem(
    id: Item,
    title: Text,
    hint: Text,
    value: T?,
    state: State,
): SquireListItem? =
    when {
        // Editable rows are produced even when the value is null, so empty inputs still appear for
        // the user to fill in.
        state.includedItems.contains(id) && state.isEditable -> {
            when (id) {
                // A value that is not a String becomes a null input value rather than an error.
                Item.FIRST_NAME_INPUT,
                Item.LAST_NAME_INPUT,
                -> TextInputListItem(
                    id.name,
                    title = title,
                    hint = hint,
                    error = state.errors[id],
                    value = (value as? String),
                )
                // Email and phone go through helpers because hidden contacts turn them into locked
                // masked labels even in editable mode.
                Item.EMAIL_INPUT ->
                    emailInput(
                        id,
                        title,
                        hint,
                        value as? String,
                        state,
                    )
                // If contacts are hidden and no phone is set, the helper returns null and the row
                // is omitted.
                Item.PHONE_INPUT ->
                    phoneInput(
                        id,
                        title,
                        hint,
                        value as? Phonenumber.PhoneNumber,
                        state,
                    )
                // The birthday is never masked, even when contacts are hidden.
                Item.BIRTHDAY_INPUT ->
                    DateLabelInputListItem(
                        id.name,
                        title = title,
                        hint = hint,
                        value = value as? LocalDate?,
                        error = state.errors[id],
                        patternRes = R.string.date_birhtday_format,
                    )
            }
        }
        // Read-only rows, with contacts masked when they are hidden
        state.includedItems.contains(id) && !state.isEditable && value != null -> {
            // This read-only branch requires a non-null value, so an unset field yields no row
            // here.
            notEditableInput(
                id,
                title,
                hint,
                when {
                    // Masking is checked before the plain-type cases, so a hidden phone is starred
                    // rather than shown in full.
                    id == Item.PHONE_INPUT && state.isContactsHidden ->
                        Text.MaskedText(
                            text = Text.PlainText((value as Phonenumber.PhoneNumber).international()),
                            maskIndices = Text.MaskedText.PHONE_MASK_INDICES,
                            mask = '*',
                        )
                    // The email is masked using its own index set, separate from the phone's.
                    id == Item.EMAIL_INPUT && state.isContactsHidden ->
                        Text.MaskedText(
                            text = Text.PlainText(value as String),
                            maskIndices = Text.MaskedText.EMAIL_MASK_INDICES,
                            mask = '*',
                        )
                    // Here contacts are not hidden, or the field is a name, so the text is shown
                    // as it is.
                    value is String ->
                        Text.PlainText(value)
                    // The phone is shown in its international format, the same text the masked
                    // branch starts from.
                    value is Phonenumber.PhoneNumber ->
                        Text.PlainText(value.international())
                    // Any other value type falls to else and gives a label with no value.
                    value is LocalDate ->
                        Text.LocalDateText(value, R.string.date_birhtday_format)
                    else -> null
                },
            )
        }
        else -> null
    }

/**
 * With contacts hidden and a number set, the result is a locked masked label. With contacts shown,
 * it is an editable input, even for a null number. With contacts hidden and no number, the result
 * is null.
 */
private fun phoneInput(
    id: Item,
    title: Text,
    hint: Text,
    value: Phonenumber.PhoneNumber?,
    properties: State,
): SquireListItem? =
    when {
        properties.isContactsHidden && value != null ->
            notEditableInput(
                id,
                title,
                hint,
                Text.MaskedText(
                    text = Text.PlainText(value.international()),
                    maskIndices = Text.MaskedText.PHONE_MASK_INDICES,
                    mask = '*',
                ),
            )
        !properties.isContactsHidden ->
            PhoneInputListItem(
                id.name,
                title = title,
                hint = hint,
                value = value,
                error = properties.errors[id],
            )
        else -> null
    }

/**
 * This follows the same three cases as phoneInput, but for email and with EMAIL_MASK_INDICES.
 */
private fun emailInput(
    id: Item,
    title: Text,
    hint: Text,
    value: String?,
    properties: State,
): SquireListItem? =
    when {
        properties.isContactsHidden && value != null ->
            notEditableInput(
                id,
                title,
                hint,
                Text.MaskedText(
                    text = Text.PlainText(value),
                    maskIndices = Text.MaskedText.EMAIL_MASK_INDICES,
                    mask = '*',
                ),
            )
        !properties.isContactsHidden ->
            EmailInputListItem(
                id.name,
                title = title,
                hint = hint,
                value = value,
                error = properties.errors[id],
            )
        else -> null
    }

/**
 * The transparent background and primary-tinted lock icon mark the row as read-only. The row uses
 * id.name as its id, like the editable rows, so a field keeps the same id whether it is shown as
 * an input or a label.
 */
private fun notEditableInput(
    id: Item,
    title: Text,
    hint: Text,
    value: Text?,
) = TextLabelInputListItem(
    id.name,
    title = title,
    hint = hint,
    value = value,
    background = Image.ColorImage(Color.ResColor(R.color.transparent)),
    icon =
        Image.TintedImage(
            Color.ResColor(R.color.primaryColor),
            Image.ResImage(
                R.drawable.ic_lock,
            ),
        ),
)
