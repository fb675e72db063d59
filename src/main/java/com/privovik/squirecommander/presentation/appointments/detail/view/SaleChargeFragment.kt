/*
 * Shows the details of one sale or charge. onStart passes the id from the arguments to the
 * presenter, which reports back through showLoading, showError and showSuccess. showSuccess stores
 * the item, fills the money, date and status views, and colors them by status. The refund button
 * then sends the stored item's id back to the presenter. Money values arrive in hundredths and are
 * divided by 100 before they are formatted with the shop's currency string.
 */
package com.privovik.squirecommander.presentation.appointments.detail.view

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.Charge
import com.privovik.squirecommander.data.entity.PermissionsHolder
import com.privovik.squirecommander.data.entity.Sale
import com.privovik.squirecommander.domain.entity.ApptListItem
import com.privovik.squirecommander.domain.entity.SaleChargeItem
import com.privovik.squirecommander.presentation.appointments.detail.presenter.SaleChargePresenter
import com.privovik.squirecommander.presentation.appointments.di.AppointmentsModule
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.utils.visible
import com.privovik.squirecommander.utils.visibleGone
import kotlinx.android.synthetic.main.fragment_sale_charge.*
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import toothpick.config.Module

class SaleChargeFragment : BaseMvpFragment<SaleChargeView, SaleChargePresenter>(), SaleChargeView {

    override val layoutRes: Int = R.layout.fragment_sale_charge

    /**
     * Set only in showSuccess and read by the refund click, so an item must have been shown before
     * a refund can be sent.
     */
    private lateinit var item: SaleChargeItem

    @Inject lateinit var titleManager: ToolbarTitleManager

    companion object {
        /**
         * Argument key written by newInstance and read back in onStart.
         */
        const val idKey = "id"

        fun newInstance(id: String): SaleChargeFragment {
            val args = Bundle()
            args.putString(idKey, id)
            val fragment = SaleChargeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val red: Int by lazy { ContextCompat.getColor(context!!, R.color.oldColorError) }
    private val green: Int by lazy { ContextCompat.getColor(context!!, R.color.green) }
    /**
     * Fetched from the presenter on first access and kept afterwards; when it is null, a paid
     * item's refund button stays hidden.
     */
    private val permissions: PermissionsHolder? by lazy { presenter.loadPermissions() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refund_btn.setOnClickListener {
            presenter.refundItem((item as ApptListItem).itemId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the item is reloaded each time the fragment comes back; a
        // fragment created without an id argument throws here.
        val id = arguments?.getString(idKey) ?: throw Exception("ID is null")
        presenter.loadItem(id)
    }

    override fun showLoading(loading: Boolean) {
        progress_view.visible(loading)
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }

    override fun showSuccess(saleChargeItem: SaleChargeItem) {

        titleManager.changeTitle(when {
            saleChargeItem is Sale -> getString(R.string.sales_title)
            saleChargeItem is Charge -> getString(R.string.charge_title)
            else -> getString(R.string.summary)
        })

        item = saleChargeItem
        service_name.text = item.desc()

        // Any currency other than "gbp" uses the USD format string.
        val resId = if (SquireApplication.shopCurrency == "gbp") R.string.GB else R.string.USD
        // Amounts are in hundredths, so a tip of 250 shows as 2.50.
        tip.text = getString(resId, item.tipAmount() / 100.0)
        if (saleChargeItem is Sale) {
            // A sale without cost shows a zero total, tip included
            val total = if (saleChargeItem.cost() == 0) 0 else saleChargeItem.cost() + saleChargeItem.tipAmount()
            // With a cost of 1250 and a tip of 200 the total shows 14.50, while a cost of 0 shows
            // 0.00 whatever the tip.
            this.total.text = getString(resId, total / 100.0)
            this.taxes.text = getString(resId, saleChargeItem.getTotalTax() / 100.0)
            this.cost_sale.text = getString(resId, saleChargeItem.totalCostNoTaxesAndDiscount / 100.0)
            discounts_container.visibleGone(saleChargeItem.hasDiscount)
            this.discounts.text = getString(resId, saleChargeItem.getTotalDiscount() / 100.0)
            refunds_container.visibleGone(saleChargeItem.refundedAmount > 0)
            this.refunded.text = getString(resId, saleChargeItem.refundedAmount / 100.0f)
        } else if (saleChargeItem is Charge) {
            // For a charge the tip is always added to the cost, tax shows as zero and the discount
            // row is hidden.
            val total = item.cost()
            this.total.text = getString(resId, (total + item.tipAmount()) / 100.0)
            this.taxes.text = getString(resId, 0.0)
            this.cost_sale.text = getString(resId, saleChargeItem.cost / 100.0)
            discounts_container.visibleGone(false)
            refunds_container.visibleGone(saleChargeItem.refundedAmount > 0)
            this.refunded.text = getString(resId, saleChargeItem.refundedAmount / 100.0f)
        }

        payment_type.text = item.paymentType()

        // Date and time are formatted in the item's own time zone, not the device's, with the
        // device's locale for day and month names.
        val timeZone = TimeZone.getTimeZone(item.timeZone())
        val dateFormat = SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault())
        dateFormat.timeZone = timeZone
        val timeFormat = SimpleDateFormat("h:mm a", Locale.getDefault()).apply { this.timeZone = timeZone }

        this.date_text.text = dateFormat.format(item.date())
        this.time_text.text = timeFormat.format(item.date())
        this.status_text.text = item.statusString()

        // Only these two status strings change the colors and the refund button; any other status
        // leaves them as the layout or an earlier item set them.
        when (item.statusString()) {
            "Paid" -> {
                total.setTextColor(green)
                status_text.setTextColor(green)
                // On a paid item the refund button shows only when the permissions grant register
                // view.
                refund_btn.visibleGone(permissions?.register?.view == true)
            }
            "Refunded" -> {
                total.setTextColor(red)
                status_text.setTextColor(red)
                refund_btn.visibleGone(false)
            }
        }
    }

    /**
     * Modules for this fragment's scope, from which createPresenter gets the presenter.
     */
    override fun getModules(): Array<Module> = arrayOf(AppointmentsModule(requireActivity()))

    override fun createPresenter() = scope.getInstance(SaleChargePresenter::class.java)

}
