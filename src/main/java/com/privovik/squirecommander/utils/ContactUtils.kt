package com.privovik.squirecommander.utils

import android.content.Context
import android.net.Uri
import com.privovik.common.utils.ContactUtils as Contacts

/**
 * Reads the name and phone number of a contact picked from the address book.
 */
object ContactUtils {

    /**
     * First and last name, separated by a space; empty when the contact has neither.
     */
    fun getContactName(context: Context, contactUri: Uri): String =
            Contacts.getContactCursor(context, contactUri).use { cursor ->
                listOfNotNull(Contacts.getFirstName(cursor), Contacts.getLastName(cursor)).joinToString(" ")
            }

    /**
     * The mobile number if there is one, else another number; empty when there is none.
     */
    fun getContactNumber(context: Context, contactUri: Uri): String =
            Contacts.getContactCursor(context, contactUri).use { Contacts.getPhone(it) ?: "" }
}
