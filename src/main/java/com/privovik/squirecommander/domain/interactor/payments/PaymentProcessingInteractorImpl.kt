/*
 * Implements the payment operations by forwarding each call to the user repository, and keeps no
 * state of its own. Logic is added in only two places: bank-account params are cast to HashMap
 * before forwarding, and the card read falls back to a network read when the default read fails.
 * Every other method returns the repository's Single or Completable unchanged.
 */
package com.privovik.squirecommander.domain.interactor.payments

import com.privovik.squirecommander.data.Strategy
import com.privovik.squirecommander.data.entity.Balance
import com.privovik.squirecommander.data.entity.BankAccount
import com.privovik.squirecommander.data.entity.DebitCard
import com.privovik.squirecommander.data.managers.SubscriptionStatus
import com.privovik.squirecommander.data.repository.UserRepository

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class PaymentProcessingInteractorImpl @Inject constructor(
    private val userRepository: UserRepository
) : PaymentProcessingInteractor {

  override fun getBankAccount(): Single<BankAccount> {
    // Bank account reads always pass Strategy.Network, so no cached copy is used here.
    return userRepository.getBarberBankAccount(Strategy.Network)
  }

  override fun refreshBankAccountAndPayout(): Single<BankAccount> {
    return userRepository.getBarberBankAccount(Strategy.Network)
  }

  override fun createBankAccount(params: Map<String, Any>): Single<BankAccount> {
    // This is an unchecked cast, and a Map that is not a HashMap throws ClassCastException at this
    // line.
    return userRepository.createBankAccount(params as HashMap<String, Any>)
  }

  override fun updateBankAccount(params: Map<String, Any>): Single<BankAccount> {
    return userRepository.updateBankAccount(params as HashMap<String, Any>)
  }

  override fun deleteAccount(): Completable {
    return userRepository.deleteBankAccount()
  }

  override fun getBarberCard(): Single<DebitCard> {
    // The no-argument read uses the repository's default strategy. Any error from it triggers one
    // network read, and an error from that read reaches the subscriber.
    return userRepository.getBarberCard().onErrorResumeNext {
      userRepository.getBarberCard(Strategy.Network)
    }
  }

  override fun refreshBarberCard(): Single<DebitCard> {
    // Skips the default read and goes straight to the network.
    return userRepository.getBarberCard(Strategy.Network)
  }

  override fun createBarberCard(params: HashMap<String, Any>): Single<DebitCard> {
    return userRepository.createBarberCard(params)
  }

  override fun updateBarberCard(params: HashMap<String, Any>): Single<DebitCard> {
    return userRepository.updateBarberCard(params)
  }

  override fun deleteBarberCard(): Completable {
    return userRepository.deleteBarberCard()
  }

  override fun getBalance(): Single<Balance> = userRepository.getBalance()

  override fun initiatePayout(amount: Int): Single<Balance> {
    return userRepository.initiatePayout(amount)
  }

  override fun getSetupIntent(): Single<String> {
    return userRepository.getSetupIntent()
  }

  override fun getBarberSubscription(): Single<SubscriptionStatus> {
    return userRepository.getBarberSubscription()
  }

  override fun chargeInvoice(invoiceId: String, subscriptionId: String): Completable {
    return userRepository.chargeInvoice(invoiceId, subscriptionId)
  }

  override fun updateSubscriptionCard(params: Map<String, Any>): Completable {
    // Unlike the bank-account calls, these params are forwarded as a Map without a cast.
    return userRepository.updateSubscriptionCard(params)
  }

}
