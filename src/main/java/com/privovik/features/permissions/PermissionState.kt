/*
 * The states checkPermissionState returns, which select the description text shown.
 */
package com.privovik.features.permissions

enum class PermissionState {
    DENIED, CAN_BE_ASKED, CAN_BE_ASKED_WITH_RATIONALE, GRANTED
}
