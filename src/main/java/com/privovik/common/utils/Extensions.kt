/*
 * Small Android helpers shared across the app: view visibility and enabling, resource lookups
 * through a binding's root view, window bar colours, image tints, soft-keyboard control, email,
 * phone and UUID string checks, null-safe combinators and dev-only assertions. Each function
 * stands alone, and none keeps state except the compiled email pattern, which is built once and
 * reused by every call.
 */
package com.privovik.common.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.viewbinding.ViewBinding
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale
import java.util.UUID
import java.util.function.Predicate
import java.util.regex.Pattern
import timber.log.Timber

@Deprecated("Should use ktx extension", ReplaceWith("androidx.core.view.isInvisible"))
fun View.visible(visible: Boolean) {
    // INVISIBLE still takes up layout space, unlike the GONE used by visibleGone.
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@Deprecated("Should use ktx extension", ReplaceWith("androidx.core.view.isVisible"))
fun View.visibleGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun ViewBinding.getString(resId: Int): String = root.resources.getString(resId)
fun ViewBinding.getString(resId: Int, vararg formatArgs: Any?): String =
    root.resources.getString(resId, *formatArgs)

/**
 * Resolves against the root view's theme, so themed colours follow the screen that inflated the
 * binding.
 */
fun ViewBinding.getColor(color: Int): Int =
    ResourcesCompat.getColor(root.resources, color, root.context.theme)

fun ViewBinding.getColorStateList(color: Int): ColorStateList? =
    ResourcesCompat.getColorStateList(root.resources, color, root.context.theme)

fun ViewBinding.getDimen(res: Int): Int = root.resources.getDimensionPixelSize(res)
fun ViewBinding.context(): Context = root.context

/**
 * Only gives a disabled look, with alpha at 0.4 and clicks turned off; isEnabled and the child
 * views are left as they are.
 */
fun View.enableManual(enable: Boolean) {
    if (enable) {
        alpha = 1f
        isClickable = true
    } else {
        alpha = 0.4f
        isClickable = false
    }
}

/**
 * Walks the whole subtree depth first, setting isEnabled on this view and every descendant; a
 * plain View stops at itself.
 */
fun View.enableRecursively(enable: Boolean) {
    isEnabled = enable
    if (this is ViewGroup) {
        children.forEach { child -> child.enableRecursively(enable) }
    }
}

fun Activity.setStatusBarColor(@ColorRes color: Int) {
    // The bar colour only shows when the window draws system bar backgrounds and translucent
    // status is off, so both flags change before the colour is set.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = ContextCompat.getColor(this, color)
}

fun Activity.setNavigationBarColor(@ColorRes color: Int) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.navigationBarColor = ContextCompat.getColor(this, color)
}

fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)

fun AppCompatImageView.setSupportTintResource(@ColorRes color: Int, context: Context) {
    ContextCompat.getColorStateList(context, color).also {
        imageTintList = it
    }
}

fun AppCompatImageView.setSupportTint(color: Int?, context: Context? = null) {
    // A null color removes the tint, and a non-null color needs a context or
    // IllegalArgumentException is thrown; this check is what keeps the context!! below from
    // failing.
    require(context != null || color == null) {
        "Both params should be null to remove tint, otherwise, Context must be not null"
    }
    imageTintList = if (color == null) null else ColorStateList.valueOf(
        ContextCompat.getColor(
            context!!, color
        )
    )
}

fun TextView.setTextColorResource(color: Int) {
    setTextColor(context.getColorCompat(color))
}

