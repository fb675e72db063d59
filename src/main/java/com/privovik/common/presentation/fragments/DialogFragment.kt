/*
 * Shows a subclass layout inside a shared dialog frame. onCreateView inflates the frame and places
 * the given layout into its content container. Taps outside the content and the back button both
 * call onDialogDismissed, but only while cancelable is true. The binding, rootContainer and
 * content exist between onCreateView and onDestroyView and are set back to null afterwards.
 */
package com.privovik.common.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.privovik.common.presentation.R
import com.privovik.common.presentation.databinding.FragmentDialogBinding

abstract class DialogFragment<State, Msg, Deps>(
    @LayoutRes private val layoutRes: Int
) : EffektFragment<State, Msg, Deps>(R.layout.fragment_dialog) {

    private var binding: FragmentDialogBinding? = null

    protected var rootContainer: ViewGroup? = null
    protected var content: View? = null

    override val transactionAnimation: FragmentAnimation
        get() = FragmentAnimation.Fading

    /**
     * Read at each outside tap or back press, so a change takes effect on the next one.
     */
    var cancelable: Boolean = true
    abstract fun onDialogDismissed()

    override fun getViewToApplyVerticalInsets(): View? {
        // Throws if called before onCreateView or after onDestroyView, because binding is null
        // then.
        return binding!!.contentContainer
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDialogBinding.inflate(inflater, container, false)
        this.binding = binding

        binding.touchOutside.setOnClickListener {
            if (cancelable) {
                onDialogDismissed()
            }
        }

        this.rootContainer = binding.root
        this.content = inflater.inflate(layoutRes, binding.contentContainer, false)
        binding.contentContainer.addView(content)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null

        this.rootContainer = null
        this.content = null
    }

    override val backButtonCallback: (() -> Unit)? = {
        if (cancelable) {
            onDialogDismissed()
        }
    }
}
