// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_settings: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_settings

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R

/**
 * As for the other layouts, the Activity accessor searches the activity's window, the Fragment one
 * only the fragment's own view, and each read looks the id up again.
 */
val Activity.settings_app_permissions: View
    get() = findViewById(R.id.settings_app_permissions)

/**
 * Throws IllegalStateException through requireView when read while the fragment has no view, for
 * example from a callback that runs after onDestroyView.
 */
val Fragment.settings_app_permissions: View
    get() = requireView().findViewById(R.id.settings_app_permissions)

val Activity.settings_cancellation_policy: View
    get() = findViewById(R.id.settings_cancellation_policy)

val Fragment.settings_cancellation_policy: View
    get() = requireView().findViewById(R.id.settings_cancellation_policy)

val Activity.settings_edit_profile: View
    get() = findViewById(R.id.settings_edit_profile)

val Fragment.settings_edit_profile: View
    get() = requireView().findViewById(R.id.settings_edit_profile)

val Activity.settings_email_support: View
    get() = findViewById(R.id.settings_email_support)

val Fragment.settings_email_support: View
    get() = requireView().findViewById(R.id.settings_email_support)

val Activity.settings_live_chat: View
    get() = findViewById(R.id.settings_live_chat)

val Fragment.settings_live_chat: View
    get() = requireView().findViewById(R.id.settings_live_chat)

val Activity.settings_privacy_policy: View
    get() = findViewById(R.id.settings_privacy_policy)

val Fragment.settings_privacy_policy: View
    get() = requireView().findViewById(R.id.settings_privacy_policy)

/**
 * The only accessor of this layout typed narrower than View; the others give a plain View, so
 * setting text or images on them needs a cast.
 */
val Activity.settings_profile_avatar: ImageView
    get() = findViewById(R.id.settings_profile_avatar)

/**
 * If the layout gives this id to a view that is not an ImageView, the read fails with
 * ClassCastException.
 */
val Fragment.settings_profile_avatar: ImageView
    get() = requireView().findViewById(R.id.settings_profile_avatar)

val Activity.settings_tos: View
    get() = findViewById(R.id.settings_tos)

val Fragment.settings_tos: View
    get() = requireView().findViewById(R.id.settings_tos)
