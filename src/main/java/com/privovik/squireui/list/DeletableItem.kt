/*
 * A list item states through one flag whether deleting it is enabled.
 */
package com.privovik.squireui.list

interface DeletableItem {
    val isDeletingEnabled: Boolean
}
