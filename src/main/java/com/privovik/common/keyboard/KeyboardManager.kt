/*
 * Interface with one request: hide the on-screen keyboard.
 */
package com.privovik.common.keyboard

interface KeyboardManager {
  fun hideKeyboard()
}
