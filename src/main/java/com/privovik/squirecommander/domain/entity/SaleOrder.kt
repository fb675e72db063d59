/*
 * Bundles tips, items and payment requests; requests whose state is requiresAction are picked out
 * for authorization.
 */
package com.privovik.squirecommander.domain.entity

data class SaleOrder(
    val tips: List<Tip>,
    val items: List<SaleItem>,
    val payments: List<Payment.Request>
) {
    val paymentsRequiringAuthorization: List<Payment.Request>
        get() = payments.filter { it.requiresAction }
}
