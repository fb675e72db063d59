/*
 * Stand-in for the app's REST backend, which can't be had: a small in-memory HTTP server on a free
 * loopback port that serves the contract of both API clients (the new app's Retrofit APIs under
 * /v1/ and /v2/, and the old app's SquireApi) and computes every answer from what it holds.
 * Data comes in through its own calls: the seeding methods below (shops, barbers and their
 * sign-ins, taxes, categories, gift cards, promo codes, discounts, appointments, days off) and the REST routes themselves
 * (clients, services, appointments, sales, ...). The subscription status answers unpaid (access
 * blocked) for every brand until a test's own call to setSubscription says otherwise.
 * Changes the app listens for on PubNub are published on the shop channel ("shop_<id>") through the
 * PubNub stand-in.
 */
package com.privovik.stubs.server

import com.google.gson.JsonElement
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class StubServer {
    val store = Store()
    private var http: HttpServer? = null
    private var timer: ScheduledExecutorService? = null
    private val routes = routes(this)

    /** The server's root URL, e.g. `http://127.0.0.1:40123/`; the new app's base URL is this plus `v1/`. */
    var baseUrl: String = ""
        private set

    /**
     * Where the server publishes the shop-channel messages the app listens for (appointments booked,
     * updated or canceled, barber updates, finished report jobs): the in-process PubNub stand-in.
     */
    @Volatile
    var publisher: ((channel: String, message: JsonElement) -> Unit)? = { channel, message ->
        pubNub.publish().channel(channel).message(message).sync()
    }
    private val pubNub by lazy { PubNub(PNConfiguration().apply { uuid = "stub-server" }) }

    /** How long a report export job stays "processing" before it finishes. */
    var reportDelayMillis = 300L

    /** Starts on a free loopback port and returns the base URL. */
    fun start(): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange -> handle(exchange) }
        server.executor = Executors.newFixedThreadPool(4) { Thread(it, "stub-server").apply { isDaemon = true } }
        server.start()
        timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "stub-server-jobs").apply { isDaemon = true } }
        http = server
        baseUrl = "http://127.0.0.1:${server.address.port}/"
        return baseUrl
    }

    fun stop() {
        http?.stop(0)
        (http?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        timer?.shutdownNow()
        http = null
        timer = null
    }

    // ---- data in --------------------------------------------------------------------------

    /** Adds a shop (kind 0 = rental, 1 = commission) of a brand; returns the shop id. */
    fun addShop(name: String, timezone: String = "UTC", kind: Int = 0, currency: String = "usd", brandId: String? = null): String =
        synchronized(store) {
            val id = store.id("s")
            store.shops[id] = obj(
                "id" to id, "name" to name, "timezone" to timezone, "brandId" to (brandId ?: "brand_$id"),
                "address" to obj("city" to "Springfield", "line1" to "1 Main Street", "state" to "IL", "postal_code" to "62701"),
                "readerLocationId" to "loc_$id", "paymentProcessorReader" to "stripe", "bookingInterval" to 15,
                "minServiceLen" to 15, "minInterval" to 15, "currency" to currency, "cashTipsEnabled" to true,
                "readerTipsEnabled" to true, "giftCardTipsEnabled" to true, "splitPaymentsEnabled" to true,
                "readerlessPos" to false, "kind" to kind, "timeTrackingEnabled" to true, "requiresWaiver" to false,
                "bookNoPay" to true, "advanceCancelMins" to 0, "advanceBookMins" to 0, "advanceBookDays" to 60, "tipEnabled" to true,
                "createdAt" to fmt(store.now()), "enabled" to true, "sortKind" to 0, "stripeCreditCardPercentFee" to 2.9,
                "adultsOnly" to false, "squireEcosystem" to true, "allowBookAndReserve" to true, "phone" to null, "email" to null,
            )
            id
        }

    /**
     * Adds a barber profile in a shop, with the sign-in `username`/`password` (a user signing in with
     * the same username gets several profiles). A temporary password makes sign-in answer 412.
     * The barber works Monday to Friday, 9:00 to 18:00, and has every permission. Returns the barber id.
     */
    fun addBarber(shopId: String, username: String, password: String, firstName: String, lastName: String,
                  temporaryPassword: Boolean = false): String = synchronized(store) {
        store.shop(shopId)
        val user = store.users.values.firstOrNull { it["username"] == username } ?: obj(
            "id" to store.id("u"), "username" to username, "password" to password, "kind" to 1,
            "isTmpPassword" to temporaryPassword, "enabled" to true,
        ).also { store.users[it["id"] as String] = it }
        store.newBarber(shopId, user["id"] as String, firstName, lastName, username)["id"] as String
    }

    /** Adds a tax of a shop (percentage of the service cost, added to the price); returns its id. */
    fun addTax(shopId: String, name: String, percentage: Double, addToPrice: Boolean = true): String = synchronized(store) {
        val id = store.id("tax")
        store.taxes[id] = obj("id" to id, "shopId" to shopId, "name" to name, "percentage" to percentage,
            "addToPrice" to addToPrice, "externalOrdersOnly" to false, "enabled" to true)
        id
    }

    fun addCategory(shopId: String, name: String): String = synchronized(store) {
        val id = store.id("cat")
        store.categories[id] = obj("id" to id, "shopId" to shopId, "name" to name)
        id
    }

    /** Adds a service of a barber, `minutes` long and costing `cost` cents; returns its id. */
    fun addService(barberId: String, name: String, minutes: Int, cost: Int): String = synchronized(store) {
        val b = store.barber(barberId)
        val id = store.id("sv")
        store.services[id] = obj("id" to id, "shopId" to b["shopId"], "barberId" to barberId, "isShopService" to false,
            "enabled" to true, "name" to name, "cost" to cost, "duration" to minutes, "desc" to "", "tax" to emptyList<Any>(),
            "serviceCategoryId" to emptyList<Any>(), "order" to store.servicesOf(b).size, "createdAt" to store.now())
        id
    }

    /** Adds a gift card with a balance in cents; returns its id. */
    fun addGiftCard(shopId: String, code: String, balance: Int): String = synchronized(store) {
        val id = store.id("gc")
        store.giftCards[id] = obj("id" to id, "shopId" to shopId, "code" to code, "initialBalance" to balance,
            "outstandingBalance" to balance, "status" to "active")
        id
    }

    /** Adds a promo code: `percent` off, or an `amount` in cents off. */
    fun addPromo(code: String, value: Int, percent: Boolean = true): String = synchronized(store) {
        val id = store.id("promo")
        store.promos[code.uppercase()] = obj("id" to id, "code" to code.uppercase(), "value" to value,
            "kind" to if (percent) "percent" else "amount", "isSquirePromo" to false)
        id
    }

    /** Adds a discount of a shop, either an amount in cents or a percentage; returns its id. */
    fun addDiscount(shopId: String, name: String, amount: Int? = null, percentage: Double? = null): String = synchronized(store) {
        val id = store.id("disc")
        store.discounts[id] = obj("id" to id, "shopId" to shopId, "name" to name, "amount" to amount, "percentage" to percentage)
        id
    }

    /** Adds a day off of a barber: the whole day, or the blocked time from `from` to `to` (shop time). */
    fun addDayOff(barberId: String, day: LocalDate, from: LocalTime? = null, to: LocalTime? = null, description: String? = null): String = synchronized(store) {
        val id = store.id("d")
        store.days[id] = obj("id" to id, "barberId" to barberId, "kind" to "off", "day" to day, "wholeDay" to (from == null),
            "startHour" to (from?.hour ?: 0), "startMinute" to (from?.minute ?: 0), "finishHour" to (to?.hour ?: 0),
            "finishMinute" to (to?.minute ?: 0), "isRecurring" to false, "recurrEveryNumDays" to null, "description" to description)
        id
    }

    /** Adds a client of a barber; returns its id. */
    fun addClient(barberId: String, firstName: String, lastName: String, phone: String? = null, email: String? = null): String =
        synchronized(store) {
            store.newCustomer(barberId, obj("firstName" to firstName, "lastName" to lastName, "phone" to phone, "email" to email))["id"] as String
        }

    /**
     * Records a paid sale of one custom charge of `amount` cents by a barber, paid with `type` ("cash"
     * or "card", a saved card), with its `description`, made at `at` (now if null); returns the charge (sale item) id.
     */
    fun addSale(barberId: String, amount: Int, type: String = "cash", description: String? = null, at: Instant? = null): String = synchronized(store) {
        val payment = obj("type" to type, "amount" to amount).apply { if (type == "card") put("paymentToken", "tok_visa_4242_1") }
        val sale = store.keepSale(store.priceSale(store.barber(barberId), obj("items" to listOf(obj("type" to "charge", "amount" to amount,
            "description" to description)), "payments" to listOf(payment))))
        if (at != null) sale["createdAt"] = at
        sale["items"].objs().single()["id"] as String
    }

    /**
     * Adds an appointment of a barber at `start`: for the client `clientId`, or a new client (`client`
     * is "First Last"), and one new service called `service` of `minutes` and `cost` cents; `everyDays` > 0
     * makes it a series for half a year, and `paid` pays it in cash. Returns the id of the (first) appointment.
     */
    fun addAppointment(barberId: String, start: Instant, client: String = "Bob Stone", phone: String? = null, cost: Int = 3000,
                       everyDays: Int = 0, paid: Boolean = false, minutes: Int = 30, clientId: String? = null,
                       service: String = "Haircut"): String = synchronized(store) {
        val b = store.barber(barberId)
        val customerId = clientId ?: store.newCustomer(barberId,
            obj("firstName" to client.substringBefore(' '), "lastName" to client.substringAfter(' ', ""), "phone" to phone))["id"]
        val sv = obj("id" to store.id("sv"), "shopId" to b["shopId"], "barberId" to barberId, "isShopService" to false, "name" to service,
            "cost" to cost, "duration" to minutes, "desc" to "", "tax" to emptyList<Any>(), "serviceCategoryId" to emptyList<Any>(), "enabled" to true,
            "order" to store.servicesOf(b).size, "createdAt" to store.now()).also { store.services[it["id"] as String] = it }
        val recurringId = if (everyDays > 0) store.id("rec") else null
        val until = start.plus(Duration.ofDays(182))
        val ids = generateSequence(start) { it.plus(Duration.ofDays(everyDays.toLong())) }.take(if (everyDays > 0) 182 / everyDays + 1 else 1).map { time ->
            val id = store.id("a")
            store.appointments[id] = obj("id" to id, "shopId" to b["shopId"], "barberId" to barberId, "customerId" to customerId,
                "dateTime" to time, "duration" to minutes, "services" to store.appointmentServices(obj("appointment_service" to listOf(obj("serviceId" to sv["id"])))),
                "status" to 0, "isRecurring" to (everyDays > 0), "recurrEveryNumDays" to everyDays, "recurringId" to recurringId,
                "recurrUntil" to if (everyDays > 0) until else null, "customerNotes" to null, "barberNotes" to null, "shopNotes" to null,
                "confirmationCode" to store.token().take(6).uppercase(), "saleId" to null, "tipAmount" to 0, "promoCode" to null,
                "noShow" to false, "createdAt" to store.now(), "updatedAt" to store.now())
            id
        }.toList()
        if (paid) store.keepSale(store.priceSale(b, obj("items" to listOf(obj("id" to ids.first(), "type" to "appointment")),
            "payments" to listOf(obj("type" to "cash", "amount" to cost)))))
        ids.first()
    }

    /**
     * Sets a brand's subscription status, for a test's own call. Until then every brand answers unpaid
     * (access blocked). `paid` grants access; `requiresCardUpdate` asks for a new card and an invoice payment.
     */
    fun setSubscription(brandId: String, paid: Boolean, requiresCardUpdate: Boolean = false) = synchronized(store) {
        store.subscriptions[brandId] = subscriptionStatus(brandId, paid, requiresCardUpdate)
    }

    fun subscriptionStatus(brandId: String, paid: Boolean = false, requiresCardUpdate: Boolean = false): Obj = obj(
        "subscriptionId" to "sub_$brandId", "invoiceId" to "inv_$brandId", "canManageSubscription" to requiresCardUpdate,
        "requiresCardUpdate" to requiresCardUpdate, "blockAccess" to (!paid && !requiresCardUpdate),
        "showMessage" to !paid, "overdueDays" to if (paid) null else 14, "overdueLevel" to if (paid) null else "high",
        "message" to if (paid) null else if (requiresCardUpdate) obj("title" to "Payment failed",
            "body" to "Update your card to pay the open invoice.") else obj("title" to "Subscription unpaid",
            "body" to "Your shop's subscription is unpaid. Contact the shop owner."),
    )

    /** Changes one permission of a barber (e.g. "appointments", "book") and tells the app through PubNub. */
    fun setPermission(barberId: String, group: String, key: String, value: Boolean) {
        synchronized(store) { store.barber(barberId)["permissions"].obj()!![group].obj()!![key] = value }
        barberUpdated(barberId)
    }

    // ---- PubNub messages -----------------------------------------------------------------

    fun publish(shopId: String, message: Obj) {
        publisher?.invoke("shop_$shopId", gson.toJsonTree(message))
    }

    fun appointmentChanged(a: Obj, change: String) = publish(a["shopId"] as String, obj("appointments" to obj(change to a["id"])))

    fun barberUpdated(barberId: String) {
        val shopId = synchronized(store) { store.barber(barberId)["shopId"] as String }
        publish(shopId, obj("barbers" to obj("updated" to barberId)))
    }

    fun later(block: () -> Unit) {
        timer?.schedule({ runCatching(block) }, reportDelayMillis, TimeUnit.MILLISECONDS)
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private fun handle(exchange: HttpExchange) {
        var status = 200
        var bytes: ByteArray
        var type = "application/json; charset=utf-8"
        try {
            val uri = exchange.requestURI
            val segments = uri.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
            val query = (uri.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val req = Req(exchange.requestMethod, segments, query, exchange.requestBody.readBytes(),
                exchange.requestHeaders.getFirst("Content-Type"), exchange.requestHeaders.getFirst("Authorization"))
            val route = routes.firstOrNull { it.method == req.method && req.match(it.parts) }
                ?: fail(404, "NotFoundError", "No route ${req.method} ${uri.path}")
            val result = synchronized(store) {
                if (!route.open) {
                    val token = req.auth?.substringAfter(' ')?.trim()
                    req.user = store.sessions[token]?.let { store.users[it] } ?: fail(401, "AuthenticationError", "Not signed in")
                }
                route.handler(req)
            }
            req.after.forEach { runCatching(it) }
            when (result) {
                null -> { status = 204; bytes = ByteArray(0) }
                is ByteArray -> { bytes = result; type = "image/jpeg" }
                is Unit -> bytes = "{}".toByteArray()
                else -> bytes = gson.toJson(result).toByteArray()
            }
        } catch (e: ApiError) {
            status = e.status
            bytes = gson.toJson(obj("code" to e.code, "message" to e.message)).toByteArray()
        } catch (e: Exception) {
            status = 500
            bytes = gson.toJson(obj("code" to "InternalError", "message" to (e.message ?: e.toString()))).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }
}

/** One request: the path segments, the path parameters of the matched route, query, body and the signed-in user. */
class Req(val method: String, val segments: List<String>, val query: Map<String, String>, val raw: ByteArray,
          val contentType: String?, val auth: String?) {
    val params = mutableMapOf<String, String>()
    var user: Obj? = null
    /** Work to run after the answer is computed, outside the store lock (PubNub messages). */
    val after = mutableListOf<() -> Unit>()
    val json: Any? by lazy { if (raw.isEmpty()) null else runCatching { gson.fromJson(String(raw, Charsets.UTF_8), Any::class.java) }.getOrNull() }
    val body: Obj get() = json.obj() ?: linkedMapOf()
    val list: List<Any?> get() = json.list()

    operator fun get(name: String): String = params[name]!!

    fun match(parts: List<String>): Boolean {
        if (parts.size != segments.size) return false
        params.clear()
        for ((pattern, value) in parts.zip(segments)) {
            if (pattern.startsWith("{")) params[pattern.trim('{', '}')] = value
            else if (pattern != value) return false
        }
        return true
    }

    /** The parts of a multipart/form-data body: name -> bytes. */
    fun parts(): Map<String, ByteArray> {
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return emptyMap()
        val text = String(raw, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }
}

class Route(val method: String, val parts: List<String>, val open: Boolean, val handler: (Req) -> Any?)
