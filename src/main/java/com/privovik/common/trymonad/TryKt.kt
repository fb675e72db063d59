/*
 * Turns a Throwable into user-facing Text, as either one summary message or a per-key map. Network
 * failures and unrecognised throwables map to string resources, while HTTP failures use the
 * message text they carry.
 */
package com.privovik.common.trymonad

import com.privovik.common.network.SquireException
import com.privovik.resources.Text

fun Throwable.toErrorMessage(): Text =
    when (this) {
        is SquireException.NetworkException ->
            Text.ResText(com.privovik.common.R.string.network_error)
        is SquireException.HttpException -> {
            // A Single message is shown as it is; any other ErrorMessage kind falls back to the
            // general error resource.
            when (errorMessage) {
                is SquireException.HttpException.ErrorMessage.Single ->
                    Text.PlainText(
                        (errorMessage as SquireException.HttpException.ErrorMessage.Single).message,
                    )
                is SquireException.HttpException.ErrorMessage.Multiple -> {
                    // A "message" key takes priority. Otherwise all values are joined with the
                    // default comma-space separator, so email→bad and name→empty become "bad,
                    // empty" in map iteration order.
                    if ((errorMessage as SquireException.HttpException.ErrorMessage.Multiple).messages.containsKey(
                            "message",
                        )
                    ) {
                        Text.PlainText(
                            (errorMessage as SquireException.HttpException.ErrorMessage.Multiple).messages["message"]!!,
                        )
                    } else {
                        Text.PlainText(
                            (errorMessage as SquireException.HttpException.ErrorMessage.Multiple).messages.values.joinToString { it },
                        )
                    }
                }
                else ->
                    Text.ResText(com.privovik.common.R.string.general_error)
            }
        }
        else ->
            Text.ResText(com.privovik.common.R.string.general_error)
    }

fun Throwable.toSpecificErrorMessages(): Map<String, Text> =
    when (this) {
        is SquireException.HttpException -> {
            // Only a Multiple message yields entries, keeping its keys and wrapping each value as
            // PlainText; everything else gives an empty map.
            when (errorMessage) {
                is SquireException.HttpException.ErrorMessage.Multiple -> (
                    errorMessage as
                        SquireException.HttpException.ErrorMessage.Multiple
                    ).messages.mapValues {
                    Text.PlainText(
                        it.value,
                    )
                }
                else -> emptyMap()
            }
        }
        else -> emptyMap()
    }
