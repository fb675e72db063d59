/*
 * Shows the outcome of processing a charge as one of three views (progress, success or failure),
 * switched by the state the view model emits. The OrderData given to newInstance is stored as a
 * fragment argument and then bound in getModules, making it available for injection in this
 * fragment's scope.
 */
package com.privovik.commander.screens.charges.processing

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.databinding.FragmentChargeProcessingBinding
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import toothpick.config.Module
import toothpick.ktp.binding.module

class ChargeProcessingFragment :
    EffektFragment<ChargeProcessing.State, ChargeProcessing.Msg, ChargeProcessing.Deps>(
        R.layout.fragment_charge_processing,
    ) {

    override val transactionAnimation: FragmentAnimation = FragmentAnimation.Fading

    /**
     * Must be set before getModules reads it, which newInstance ensures.
     */
    private var orderData: OrderData by fragmentArgument()

    /**
     * Created on first access; ViewModelProvider returns the same instance for this fragment while
     * its store lives.
     */
    override val viewModel: ChargeProcessingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this@ChargeProcessingFragment, ViewModelFactory(scope, this@ChargeProcessingFragment))
            .get(ChargeProcessingViewModel::class.java)
    }

    /**
     * Built from requireView, so it is usable only while the fragment has a view.
     */
    private val binding by viewBinding { FragmentChargeProcessingBinding.bind(requireView()) }

    /**
     * Each of the three state types shows exactly its own view and hides the other two; any other
     * State subtype hides all three.
     */
    override fun render(state: ChargeProcessing.State) {
        binding.run {
            failure.isVisible = state is ChargeProcessing.State.Failure
            success.isVisible = state is ChargeProcessing.State.Success
            progress.isVisible = state is ChargeProcessing.State.Progress
        }
    }

    override fun getModules(): Array<Module> {
        // Appends to the parent's modules instead of replacing them, so inherited bindings stay
        // available.
        return super.getModules() + module {
            bind(OrderData::class.java).toInstance(orderData)
        }
    }

    companion object {
        fun newInstance(orderData: OrderData): ChargeProcessingFragment {
            val fragment = ChargeProcessingFragment()
            fragment.orderData = orderData
            return fragment
        }
    }
}
