/*
 * Wraps one photo's uri as a string; equality compares only that uri.
 */
package com.privovik.commander.screens.photo_gallery_flow.gallery

data class PhotoInfo(val uri: String)
