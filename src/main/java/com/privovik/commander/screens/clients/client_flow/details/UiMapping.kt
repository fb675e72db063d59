/*
 * Turns a ClientDetails.State into the ordered rows of the client details list, and the order of
 * the add calls is the display order. The rows are an optional last-appointment row, a
 * three-action message/call/email row, appointment history, notes, then either a contacts section
 * or an add-contacts prompt, and optional create and charge buttons. Clickable rows and actions
 * take their ids from ClientDetails.Item names. When client personal data is unavailable, contact
 * values are masked with '*', copying is off, and the action row is disabled and greyed. Dividers
 * and gaps are chosen from which rows follow, so each group is closed once.
 */
package com.privovik.commander.screens.clients.client_flow.details

import com.privovik.commander.R
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.delegates.IconTitleDetailListItem
import com.privovik.squireui.list.delegates.IconTitleListItem
import com.privovik.squireui.list.delegates.PrimaryButtonListItem
import com.privovik.squireui.list.delegates.SecondaryButtonListItem
import com.privovik.squireui.list.delegates.TripleActionListItem

/**
 * Shorter name for the action entries built in communicateToClientItem.
 */
typealias ClientDetailsActionItem = TripleActionListItem.ActionItem

/**
 * Pure mapping with no shared state, so it can be rerun for every new state and rebuilds the whole
 * list each time.
 */
fun stateToItems(state: ClientDetails.State): List<SquireListItem> {
    val client = state.client

    return ArrayList<SquireListItem>().apply {

        // The row appears while additional data is loading even if lastAppointment is still null,
        // so it takes a nullable value. If loading ends with no appointment, the row is dropped.
        if (state.isAdditionalDataLoading || state.lastAppointment != null)
            add(ClientLastAppointmentItem(state.lastAppointment))

        add(communicateToClientItem(
            client.phone,
            client.email,
            state.isClientPersonalDataAvailable()
        ))

        val historyAvailable = state.isAppointmentHistoryAvailable()
        if (historyAvailable) {
            add(IconTitleListItem(
                id = ClientDetails.Item.APPOINTMENT_HISTORY.name,
                decorations = listOf(BottomDivider.default),
                icon = Image.ResImage(R.drawable.ic_history),
                title = Text.ResText(R.string.appointment_history_title)
            ))
        }
        // Only non-null, non-blank values count: a phone of "  " and a null email give false, so
        // the contacts header is skipped.
        val contactsAvailable = !client.phone.isNullOrBlank() || !client.email.isNullOrBlank()
        // The notes row gets a divider only when a contacts section or the add-contacts prompt
        // comes after it, because that condition matches the if/else-if below exactly. Notes text
        // falls back to an add-notes prompt when blank.
        add(IconTitleListItem(
            id = ClientDetails.Item.CLIENT_NOTES.name,
            decorations = listOf(if (contactsAvailable || state.isClientPersonalDataAvailable()) BottomDivider.default else None),
            icon = Image.TintedImage(tint = Color.ResColor(R.color.systemGray7), image = Image.ResImage(R.drawable.ic_info)),
            title =
            if (!client.notes.isNullOrBlank())
                Text.ColoredText(Color.ResColor(R.color.primaryLabel), Text.PlainText(client.notes))
            else
                Text.ResText(R.string.add_client_notes)
        ))
        // The header has no decoration because at least one contact row always follows it here.
        if (contactsAvailable) {
            add(IconTitleListItem(
                id = ClientDetails.Item.CONTACTS.name,
                decorations = emptyList(),
                icon =  Image.ResImage(R.drawable.ic_contact),
                title = Text.ColoredText(Color.ResColor(R.color.primaryFontColor), Text.ResText(R.string.client_details_contacts_title)),
            ))
            // Without personal data access the phone is masked with '*' at PHONE_MASK_INDICES and
            // copying is disabled. The phone row carries the closing gap only when no email row
            // follows.
            if (!client.phone.isNullOrBlank()) {
                add(
                    ClientContactItem(
                        type = Text.ResText(R.string.phone_title),
                        contact =
                        if (state.isClientPersonalDataAvailable()) Text.PlainText(client.phone)
                        else Text.MaskedText(Text.PlainText(client.phone), Text.MaskedText.PHONE_MASK_INDICES, '*'),
                        isCopyEnabled = state.isClientPersonalDataAvailable(),
                        decoration = if (client.email.isNullOrBlank()) BottomGap.grid1 else None
                    )
                )
            }
            // When present, the email row is always last in the section, so it always takes the
            // grid1 gap.
            if (!client.email.isNullOrBlank()) {
                add(
                    ClientContactItem(
                        type = Text.ResText(R.string.email_title),
                        contact =
                        if (state.isClientPersonalDataAvailable()) Text.PlainText(client.email)
                        else Text.MaskedText(Text.PlainText(client.email), Text.MaskedText.EMAIL_MASK_INDICES, '*'),
                        isCopyEnabled = state.isClientPersonalDataAvailable(),
                        decoration = BottomGap.grid1
                    )
                )
            }
        } else if (state.isClientPersonalDataAvailable()) {
            // Shown only when the client has no phone or email and personal data is available,
            // offering to add contacts.
            add(
                IconTitleDetailListItem(
                    id = ClientDetails.Item.ADD_CONTACTS.name,
                    icon = Image.ResImage(R.drawable.ic_contact),
                    title = Text.ResText(R.string.client_details_no_contacts_title),
                    detail = Text.ColoredText(Color.ResColor(R.color.primaryColor), Text.ResText(R.string.add)),
                    isClickable = true,
                    decorations = listOf(BottomGap.grid1)
                )
            )
        }

        // The primary button takes its own grid1 gap, so it stays spaced from the charge button or
        // from the end of the list.
        if (state.isCreateAppointmentAvailable())
            add(
                PrimaryButtonListItem(
                    id = ClientDetails.Item.CREATE_APPOINTMENT.name,
                    title = Text.ResText(R.string.create_appointment_title),
                    decoration = BottomGap.grid1
                )
            )

        // The charge item is added only when charging is available and a last appointment exists
        if (state.isChargeAppointmentAvailable() && state.lastAppointment != null )
            // The client's first name fills the title template, and a null name becomes an empty
            // string.
            add(
                SecondaryButtonListItem(
                    id = ClientDetails.Item.CHARGE.name,
                    title = Text.ResText(R.string.client_charging_template, listOf(client.name.firstName.orEmpty())),
                    decoration = BottomGap.grid1
                )
            )
    }
}

