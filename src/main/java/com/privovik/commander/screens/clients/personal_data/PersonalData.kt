/*
 * Holds the client personal-data form as an immutable State and changes it only through messages.
 * init builds the first State with no errors, and update returns a copy with exactly one field
 * replaced per Msg. getPropertiesErrors turns a map of error keys into a map keyed by Item, which
 * is then sent back as SetPropertiesErrors. An unknown key throws IllegalArgumentException, so a
 * map such as "email" → t gives EMAIL_INPUT → t, while a key such as "phoneNumber" fails the whole
 * conversion.
 */
package com.privovik.commander.screens.clients.personal_data

import com.privovik.resources.Text
import com.google.i18n.phonenumbers.Phonenumber
import java.time.LocalDate

object PersonalData {
    /**
     * A null field means the value is unset. errors holds at most one Text per Item. includedItems
     * defaults to all five items and decides which rows the UI mapping may show.
     */
    data class State(
        val isEditable: Boolean,
        val isContactsHidden: Boolean,
        val birthday: LocalDate?,
        val firstName: String?,
        val lastName: String?,
        val phone: Phonenumber.PhoneNumber?,
        val email: String?,
        val errors: Map<Item, Text>,
        val includedItems: Set<Item> = Item.values().toSet(),
    )

    /**
     * UiMapping uses each constant's name as the list item id.
     */
    enum class Item {
        FIRST_NAME_INPUT,
        LAST_NAME_INPUT,
        PHONE_INPUT,
        EMAIL_INPUT,
        BIRTHDAY_INPUT,
    }

    sealed class Msg {
        class OnFirstNameUpdated(val firstName: String?) : Msg()
        class OnLastNameUpdated(val lastName: String?) : Msg()
        class OnPhoneUpdated(val phone: Phonenumber.PhoneNumber?) : Msg()
        class OnEmailUpdated(val email: String?) : Msg()
        /**
         * Unlike the other updates, this value is non-null, so update can never clear a birthday
         * once it is set; only init can leave it null.
         */
        class OnBirthdayUpdated(val birthday: LocalDate) : Msg()
        /**
         * The map replaces the previous errors entirely rather than merging with them, so any Item
         * missing from it loses its old error.
         */
        class SetPropertiesErrors(val errors: Map<Item, Text>) : Msg()
    }

    /**
     * isEditable defaults to false, so a default State renders read-only rows, and those show only
     * the fields that are non-null.
     */
    fun init(
        firstName: String? = null,
        lastName: String? = null,
        phone: Phonenumber.PhoneNumber? = null,
        email: String? = null,
        birthDate: LocalDate? = null,
        isContactsHidden: Boolean = false,
        isEditable: Boolean = false,
        includedItems: Set<Item> = Item.values().toSet(),
    ) =
        State(
            isEditable = isEditable,
            isContactsHidden = isContactsHidden,
            birthday = birthDate,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            email = email,
            errors = mapOf(),
            includedItems = includedItems,
        )

    /**
     * Because when is used as an expression over the sealed Msg, adding a Msg subclass fails to
     * compile until it gets a branch here.
     */
    fun update(msg: Msg, state: State) =
        when (msg) {
            is Msg.SetPropertiesErrors -> state.copy(errors = msg.errors)
            is Msg.OnBirthdayUpdated -> state.copy(birthday = msg.birthday)
            is Msg.OnPhoneUpdated -> state.copy(phone = msg.phone)
            is Msg.OnEmailUpdated -> state.copy(email = msg.email)
            is Msg.OnFirstNameUpdated -> state.copy(firstName = msg.firstName)
            is Msg.OnLastNameUpdated -> state.copy(lastName = msg.lastName)
        }

    // Maps error keys of the fields to the inputs they belong to
    fun getPropertiesErrors(specificErrorMessages: Map<String, Text>): Map<Item, Text> =
        specificErrorMessages.entries.associate { (errorKey, errorValue) ->
            when (errorKey) {
                "firstName" -> Item.FIRST_NAME_INPUT
                "lastName" -> Item.LAST_NAME_INPUT
                "phone" -> Item.PHONE_INPUT
                "email" -> Item.EMAIL_INPUT
                "birthDate" -> Item.BIRTHDAY_INPUT
                else -> throw IllegalArgumentException("$errorKey input doesn't exists")
            } to errorValue
        }
}
