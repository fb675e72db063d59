/*
 * Shows the details of one Transaction as a list under a collapsing header with a close button.
 * newInstance stores the transaction, and getModules binds it for injection in this fragment's
 * scope. The view model is built from that scope and gets its initial state from the transaction.
 * Each render maps the whole state into list items and puts the formatted transaction time into
 * the header. Item taps and the cross button only dispatch messages to the view model.
 */
package com.privovik.commander.screens.register.details_flow.transaction

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.data.features.transactions.Transaction
import com.privovik.commander.databinding.FragmentListBinding
import com.privovik.commander.databinding.HeaderCollapsingTitleTransactionBinding
import com.privovik.commander.screens.charges.common.upperTextDelegate
import com.privovik.commander.screens.register.details_flow.transaction.adapter.transactionPaymentDelegate
import com.privovik.commander.screens.register.details_flow.transaction.adapter.transactionSubItemDelegate
import com.privovik.commander.screens.register.details_flow.transaction.adapter.transactionsClientDelegate
import com.privovik.commander.screens.register.details_flow.transaction.data.TransactionDetailsMapper
import com.privovik.common.presentation.fragments.CrossButtonCollapsingFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.delegates.decoratedItemDelegate
import com.privovik.squireui.list.delegates.leftRightTextsItemDelegate
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class TransactionDetailsFragment : CrossButtonCollapsingFragment<TransactionDetails.State,
    TransactionDetails.Msg, TransactionDetails.Deps>(
    contentRes = R.layout.fragment_list,
    headerRes = R.layout.header_collapsing_title_transaction
) {

    companion object {

        /**
         * Create the fragment through this method so that getModules has a transaction to bind.
         */
        fun newInstance(transaction: Transaction) = TransactionDetailsFragment().apply {
            this.transaction = transaction
        }
    }

    override fun getViewsToApplyBottomInset() = listOf(binding.root)

    private var transaction: Transaction by fragmentArgument()

    /**
     * Created lazily without thread synchronisation, so it should be read on the main thread. The
     * factory receives this fragment's scope, from which the view model's Deps are resolved.
     */
    override val viewModel: TransactionDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[TransactionDetailsViewModel::class.java]
    }

    // The list is bound to the content view, the date to the collapsing header view
    private val binding: FragmentListBinding by viewBinding { FragmentListBinding.bind(content!!) }
    private val headerBinding: HeaderCollapsingTitleTransactionBinding by viewBinding {
        HeaderCollapsingTitleTransactionBinding.bind(header!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the item delegates the list can draw. Only the sub-item delegate reacts to
        // clicks, and it dispatches OnItemClicked with the clicked item.
        binding.root.addDelegates(
            leftRightTextsItemDelegate(),
            transactionsClientDelegate(),
            upperTextDelegate(),
            transactionPaymentDelegate(),
            transactionSubItemDelegate(onClicked = { dispatch(TransactionDetails.Msg.OnItemClicked(it)) }),
            decoratedItemDelegate()
        )
    }

    override fun render(state: TransactionDetails.State) {
        // The whole item list is rebuilt from the state on every render.
        binding.root.setItems(
            TransactionDetailsMapper.mapToItems(
                state
            )
        )
        headerBinding.date.text = state.transactionTime.resolveAsString(requireContext())
    }

    override fun onCrossClicked() {
        dispatch(TransactionDetails.Msg.OnBackClicked)
    }

    override fun getModules(): Array<Module> {
        // Keeps the parent modules and adds this fragment's transaction, which makes the
        // Transaction available for injection in this scope.
        return super.getModules() + module {
            bind<Transaction>().toInstance(transaction)
        }
    }
}
