/*
 * Gates contact picking on READ_CONTACTS: if it is already held, addFromContacts runs at once;
 * otherwise the permission is requested with code 0. The result comes back through the fragment to
 * the second function, which calls addFromContacts only when the results verify the grant.
 */
package com.privovik.squirecommander.presentation.clients.view

import permissions.dispatcher.PermissionUtils

private val PERMISSION_ADDFROMCONTACTS = arrayOf("android.permission.READ_CONTACTS")

private const val REQUEST_ADDFROMCONTACTS = 0

fun ClientsListFragment.addFromContactsWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(this.activity, *PERMISSION_ADDFROMCONTACTS) -> addFromContacts()
        else -> requestPermissions(PERMISSION_ADDFROMCONTACTS, REQUEST_ADDFROMCONTACTS)
    }
}

fun ClientsListFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ADDFROMCONTACTS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                addFromContacts()
            }
        }
    }
}