fun Context.hideSoftKeyboard(view: View): Boolean {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the view's window token, so the view must be attached; the result is whether the input
    // method manager reported the request as handled.
    return imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.showSoftKeyboard(view: View): Boolean {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return imm.showSoftInput(view, 0)
}

private val EMAIL_ADDRESS_PATTER = Pattern.compile(
    "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
            "\\@" +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(" +
            "\\." +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
            ")+"
)

fun CharSequence?.isValidEmail(): Boolean {
    // Null or empty input returns false before the pattern runs.
    return !isNullOrEmpty() && EMAIL_ADDRESS_PATTER.matcher(this).matches()
}

fun CharSequence?.isValidPhoneNumber(): Boolean {
    val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
    var phoneNumber: Phonenumber.PhoneNumber? = null
    try {
        // Numbers without a + country code are read as US numbers; any parse failure leaves
        // phoneNumber null, so the result is false.
        phoneNumber = phoneNumberUtil.parse(this, "US")
    } catch (ex: NumberParseException) {
    }
    return phoneNumber != null && phoneNumberUtil.isValidNumber(phoneNumber)
}

fun String.isUUID(): Boolean {
    // Any exception from UUID.fromString, such as for a malformed string, maps to false.
    return runCatching {
        UUID.fromString(this)
    }.map {
        true
    }.getOrElse {
        false
    }
}

// Countries that do not primarily use the metric system
fun Locale.isMetric(): Boolean {
    // Matches on the upper-cased ISO country code; a locale without a country gives an empty code
    // and so counts as metric.
    return when (country.uppercase(Locale.ROOT)) {
        "US", "LR", "MM", "GB" -> false
        else -> true
    }
}

/**
 * Throws if the view has no parent or its parent is not a ViewGroup.
 */
fun View.removeFromParent() {
    (parent as ViewGroup).removeView(this)
}

/**
 * Input that does not parse, such as "abc", becomes 0.0.
 */
fun String.toDoubleOrDefault(): Double = this.toDoubleOrNull() ?: 0.0

/**
 * Runs block only when both values are non-null; otherwise, or when block itself returns null, the
 * result is null.
 */
fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? =
    if (p1 != null && p2 != null) block(p1, p2) else null

fun <T1 : Any, T2 : Any, T3 : Any, R : Any> safeLet(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    block: (T1, T2, T3) -> R?
): R? =
    if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null

/**
 * Builds a new list with the receiver prepended and leaves the given list unchanged: 1 + listOf(2,
 * 3) gives [1, 2, 3].
 */
operator fun <T> T.plus(list: List<T>): List<T> = list.toMutableList().apply { add(0, this@plus) }

/**
 * Works same as [requireInDevWithSideEffects] but result of [sideEffectOnError] will be ignored.
 *
 * */
inline fun requireInDev(
    conditionResult: Boolean,
    errorMessage: String = "Failed requirement",
    crossinline sideEffectOnError: () -> Unit = {
        if (BuildConfig.BUILD_TYPE != "release") require(conditionResult) { errorMessage }
    }
) {
    // With the default side effect, non-release builds then throw IllegalArgumentException from
    // require, because conditionResult is false at this point; release builds only log. A lambda
    // passed by the caller replaces that crash entirely.
    if (!conditionResult) {
        Timber.wtf(AssertionException(errorMessage))
        sideEffectOnError()
    }
}

/**
 * Simple way to crash in dev builds because in development we should fix all of the
 * invalid behaviour but in production we should protect from crashes with the supplied
 * [sideEffectOnError] and the error will be logged with static method [Timber.wtf].
 *
 * Use [requireInDevWithSideEffects] if you have side effects on [Boolean.not] result of [conditionResult].
 * Use [requireInDev] if [Boolean] result of [conditionResult] does not mean any side effect and logging
 * is enough.
 *
 * */
inline fun <T> requireInDevWithSideEffects(
    conditionResult: Boolean,
    errorMessage: String = "Failed requirement",
    sideEffectOnError: () -> T
) {
    // Non-release builds throw without logging; only release builds log through Timber.wtf and run
    // the side effect, and its return value is dropped.
    if (!conditionResult) {
        val exception = AssertionException(errorMessage)
        if (BuildConfig.BUILD_TYPE == "release") {
            // log the issue and run the side effect instead of crashing
            Timber.wtf(exception)
            sideEffectOnError()
        } else {
            // crash immediately
            throw exception
        }
    }
}

/**
 * true gives full opacity and false gives 0.5.
 */
fun Boolean.toAlpha(): Float = if (this) 1f else 0.5f

/**
 * Removes items for which [predicate] is false and for each it will collect error message produced with [logMessage].
 *
 * @return new list of elements for which [predicate] is true
 * */
inline fun <T> List<T>.sanitizeData(
    predicate: Predicate<T>,
    logMessage: (T) -> String = { "Data sanitization error for $it" }
): List<T> {
    // Keeps the original order and logs each rejected element once through Timber.e as the filter
    // passes over it.
    return filter {
        val isValid = predicate.test(it)
        if (!isValid) {
            Timber.e(logMessage(it))
        }
        isValid
    }
}

/**
 * Treats the receiver as miles, so 3.0 gives 4.828032.
 */
fun Double.km(): Double = this * 1.609344
