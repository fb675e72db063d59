/*
 * Manages the signed-in user's data by pairing a Realm cache with SquireApi calls: user, barber,
 * bank account, debit card, photos, payouts and subscriptions. Reads with Strategy.Cache return
 * detached copies of the first matching Realm object, and Strategy.Network results are written
 * back through the save overloads. Most network calls first resolve a barber id through
 * getBarberId, which blocks on the cached user, so a User must already be stored before they can
 * run. Barber selection everywhere prefers sessionManager.currentBarberId and otherwise takes the
 * user's first barber.
 */
package com.privovik.squirecommander.data.repository

import com.privovik.squirecommander.data.Strategy
import com.privovik.squirecommander.data.entity.Balance
import com.privovik.squirecommander.data.entity.BankAccount
import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.DebitCard
import com.privovik.squirecommander.data.entity.OnboardingStatus
import com.privovik.squirecommander.data.entity.Photo
import com.privovik.squirecommander.data.entity.Shop
import com.privovik.squirecommander.data.entity.User
import com.privovik.squirecommander.data.managers.SessionManager
import com.privovik.squirecommander.data.managers.SubscriptionStatus
import com.privovik.squirecommander.data.managers.SyncData
import com.privovik.squirecommander.network.api.SquireApi
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserRepository @Inject constructor(private val api: SquireApi, private val sessionManager: SessionManager) {


    /**
     * Blocks the calling thread on the cached user and returns the session's barber id if set,
     * else the first barber's id; an empty cache or empty barber list makes blockingGet throw.
     */
    fun getBarberId(): String {
        return getCurrentUser(Strategy.Cache)
                .map { user ->
                    sessionManager.currentBarberId ?: user.barbers[0]!!.id
                }
                .blockingGet()
    }

    fun getShopId(): String {
        return getCurrentUser(Strategy.Cache)
                .map { user ->
                    val barber = user.barbers.firstOrNull { it.id == this.getBarberId() }
                    val shop = barber?.shop
                    shop!!.id
                }
                .blockingGet()
    }


    /**
     * Unlike getBarberBlocking, a cache miss falls back to loading the user from the network and
     * saving it before selecting. Selection example with barbers [A, B]: currentBarberId "B" gives
     * B, "C" gives A, null gives A.
     */
    fun getBarberBlockingSafety(): Barber {
        return getCurrentUser(Strategy.Cache)
                .onErrorResumeNext { throwable ->
                    getCurrentUser(Strategy.Network)
                            .doOnSuccess {user -> save(user) }
                }
                .map { user ->
                    val currentBarberId = sessionManager.currentBarberId
                    if (currentBarberId == null) {
                        user.barbers[0]!!
                    } else {
                        user.barbers.firstOrNull { it.id == currentBarberId }
                                ?: user.barbers[0]!!
                    }
                }
                .blockingGet()
    }

    /**
     * Same selection as getBarberBlockingSafety but cache only, so it throws when no User is
     * stored.
     */
    fun getBarberBlocking(): Barber {
        return getCurrentUser(Strategy.Cache)
                .map { user ->
                    val currentBarberId = sessionManager.currentBarberId
                    if (currentBarberId == null) {
                        user.barbers[0]!!
                    } else {
                        user.barbers.firstOrNull { it.id == currentBarberId }
                                ?: user.barbers[0]!!
                    }
                }
                .blockingGet()
    }

    /**
     * Non-blocking form of the same selection; nothing is read until the Single is subscribed.
     */
    fun getBarber(): Single<Barber> {

        return getCurrentUser(Strategy.Cache)
                .map { user ->
                    val currentBarberId = sessionManager.currentBarberId
                    if (currentBarberId == null) {
                        user.barbers[0]!!
                    } else {
                        user.barbers.firstOrNull { it.id == currentBarberId }
                                ?: user.barbers[0]!!
                    }
                }

    }

    fun getBrandId(): Single<String> {
        return getBarber()
                .map{
                    // Emits an empty string when the barber has no shop or the shop has no
                    // brandId.
                    it.shop?.brandId ?: ""
                }
    }



    /**
     * Publishes the current barber id and token pair on SyncData.userUpdate, then in one
     * transaction removes every stored Photo before inserting the user, so the only Photo rows
     * left are those written with this user.
     */
    fun save(user: User) {
        SyncData.userUpdate.onNext(sessionManager.currentBarberId to sessionManager.token)
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            realm.delete(Photo::class.java)
            realm.insertOrUpdate(user)
        }
        realm.close()

    }

    /**
     * Same Photo reset as save(User) but emits no sync event.
     */
    fun save(user: Barber) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            realm.delete(Photo::class.java)
            realm.insertOrUpdate(user)
        }
        realm.close()

    }



    /**
     * Sends the changes, then reloads the full barber instead of using the update response, and
     * caches that reloaded barber.
     */
    fun updateBarberProfile(params: HashMap<String, Any?>): Single<Barber> {
        return api.updateBarberProfile(getBarberId(), params)
                .flatMap {
                    api.loadBarberFull( getBarberId())
                }
                .doOnSuccess { save(it) }
    }

    fun getCurrentUser(strategy: Strategy = Strategy.Cache): Single<User> {
        return when (strategy) {
            // Refreshes first so writes committed on other threads are visible; a failing refresh
            // is ignored and the read proceeds on the current snapshot.
            Strategy.Cache -> Single.create<User> { emitter ->
                val realm = Realm.getDefaultInstance()
                try {
                    realm.refresh()
                } catch (e: Exception) {
                }
                val user = realm.where(User::class.java).findFirst()
                if (user != null) {
                    // copyFromRealm detaches the object so it stays usable after realm.close()
                    // below.
                    emitter.onSuccess(realm.copyFromRealm(user))
                } else {
                    // Retry once after refreshing, in case the user was written on another thread
                    try {
                        realm.refresh()
                        // If findFirst is still null here, copyFromRealm throws and the catch
                        // turns that into the "User not found" error.
                        emitter.onSuccess(realm.copyFromRealm(realm.where(User::class.java).findFirst()))
                    } catch (e: Exception) {
                        emitter.onError(Exception("User not found"))
                    }
                }
                realm.close()
            }
            Strategy.Network -> {
                // The network user is returned as is; callers such as getBarberBlockingSafety
                // decide whether to save it.
                api.loadCurrentUser()
            }
        }

    }

    fun getBarberBankAccount(strategy: Strategy = Strategy.Cache): Single<BankAccount> {
        return when (strategy) {
            Strategy.Cache -> Single.create<BankAccount> {emitter ->
                val realm = Realm.getDefaultInstance()
                realm.refresh()
                val bankAccount = realm.where(BankAccount::class.java).findFirst()
                if (bankAccount != null) {
                    emitter.onSuccess(realm.copyFromRealm(bankAccount))
                } else {
                    emitter.onError(Exception("bankAccount not found"))
                }
            }
            // Takes the first account of the returned list and caches it; an empty list fails the
            // Single with NullPointerException("no bank account").
            Strategy.Network -> {
                api.getBarberBankAccount( getBarberId())
                        .map {
                            if (it.isEmpty()) {
                                throw NullPointerException("no bank account")
                            } else {
                                it[0]
                            }
                        }
                        .doOnSuccess { save(it) }
            }
        }
    }

    fun createBankAccount(params: HashMap<String, Any>): Single<BankAccount> {
        return api.createBarberBankAccount( getBarberId(),params)
                .doOnSuccess { save(it) }
    }


    /**
     * Cached BankAccount rows are all deleted only after the server confirms the deletion.
     */
    fun deleteBankAccount(): Completable {
        return api.deleteBarberBankAccount( getBarberId())
                .doOnComplete {
                    val realm = Realm.getDefaultInstance()
                    realm.executeTransaction { realm.delete(BankAccount::class.java) }
                }
    }

    fun updateBankAccount(params: HashMap<String, Any>): Single<BankAccount> {
        return api.updateBarberBankAccount( getBarberId(),params)
                .doOnSuccess { save(it) }
    }

    /**
     * Any failure, network or parsing, becomes a default Balance, so subscribers never see an
     * error.
     */
    fun getBalance(): Single<Balance> {
        return api.getBankAccountBalance( getBarberId())
                .onErrorResumeNext { Single.just(Balance()) }
    }

    /**
     * Builds a multipart request: the file as an "image" part typed image/jpg under its own name,
     * plus a form body "true". The full barber is then reloaded and cached.
     */
    fun uploadPhoto(path: String): Single<Barber> {
        val file = File(path)
        val fileBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
        val descBody = RequestBody.create(MultipartBody.FORM, "true")
        val imagePart = MultipartBody.Part.createFormData("image", File(path).name, fileBody)
        return api.uploadPhoto( getBarberId(), descBody, imagePart)
                .flatMap {
                    api.loadBarberFull( getBarberId())
                }
                .doOnSuccess { save(it) }
    }


    fun uploadShopPhoto(path: String): Single<Photo> {
        val file = File(path)
        val fileBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
        val descBody = RequestBody.create(MultipartBody.FORM, "true")
        val imagePart = MultipartBody.Part.createFormData("image", File(path).name, fileBody)
        // A barber without a shop makes the !! throw inside flatMap, so the Single errors; the
        // returned Photo is not cached.
        return getBarber()
                .flatMap{
                    val shop = it.shop!!
                    api.uploadShopPhoto(shop.id, descBody, imagePart)
                }
    }



    /**
     * Deletes the newest photo by createdAt, e.g. photos created at t1 < t2 delete the t2 photo.
     * With no photos the Single fails with NullPointerException and no API call is made.
     */
    fun deletePhoto(): Single<Barber> {
        return getBarber()
                .map {
                    if (it.photos.isNotEmpty()) {
                        it.photos.sortedByDescending { it.createdAt }[0]!!.id
                    } else {
                        throw NullPointerException()

                    }
                }
                .flatMap{id->
                    api.deletePhoto( getBarberId(), id)}
                .flatMap{
                    api.loadBarberFull( getBarberId())
                }
                .doOnSuccess { save(it) }

    }

    /**
     * Emits the shop as read before the deletion, so its photo list still contains the deleted
     * photo; the cache is not updated.
     */
    fun deleteShopPhotoIfExist(): Single<Shop> {
        return getBarber()
                .flatMap {
                    val shop = it.shop!!
                    if (shop.photos.isNotEmpty()) {
                        val id = shop.photos.sortedByDescending { it.createdAt }[0]!!.id
                        api.deleteShopPhoto(shop.id, id)
                                .map { shop }
                    } else {
                        Single.just(shop)
                    }

                }
    }

    /**
     * Uses barber.id directly rather than getBarberId and emits the pre-deletion barber without
     * touching the cache.
     */
    fun deletePhotoIfExist(): Single<Barber> {
        return getBarber()
                .flatMap { barber ->
                    if (barber.photos.isNotEmpty()) {
                        val id = barber.photos.sortedByDescending { it.createdAt }[0]!!.id
                        api.deletePhoto(barber.id, id)
                                .flatMap { Single.just(barber) }
                    } else {
                        Single.just(barber)
                    }

                }
    }

    /**
     * Inserts or replaces the account without clearing other rows, unlike the User and Barber
     * saves.
     */
    private fun save(account: BankAccount) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            realm.insertOrUpdate(account)
        }
    }

    /**
     * Defaults to Network, which caches the fetched card; Cache reads the first stored DebitCard.
     */
    fun getBarberCard(strategy: Strategy = Strategy.Network): Single<DebitCard> {
        return when (strategy) {
            Strategy.Cache -> Single.create<DebitCard> {emitter ->
                val realm = Realm.getDefaultInstance()
                val bankAccount = realm.where(DebitCard::class.java).findFirst()
                if (bankAccount != null) {
                    emitter.onSuccess(realm.copyFromRealm(bankAccount))
                } else {
                    emitter.onError(Exception("Card not found"))
                }
            }
            Strategy.Network -> {
                api.getBarberCard( getBarberId())
                        .doOnSuccess { save(it) }
            }
        }
    }


    fun createBarberCard(params: HashMap<String, Any>): Single<DebitCard> {
        return api.createBarberCard( getBarberId(),params)
                .doOnSuccess { save(it) }
    }

    fun updateBarberCard(params: HashMap<String, Any>): Single<DebitCard> {
        return api.updateBarberCard( getBarberId(),params)
                .doOnSuccess { save(it) }
    }

    /**
     * After the server deletes the card, refreshes and removes all cached DebitCard rows.
     */
    fun deleteBarberCard(): Completable {
        return api.deleteBarberCard( getBarberId())
                .doOnComplete {
                    val realm = Realm.getDefaultInstance()
                    realm.refresh()
                    realm.executeTransaction { realm.delete(DebitCard::class.java) }
                }
    }

    /**
     * Sends the amount under the "amount" key, then fetches a fresh balance so the caller sees the
     * post-payout figure.
     */
    fun initiatePayout(amount: Int): Single<Balance> {
        val map = hashMapOf<String, Any>(Pair("amount", amount))
        return api.payout( getBarberId(), map)
                .flatMap { api.getBankAccountBalance( getBarberId())}
    }

    fun getSetupIntent(): Single<String> {
        // In RxJava 2 a missing "clientSecret" key makes map return null, which fails the Single
        // with NullPointerException.
        return api.getSetupIntent().map { it["clientSecret"] }
    }

    /**
     * A missing or non-Boolean "qualified" value throws in the cast; onErrorResumeNext turns that
     * and any network error into false.
     */
    fun isQualifiedForSquireCard(): Single<Boolean> {
        return api.isQualifiedForSquireCard( getBarberId())
                .map { it["qualified"] as Boolean }
                .onErrorResumeNext { Single.just(false) }
    }

    fun getBarberSubscription(): Single<SubscriptionStatus> {
        // Subscription status is looked up by brand id, so a barber without a shop sends an empty
        // string to the API.
        return getBrandId()
                .flatMap {
                    api.getSubscriptionStatus(it)
                }
    }

    fun chargeInvoice(invoiceId: String, subscriptionId: String): Completable {
        return api.chargeInvoice(invoiceId, subscriptionId)
    }

    fun updateSubscriptionCard(params: Map<String, Any>): Completable {
        return getBarber()
                 .flatMapCompletable {
                    // params is copied into a new HashMap before being passed to the API.
                    api.updateSubscriptionCard( it.id, HashMap(params) )
                }
    }

    fun getOnboardingStatus(): Single<OnboardingStatus> {
        return getBarber()
                .flatMap{
                    api.getBarberOnboardingStatus(it.id)
                }
    }

    fun instagramAuthUrl(): Single<String> {
        return getBarber()
                .flatMap{
                    api.instagramAuthUrl(it.id)
                }
                .map { it["url"] }
    }

    fun activateShop(): Completable {
        return getBarber()
                .flatMapCompletable {
                    api.activateShop( it.id )
                }

    }


    private fun save(account: DebitCard) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            realm.insertOrUpdate(account)
        }
        // Refreshes a further default instance so it sees the card just committed.
        Realm.getDefaultInstance().refresh()
    }
}
