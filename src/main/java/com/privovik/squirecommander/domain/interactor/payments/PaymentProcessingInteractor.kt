/*
 * Declares the barber's payment operations as Singles or Completables, covering the bank account,
 * the debit card, the balance with payouts, and subscription billing.
 */
package com.privovik.squirecommander.domain.interactor.payments

import com.privovik.squirecommander.data.entity.Balance
import com.privovik.squirecommander.data.entity.BankAccount
import com.privovik.squirecommander.data.entity.DebitCard
import com.privovik.squirecommander.data.managers.SubscriptionStatus

import io.reactivex.Completable
import io.reactivex.Single

interface PaymentProcessingInteractor {

  fun getBankAccount(): Single<BankAccount>

  /**
   * Implemented the same way as getBankAccount, with a network read.
   */
  fun refreshBankAccountAndPayout(): Single<BankAccount>

  /**
   * The implementation casts these maps to HashMap, so callers must pass a HashMap.
   */
  fun createBankAccount(params: Map<String, Any>): Single<BankAccount>
  fun updateBankAccount(params: Map<String, Any>): Single<BankAccount>
  fun deleteAccount(): Completable

  /**
   * getBarberCard may read from a non-network source first, while refreshBarberCard always goes to
   * the network.
   */
  fun getBarberCard(): Single<DebitCard>
  fun refreshBarberCard(): Single<DebitCard>
  fun createBarberCard(params: HashMap<String, Any>): Single<DebitCard>
  fun updateBarberCard(params: HashMap<String, Any>): Single<DebitCard>
  fun deleteBarberCard(): Completable

  fun getBalance(): Single<Balance>
  fun initiatePayout(amount: Int): Single<Balance>

  fun getSetupIntent(): Single<String>
  fun getBarberSubscription(): Single<SubscriptionStatus>
  fun chargeInvoice(invoiceId: String, subscriptionId: String): Completable
  fun updateSubscriptionCard(params: Map<String, Any>): Completable
}
