package com.privovik.common.presentation.fragments.delegates

import android.view.View
import androidx.fragment.app.Fragment
import com.privovik.common.presentation.R
import com.privovik.resources.Image
import com.privovik.resources.Text

/**
 * Variant with a caller-chosen button title and icon; every argument except rootProvider is
 * required.
 */
fun Fragment.retryOnErrorDelegate(
    rootProvider: () -> View? = this::requireView,
    icon: Image, message: Text, actionTitle: Text, actionIcon: Image, action: () -> Unit
) = FragmentRetryOnErrorDelegate(
    this,
    rootProvider,
    icon,
    message,
    FragmentRetryOnErrorDelegate.Button.Action(actionTitle, actionIcon, action)
)

/**
 * Retry variant: only the action is required; icon, message and button default to the
 * alert/network-error/retry resources.
 */
fun Fragment.retryOnErrorDelegate(
    rootProvider: () -> View? = this::requireView,
    icon: Image = Image.ResImage(R.drawable.ic_alert),
    message: Text = Text.ResText(R.string.network_error_title), action: () -> Unit
) = FragmentRetryOnErrorDelegate(
    this,
    rootProvider,
    icon,
    message,
    FragmentRetryOnErrorDelegate.Button.Action(
        Text.ResText(R.string.retry),
        Image.ResImage(R.drawable.ic_retry),
        action
    )
)

/**
 * Same error view but with Button.None, so it shows no action.
 */
fun Fragment.errorDelegate(
    rootProvider: () -> View? = this::requireView,
    icon: Image = Image.ResImage(R.drawable.ic_alert),
    message: Text = Text.ResText(R.string.network_error_title)
) = FragmentRetryOnErrorDelegate(
    this,
    rootProvider,
    icon,
    message,
    FragmentRetryOnErrorDelegate.Button.None
)