/**
 * Message and call both depend on the phone, email on the email. All three are off without
 * sensitive-info access.
 */
private fun communicateToClientItem(
    phone: String?, email: String?, isClientSensitiveInfoAvailable: Boolean,
) = kotlin.run {

    // Chat and call colors use the same condition, so both stay greyed when the phone is blank.
    val chatColor = itemColor(
        isClientSensitiveInfoAvailable && !phone.isNullOrBlank()
    )
    val callColor = itemColor(
        isClientSensitiveInfoAvailable && !phone.isNullOrBlank()
    )
    val emailColor = itemColor(
        isClientSensitiveInfoAvailable && !email.isNullOrBlank()
    )
    // Each action's isEnabled repeats the condition of its color, so tint and clickability always
    // agree.
    TripleActionListItem(
        actionsItems = Triple(
            first = ClientDetailsActionItem(
                id = ClientDetails.Item.MESSAGE.name,
                title = Text.ColoredText(chatColor, Text.ResText(R.string.message_title)),
                icon = Image.TintedImage(chatColor, Image.ResImage(R.drawable.ic_message)),
                isEnabled = isClientSensitiveInfoAvailable && !phone.isNullOrBlank()
            ),
            second = ClientDetailsActionItem(
                id = ClientDetails.Item.CALL.name,
                title = Text.ColoredText(callColor, Text.ResText(R.string.call_title)),
                icon = Image.TintedImage(callColor, Image.ResImage(R.drawable.ic_call)),
                isEnabled = isClientSensitiveInfoAvailable && !phone.isNullOrBlank()
            ),
            third = ClientDetailsActionItem(
                id = ClientDetails.Item.EMAIL.name,
                title = Text.ColoredText(emailColor, Text.ResText(R.string.email_title)),
                icon = Image.TintedImage(emailColor, Image.ResImage(R.drawable.ic_mail_24)),
                isEnabled = isClientSensitiveInfoAvailable && !email.isNullOrBlank()
            )
        ),
        BottomDivider.default,
    )
}

/**
 * Enabled actions use primaryColor and disabled ones systemGray2.
 */
private fun itemColor(isEnabled: Boolean) =
    Color.ResColor(if (isEnabled) R.color.primaryColor else R.color.systemGray2)
