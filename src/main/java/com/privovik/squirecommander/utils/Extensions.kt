/*
 * Kotlin extensions for showing and checking views, adding RxJava disposables to a composite, and
 * colouring the status bar. Each has a @JvmName top-level wrapper so Java callers get a plain
 * static method.
 */
package com.privovik.squirecommander.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

/**
 * INVISIBLE keeps the view's layout space, while visibleGone uses GONE and frees it.
 */
fun View.visible(show: Boolean){
    this.visibility = if (show) View.VISIBLE else View.INVISIBLE
}

fun View.visibleGone(show: Boolean){
    this.visibility = if (show) View.VISIBLE else View.GONE
}

@JvmName("visibleOf")
fun visible(view: View, show: Boolean) = view.visible(show)

@JvmName("visibleGoneOf")
fun visibleGone(view: View, show: Boolean) = view.visibleGone(show)

fun View.isVisible(): Boolean{
    return (this.visibility == View.VISIBLE)
}

/**
 * True for both INVISIBLE and GONE.
 */
fun View.isHidden(): Boolean{
    return !this.isVisible()
}

@JvmName("isHiddenOf")
fun isHidden(view: View) = view.isHidden()

fun Activity.setStatusBarColor(@ColorRes color: Int) {
    window.run {
        // Clearing translucency and enabling system-bar background drawing lets the window paint
        // statusBarColor, which is resolved from the resource id.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(this@setStatusBarColor, color)
    }
}

@JvmName("setStatusBarColorOf")
fun setStatusBarColor(activity: Activity, @ColorRes color: Int) = activity.setStatusBarColor(color)
