/*
 * Builds an error panel with an icon, a message and an optional action button, centred in whatever
 * container it is attached to. As with the loader, the layout params depend on the parent type.
 * The panel content is fixed at construction through icon, message and the Button choice, and is
 * resolved once when the view is created. The panel starts hidden and is shown through isVisible.
 * Three Fragment factories cover a custom button, a default retry button and no button at all.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.privovik.common.presentation.R
import com.privovik.common.presentation.databinding.LayoutRetryOnErrorBinding
import com.privovik.common.utils.context
import com.privovik.resources.Image
import com.privovik.resources.Text

/**
 * Unlike the loader delegate, rootProvider may return null here.
 */
class FragmentRetryOnErrorDelegate(
    fragment: Fragment,
    rootProvider: () -> View?,
    private val icon: Image,
    private val message: Text,
    private val button: Button
) : FragmentUiDelegate<FragmentRetryOnErrorDelegate>(fragment, rootProvider) {

    private var binding: LayoutRetryOnErrorBinding? = null

    /**
     * None hides the button. Action supplies its label, icon and click callback.
     */
    sealed class Button {
        object None : Button()
        class Action(val title: Text, val icon: Image, val action: () -> Unit) : Button()
    }

    override fun onCreateView(parent: ViewGroup): View {
        // Inflating with a null parent ignores the XML root's layout params, which is why they are
        // assigned explicitly below.
        val b = LayoutRetryOnErrorBinding.inflate(LayoutInflater.from(parent.context), null, false)
        // FragmentContainerView is checked before FrameLayout because it is a FrameLayout
        // subclass. Unsupported parents throw.
        b.root.layoutParams = when (parent) {
            is CoordinatorLayout -> {
                CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also {
                    it.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                }
            }
            is FragmentContainerView -> {
                // Tags the root with its fragment, because FragmentContainerView refuses children
                // that are not associated with a Fragment.
                b.root.setTag(R.id.fragment_container_view_tag, fragment)
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                )
            }
            is FrameLayout -> {
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                )
            }
            is ConstraintLayout -> {
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also {
                    // Constraining all four edges to the parent centres the panel, matching the
                    // gravity used in the other branches.
                    it.topToTop = PARENT_ID
                    it.bottomToBottom = PARENT_ID
                    it.startToStart = PARENT_ID
                    it.endToEnd = PARENT_ID
                }
            }
            else -> throw IllegalArgumentException("Can't attach $b to $parent")
        }
        // INVISIBLE keeps the panel's measured space in the layout. The isVisible setter hides it
        // the same way, so hiding never collapses the layout.
        b.root.visibility = View.INVISIBLE

        // The icon and message are resolved against the view's context once; later changes to the
        // source values are not picked up.
        b.iconImage.setImageDrawable(icon.resolve(b.context()))
        b.messageText.setText(message.resolve(b.context()))
        // The when is exhaustive over the sealed Button, so adding a subclass forces a new branch
        // here.
        when (button) {
            Button.None -> b.actionBtn.isVisible = false
            is Button.Action -> {
                b.actionBtn.isVisible = true
                // Each click calls the action captured in the Action instance given at
                // construction.
                b.actionBtn.setOnClickListener { button.action() }
                b.actionBtn.setText(button.title.resolveAsString(b.context()))
                b.actionBtn.setIconDrawable(button.icon.resolve(b.context()))
            }
        }

        binding = b
        return b.root
    }

    override fun onDestroyView() {
        binding = null
    }

    /**
     * Reads false whenever no view exists, because binding is then null.
     */
    var isVisible: Boolean
        get() = binding?.root?.visibility == View.VISIBLE
        set(value) {
            binding?.root?.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }
}

/**
 * The caller supplies the icon, message and button content, since no defaults are given. Supplying
 * actionTitle and actionIcon selects this overload over the next one.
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
 * Only the action is required. The icon and message default to an alert and a network error, and
 * the button uses the retry label and icon.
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
 * Same panel, but with Button.None, so no action button is shown.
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
