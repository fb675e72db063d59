/*
 * Reads one contact's entity rows from the contacts provider and picks out a first name, last
 * name, phone, email or birthday. getContactCursor queries the entity directory under the given
 * contact URI, and each getter then walks that cursor from its first row. Each getter returns the
 * first non-blank value whose row MIME type matches the kind it wants, except getPhone, which
 * prefers a mobile number. Every getter rewinds with moveToFirst, so they can be called in any
 * order on the same cursor. The shown code never closes the cursor.
 */
package com.privovik.common.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.CommonDataKinds.StructuredName

object ContactUtils {
    /**
     * The !! turns a null result from the resolver into a NullPointerException instead of
     * returning a nullable cursor.
     */
    fun getContactCursor(context: Context, uri: Uri): Cursor {
        return context.contentResolver.query(
            Uri.withAppendedPath(uri, ContactsContract.Contacts.Entity.CONTENT_DIRECTORY),
            arrayOf(StructuredName.GIVEN_NAME, StructuredName.FAMILY_NAME, StructuredName.DISPLAY_NAME, ContactsContract.Contacts.Entity.MIMETYPE),
            null, null, null
        )!!
    }

    fun getFirstName(cursor: Cursor): String? {
        cursor.moveToFirst()
        do {
            val name = cursor.getString(cursor.getColumnIndexOrThrow(StructuredName.GIVEN_NAME))
            val mimeType =
                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.MIMETYPE))
            // The MIME check matters because in an entity row the meaning of each data column
            // depends on MIMETYPE, so a row of another kind can hold an unrelated value in this
            // column.
            if (name.isNullOrBlank().not() && mimeType == StructuredName.CONTENT_ITEM_TYPE) {
                return name;
            }
        } while (cursor.moveToNext())
        return null
    }

    fun getLastName(cursor: Cursor): String? {
        cursor.moveToFirst()
        do {
            val name = cursor.getString(cursor.getColumnIndexOrThrow(StructuredName.FAMILY_NAME))
            val mimeType =
                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.MIMETYPE))
            if (name.isNullOrBlank().not() && mimeType == StructuredName.CONTENT_ITEM_TYPE) {
                return name;
            }
        } while (cursor.moveToNext())
        return null
    }

    fun getPhone(cursor: Cursor): String? {
        cursor.moveToFirst()
        // Prefer a mobile number; otherwise fall back to the last number found.
        var findNonDefault: String? = null;
        do {
            val phoneNumber =
                cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Phone.NUMBER))
            val mimeType =
                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.MIMETYPE))
            // TYPE is read on every row, but it is only compared on rows that pass the phone MIME
            // check.
            val type = cursor.getInt(cursor.getColumnIndexOrThrow(CommonDataKinds.Phone.TYPE))
            if (phoneNumber.isNullOrBlank().not() && mimeType == CommonDataKinds.Phone.CONTENT_ITEM_TYPE) {
                if (type == CommonDataKinds.Phone.TYPE_MOBILE) {
                    return phoneNumber
                }
                // Each later non-mobile number overwrites the earlier one. With a work row
                // followed by a home row and no mobile row, the home number is returned.
                findNonDefault = phoneNumber
            }
        } while (cursor.moveToNext())
        return findNonDefault
    }

    fun getEmail(cursor: Cursor): String? {
        cursor.moveToFirst()
        do {
            val email =
                cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Email.ADDRESS))
            val mimeType =
                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.MIMETYPE))
            if (email.isNullOrBlank().not() && mimeType == CommonDataKinds.Email.CONTENT_ITEM_TYPE) {
                return email;
            }
        } while (cursor.moveToNext())
        return null
    }

    fun getBirthday(cursor: Cursor): String? {
        cursor.moveToFirst()
        do {
            val birthday =
                cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Event.START_DATE))
            val mimeType =
                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.MIMETYPE))
            val type = cursor.getInt(cursor.getColumnIndexOrThrow(CommonDataKinds.Event.TYPE))
            // Both the event MIME type and the birthday type are required, so anniversaries and
            // other events are skipped even when they have a start date.
            if (birthday.isNullOrBlank().not() && mimeType == CommonDataKinds.Event.CONTENT_ITEM_TYPE && type == CommonDataKinds.Event.TYPE_BIRTHDAY) {
                // The raw START_DATE string is returned unparsed.
                return birthday
            }
        } while (cursor.moveToNext())
        return null
    }
}
