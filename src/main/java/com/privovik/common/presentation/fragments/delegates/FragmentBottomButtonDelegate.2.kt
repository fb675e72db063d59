package com.privovik.common.presentation.fragments.delegates

import android.view.View
import androidx.fragment.app.Fragment
import com.privovik.common.presentation.R
import com.privovik.resources.Text

private const val ENABLE_ANIM_DURATION = 300L

/**
 * The root is read lazily, so the delegate can be created before the fragment's view exists.
 */
fun Fragment.bottomButtonDelegate(
    rootProvider: () -> View = { requireView() },
    title: Text = Text.ResText(R.string.save),
    action: () -> Unit
) = FragmentBottomButtonDelegate(rootProvider, this, title, action)
