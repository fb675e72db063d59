package com.privovik.squirecommander.domain.entity

data class SaleOrder(
    val tips: MutableList<Tip>,
    val items: MutableList<SaleItem>,
    val payments: MutableList<Payment.Request>
) {
    /**
     * Recomputed on each read into a new list, separate from payments.
     */
    val paymentsRequiringAuthorization: List<Payment.Request>
        get() = payments.filter { it.requiresAction }
}
