/*
 * Shows a bottom sheet where the user enters a verification code for a phone number and can
 * request a new code. The phone travels as a fragment argument, set by newInstance, and getModules
 * binds it as a String into the injection scope that builds the view model. Input events, resend
 * clicks and collapsing the sheet become VerifyPhone messages passed to dispatch. render then
 * rewrites the title, code field, progress indicator and resend button from each new state.
 */
package com.privovik.commander.screens.home.profile.edit_flow.verify_phone

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentVerifyPhoneBinding
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.toAlpha
import com.privovik.common.utils.viewBinding
import toothpick.config.Module
import toothpick.ktp.binding.module

class VerifyPhoneFragment : BottomSheetDialogFragment<VerifyPhone.State, VerifyPhone.Msg, VerifyPhone.Deps>(
    R.layout.fragment_verify_phone
) {
    /**
     * Kept in fragment arguments, so it must be set before getModules reads it when the scope is
     * built.
     */
    private var phone by fragmentArgument<String>()

    private val binding by viewBinding {
        FragmentVerifyPhoneBinding.bind(content!!)
    }

    /**
     * Built on first access from the fragment's scope. NONE skips locking, so first access must
     * happen on one thread.
     */
    override val viewModel: VerifyPhoneViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[VerifyPhoneViewModel::class.java]
    }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            fieldVerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER)
            // The listener receives the finished code, which is sent as OnCompleteInput for the
            // logic to act on.
            fieldVerificationCode.setCompletionListener {
                dispatch(VerifyPhone.Msg.OnCompleteInput(it))
            }
            fieldVerificationCode.requestFocus()

            resendButton.setOnClickListener {
                dispatch(VerifyPhone.Msg.OnResendCode)
            }

            iconClose.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Collapsing the sheet counts as a back press and does not call dismiss here, unlike the close
     * icon.
     */
    override fun onDialogCollapsed() {
        dispatch(VerifyPhone.Msg.OnBackClicked)
    }

    override fun render(state: VerifyPhone.State) {
        binding.run {
            textVerificationDescription.text = state.title.resolve(requireContext())

            // One flag controls both the enabled state and the alpha of the field and the resend
            // button, so they always change together.
            fieldVerificationCode.isEnabled = state.areViewsEnabled
            fieldVerificationCode.alpha = state.areViewsEnabled.toAlpha()
            fieldVerificationCode.state = state.codeFieldState
            requestingCodeProgress.isLoading = state.isRequestingCode

            resendButton.isEnabled = state.areViewsEnabled
            resendButton.alpha = state.areViewsEnabled.toAlpha()
        }
    }

    override fun getModules(): Array<Module> {
        // The base modules stay in place, and the phone is added as a String instance.
        return super.getModules() + module {
            bind(String::class.java)
                .toInstance(phone)
        }
    }

    companion object {
        fun newInstance(phone: String) = VerifyPhoneFragment().also { it.phone = phone }
    }
}
