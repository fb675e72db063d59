/*
 * Stand-in for the app's REST backend (part of the in-memory stub server, see StubServer):
 * the data it holds and the answers computed from it (users and sessions, shops, barbers, working
 * hours, appointments, services, clients, sales), rendered with the union of the keys that the
 * new app's Moshi DTOs and the old app's Gson entities read.
 */
package com.privovik.stubs.server

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.UUID

class Store {
    private var nextId = 1
    fun id(prefix: String) = "$prefix${nextId++}"
    fun token() = UUID.randomUUID().toString().replace("-", "")

    var now: () -> Instant = { Instant.now().truncatedTo(ChronoUnit.MILLIS) }

    val users = linkedMapOf<String, Obj>()
    val sessions = linkedMapOf<String, String>()          // token -> user id
    val resetTokens = linkedMapOf<String, String>()       // password reset token -> user id
    val subscriptions = linkedMapOf<String, Obj>()        // brand id -> status
    val paidInvoices = mutableListOf<Obj>()
    val shops = linkedMapOf<String, Obj>()
    val barbers = linkedMapOf<String, Obj>()
    val photos = linkedMapOf<String, Obj>()
    val photoBytes = linkedMapOf<String, ByteArray>()
    val schedules = linkedMapOf<String, Obj>()
    val days = linkedMapOf<String, Obj>()                 // kind "on" | "off" (wholeDay=false: blocked time)
    val services = linkedMapOf<String, Obj>()
    val taxes = linkedMapOf<String, Obj>()
    val categories = linkedMapOf<String, Obj>()
    val customers = linkedMapOf<String, Obj>()
    val cards = linkedMapOf<String, Obj>()
    val appointments = linkedMapOf<String, Obj>()
    val sales = linkedMapOf<String, Obj>()
    val charges = linkedMapOf<String, Obj>()              // custom charges (sale items of type charge)
    val giftCards = linkedMapOf<String, Obj>()
    val promos = linkedMapOf<String, Obj>()               // code -> {id, code, value, kind: percent|amount}
    val discounts = linkedMapOf<String, Obj>()
    val timeTracks = mutableListOf<Obj>()
    val exportJobs = mutableListOf<Obj>()
    val deviceTokens = mutableListOf<Obj>()
    val debitCards = linkedMapOf<String, Obj>()           // barber id -> card
    val bankAccounts = linkedMapOf<String, Obj>()         // barber id -> account
    val phoneCodes = linkedMapOf<String, Obj>()           // code -> {barberId, phone}

    fun user(id: String) = users[id] ?: notFound("User")
    fun shop(id: String) = shops[id] ?: notFound("Shop")
    fun barber(id: String) = barbers[id] ?: notFound("Barber")
    fun customer(id: String) = customers[id] ?: notFound("Customer")
    fun appointment(id: String) = appointments[id] ?: notFound("Appointment")
    fun service(id: String) = services[id] ?: notFound("Service")
    fun shopOf(barber: Obj) = shop(barber["shopId"] as String)
    fun zone(barber: Obj): ZoneId = ZoneId.of(shopOf(barber)["timezone"] as String)
    fun interval(barber: Obj): Int = shopOf(barber)["bookingInterval"].int() ?: 15

    // ---- users, shops, barbers -------------------------------------------------------------

    fun permissions(all: Boolean): Obj {
        fun group(vararg keys: String) = keys.associateWith { all }.toMutableMap<String, Any?>()
        return obj(
            "clients" to group("view", "modify"), "profile" to group("view", "modify"),
            "reports" to group("view"), "register" to group("view", "modify"),
            "services" to group("view", "modify"), "workHours" to group("view", "modify"),
            "bankAccount" to group("add", "view", "modify"),
            "supplyStore" to group("viewOwnStore", "viewMainStore"),
            "appointments" to group("book", "view", "cancel", "modify", "history", "blockTime", "show_contact_info"),
        )
    }

    private fun notice(time: Int? = null) = obj("email" to true, "phone" to true, "push" to true).also {
        if (time != null) it["time"] = time
    }

    fun newBarber(shopId: String, userId: String, firstName: String, lastName: String, email: String): Obj {
        val id = id("b")
        val barber = obj(
            "id" to id, "userId" to userId, "shopId" to shopId, "firstName" to firstName, "lastName" to lastName,
            "phone" to "", "email" to email, "instagramUserId" to null, "instagram" to null, "shortLink" to null,
            "defaultServiceId" to null, "allowMultipleServices" to true, "bookingInterval" to shop(shopId)["bookingInterval"],
            "notifications" to obj("reminder" to notice(60), "arrived" to notice(), "confirm" to notice(),
                "reschedule" to notice(), "cancel" to notice()),
            "customerReminder" to obj("barber_reminder" to notice(1440), "reminder" to notice(60)),
            "permissions" to permissions(true), "trackEmployeeTime" to false, "enabled" to true,
            "minServiceLen" to 15, "advanceCancelMins" to 0, "advanceBookMins" to 0, "advanceBookDays" to 60,
            "color" to "#3F51B5", "pastEditingEnabled" to true, "pastEditingHours" to 24, "bookNoPay" to true,
        )
        barbers[id] = barber
        // A new barber works Monday to Friday, 9:00 to 18:00, from the start of last year on.
        val sid = id("sch")
        schedules[sid] = obj("id" to sid, "barberId" to id, "startDate" to LocalDate.now(zone(barber)).minusYears(1).withDayOfYear(1), "endDate" to null,
            "workdays" to (1..7).map { weekday(it, it <= 5, 9, 0, 18, 0) })
        return barber
    }

    fun weekday(day: Int, enabled: Boolean, sh: Int, sm: Int, fh: Int, fm: Int): Obj = obj("weekDay" to day,
        "enabled" to enabled, "startHour" to sh, "startMinute" to sm, "finishHour" to fh, "finishMinute" to fm)

    fun renderPhoto(p: Obj) = obj("id" to p["id"], "url" to p["url"], "thumbnail" to p["url"], "createdAt" to p["createdAt"])

    /** Newest first: the first photo is the profile picture. */
    fun photosOf(owner: String) = photos.values.filter { it["owner"] == owner }.reversed().map(::renderPhoto)

    fun renderShop(s: Obj): Obj = LinkedHashMap(s).apply {
        put("photos", photosOf(s["id"] as String))
        put("bookingIntervar", s["bookingInterval"])
    }

    fun renderBarber(b: Obj): Obj = LinkedHashMap(b).apply {
        val id = b["id"] as String
        put("token", shopOf(b)["timezone"])
        put("shop", renderShop(shopOf(b)))
        put("photos", photosOf(id))
        put("schedules", schedulesOf(id).map(::renderSchedule))
        put("days_off", days.values.filter { it["barberId"] == id && it["kind"] == "off" }.map(::renderDay))
        put("days_on", days.values.filter { it["barberId"] == id && it["kind"] == "on" }.map(::renderDay))
        remove("userId")
    }

    fun renderUser(u: Obj): Obj = obj("id" to u["id"], "username" to u["username"], "kind" to u["kind"],
        "isTmpPassword" to u["isTmpPassword"], "enabled" to u["enabled"],
        "barbers" to barbers.values.filter { it["userId"] == u["id"] }.map(::renderBarber))

    fun login(u: Obj): Obj {
        val token = token()
        sessions[token] = u["id"] as String
        return obj("token" to token, "user" to renderUser(u))
    }

    fun findUser(username: String?, password: String?): Obj =
        users.values.firstOrNull { (it["username"] as String).equals(username?.trim(), true) && it["password"] == password }
            ?: fail(401, "AuthenticationError", "Invalid username or password")

    // ---- working hours -----------------------------------------------------------------------

    fun schedulesOf(barberId: String) = schedules.values.filter { it["barberId"] == barberId }
        .sortedBy { it["startDate"] as LocalDate }

    fun renderSchedule(s: Obj) = LinkedHashMap(s).apply { remove("barberId") }

    fun renderDay(d: Obj): Obj = obj("id" to d["id"], "day" to d["day"], "wholeDay" to d["wholeDay"],
        "startHour" to d["startHour"], "startMinute" to d["startMinute"], "finishHour" to d["finishHour"],
        "finishMinute" to d["finishMinute"], "description" to d["description"], "isRecurring" to d["isRecurring"],
        "recurrEveryNumDays" to d["recurrEveryNumDays"])

    fun occurs(d: Obj, date: LocalDate): Boolean {
        val first = d["day"] as LocalDate
        if (date in d["except"].list()) return false
        if (first == date) return true
        val every = d["recurrEveryNumDays"].int() ?: 0
        return d["isRecurring"] == true && every > 0 && date > first && ChronoUnit.DAYS.between(first, date) % every == 0L
    }

    /** The id of one occurrence of a day record: a recurring blocked time's later occurrences are `<id>@<date>`. */
    fun occurrenceId(d: Obj, date: LocalDate) = if (d["isRecurring"] == true && date != d["day"]) "${d["id"]}@$date" else d["id"] as String

    private fun at(date: LocalDate, o: Obj, h: String, m: String) = date.atTime(o[h].int() ?: 0, o[m].int() ?: 0)

    /** The barber's working window on a date in shop time: whole day off, else a day on, else the schedule. */
    fun hours(barber: Obj, date: LocalDate): Pair<LocalDateTime, LocalDateTime>? {
        val own = days.values.filter { it["barberId"] == barber["id"] && occurs(it, date) }
        if (own.any { it["kind"] == "off" && it["wholeDay"] == true }) return null
        val window = own.firstOrNull { it["kind"] == "on" }
            ?: schedulesOf(barber["id"] as String).lastOrNull {
                (it["startDate"] as LocalDate) <= date && (it["endDate"] as LocalDate?)?.let { end -> date <= end } != false
            }?.get("workdays").objs().firstOrNull { it["weekDay"].int() == date.dayOfWeek.value && it["enabled"] == true }
            ?: return null
        return at(date, window, "startHour", "startMinute") to at(date, window, "finishHour", "finishMinute")
    }

    fun inHours(barber: Obj, start: Instant, end: Instant): Boolean {
        val zone = zone(barber)
        val s = LocalDateTime.ofInstant(start, zone)
        val window = hours(barber, s.toLocalDate()) ?: return false
        return s >= window.first && LocalDateTime.ofInstant(end, zone) <= window.second
    }

    /** Blocked times of the barber on a date: (day record, start, end) in instants. */
    fun blocked(barber: Obj, date: LocalDate): List<Triple<Obj, Instant, Instant>> {
        val zone = zone(barber)
        return days.values.filter { it["barberId"] == barber["id"] && it["kind"] == "off" && it["wholeDay"] != true && occurs(it, date) }
            .map { Triple(it, at(date, it, "startHour", "startMinute").atZone(zone).toInstant(),
                at(date, it, "finishHour", "finishMinute").atZone(zone).toInstant()) }
    }

    fun activeAppointments(barberId: String) = appointments.values.filter { it["barberId"] == barberId && it["status"] != 1 }

    fun end(a: Obj): Instant = (a["dateTime"].time()).plus(Duration.ofMinutes((a["duration"].int() ?: 0).toLong()))

    fun busy(barber: Obj, start: Instant, end: Instant, exclude: String? = null): Boolean {
        val date = LocalDateTime.ofInstant(start, zone(barber)).toLocalDate()
        return activeAppointments(barber["id"] as String).any { it["id"] != exclude && it["dateTime"].time() < end && end(it) > start } ||
            blocked(barber, date).any { it.second < end && it.third > start }
    }

    /** Bookable slots of a date: every booking interval from 6:00 to 22:00 (or the working window, if wider). */
    fun slots(barber: Obj, date: LocalDate, duration: Int, exclude: String?): List<Pair<Instant, Boolean>> {
        val zone = zone(barber)
        val window = hours(barber, date)
        var t = minOf(date.atTime(6, 0), window?.first ?: date.atTime(6, 0))
        val last = maxOf(date.atTime(22, 0), window?.second ?: date.atTime(22, 0))
        val step = interval(barber).coerceAtLeast(5).toLong()
        val length = Duration.ofMinutes(duration.coerceAtLeast(1).toLong())
        val now = now()
        val out = mutableListOf<Pair<Instant, Boolean>>()
        while (t.plus(length) <= last) {
            val start = t.atZone(zone).toInstant()
            val end = start.plus(length)
            if (start >= now && !busy(barber, start, end, exclude)) {
                out += start to (window != null && t >= window.first && t.plus(length) <= window.second)
            }
            t = t.plusMinutes(step)
        }
        return out
    }

    // ---- services and prices -----------------------------------------------------------------

    fun servicesOf(barber: Obj) = services.values.filter {
        it["shopId"] == barber["shopId"] && (it["barberId"] == barber["id"] || it["isShopService"] == true)
    }

    fun taxAmount(cost: Int, taxIds: List<Any?>): Int = taxIds.mapNotNull { taxes[it.str()] }
        .filter { it["enabled"] == true && it["addToPrice"] == true }
        .sumOf { Math.round(cost * (it["percentage"].dbl() ?: 0.0) / 100.0).toInt() }

    fun renderService(s: Obj, barberId: String? = null): Obj {
        val cost = s["cost"].int() ?: 0
        val tax = taxAmount(cost, s["tax"].list())
        val taxIds = s["tax"].list().map { it.str() }
        val categoryIds = s["serviceCategoryId"].list().map { it.str() }
        val order = (s["orders"].obj()?.get(barberId ?: s["barberId"]) ?: s["order"]).int() ?: 0
        return obj("id" to s["id"], "name" to s["name"], "cost" to cost, "duration" to (s["duration"].int() ?: 0),
            "desc" to s["desc"], "isShopService" to (s["isShopService"] == true), "order" to order,
            "enabled" to (s["enabled"] != false), "kioskEnabled" to (s["kioskEnabled"] == true),
            "requiresPrepaid" to (s["requiresPrepaid"] == true), "kind" to 0, "cleanupDuration" to 0,
            "taxes" to taxIds.mapNotNull { taxes[it] }, "categories" to categoryIds.mapNotNull { categories[it] },
            "taxId" to taxIds.firstOrNull(), "serviceCategoryId" to categoryIds.firstOrNull(),
            "costWithoutTaxes" to cost, "costWithTaxes" to cost + tax, "taxAmount" to tax,
            "createdAt" to fmt(s["createdAt"].time()), "deletedAt" to null,
            "barber_service" to obj("barberId" to (barberId ?: s["barberId"]), "serviceId" to s["id"], "order" to order))
    }

    /** Writes the fields of a service create/update body (both clients) into a service. */
    fun applyService(s: Obj, body: Obj) {
        for (key in listOf("name", "desc", "enabled", "kioskEnabled", "requiresPrepaid")) if (body.containsKey(key)) s[key] = body[key]
        body["cost"].int()?.let { s["cost"] = it }
        body["duration"].int()?.let { s["duration"] = it }
        (body["tax"] ?: body["taxId"])?.let { s["tax"] = if (it is List<*>) it.map { t -> t.str() } else listOf(it.str()) }
        body["serviceCategoryId"]?.let { s["serviceCategoryId"] = if (it is List<*>) it.map { c -> c.str() } else listOf(it.str()) }
        if (s["name"].str().isNullOrBlank()) fail(400, "ValidationError", "[{\"key\":\"name\",\"message\":\"Name is required\"}]")
    }

    // ---- clients -----------------------------------------------------------------------------

    fun renderCustomer(c: Obj, withAppointments: Boolean = false): Obj = LinkedHashMap(c).apply {
        put("user", (c["userId"] as String?)?.let { users[it] }?.let(::renderUser))
        put("photos", photosOf(c["id"] as String))
        put("appointments", if (withAppointments)
            appointments.values.filter { it["customerId"] == c["id"] }.sortedByDescending { it["dateTime"].time() }.map(::renderAppointment)
        else emptyList<Any>())
        remove("userId"); remove("barberId")
    }

    fun applyCustomer(c: Obj, body: Obj) {
        if (listOf("firstName", "lastName").all { (if (body.containsKey(it)) body[it] else c[it]).str().isNullOrBlank() })
            fail(400, "ValidationError", "[{\"key\":\"firstName\",\"message\":\"First name is required\"}]")
        for (key in listOf("firstName", "lastName", "phone", "email", "gender", "notes", "blockNoShowFromBookNoPay", "notifications"))
            if (body.containsKey(key)) c[key] = body[key]
        body["birthDate"].str()?.takeIf { it.isNotBlank() }?.let { c["birthDate"] = parseDate(it) }
    }

    fun newCustomer(barberId: String, body: Obj): Obj {
        val id = id("c")
        val c = obj("id" to id, "barberId" to barberId, "firstName" to null, "lastName" to null, "phone" to null,
            "email" to null, "gender" to null, "birthDate" to null, "notes" to null, "blockNoShowFromBookNoPay" to false,
            "emailVerified" to false, "phoneVerified" to false, "userId" to null,
            "notifications" to obj("confirm" to notice(), "reschedule" to notice(), "cancel" to notice()))
        applyCustomer(c, body)
        customers[id] = c
        return c
    }

    fun renderCard(c: Obj): Obj {
        val d = c["details"].obj()!!
        return LinkedHashMap(c).apply {
            put("paymentCardId", c["id"]); put("serviceName", "stripe")
            put("details", obj("last4" to d["last4"], "last" to d["last4"], "exp_month" to d["exp_month"],
                "expMonth" to d["exp_month"], "exp_year" to d["exp_year"], "expYear" to d["exp_year"], "brand" to d["brand"]))
        }
    }

    /** The card brands as the backend names them. */
    val brands = listOf("Visa", "MasterCard", "American Express", "Discover", "Jcb", "Diners Club", "UnionPay")

    fun brand(number: String): String = when {
        number.startsWith("4") -> "Visa"
        number.startsWith("34") || number.startsWith("37") -> "American Express"
        number.startsWith("5") || number.startsWith("2") -> "MasterCard"
        number.startsWith("6") -> "Discover"
        else -> "Visa"
    }

    /** Card meta from a card body (full number and cvc are not kept). */
    fun cardDetails(body: Obj): Obj {
        val number = body["number"].str()?.filter { it.isDigit() } ?: ""
        if (number.length < 12) fail(400, "CardError", "Your card number is incorrect.")
        val month = body["exp_month"].int() ?: 0
        val year = body["exp_year"].int()?.let { if (it < 100) it + 2000 else it } ?: 0
        val today = LocalDate.now()
        if (month !in 1..12 || year < today.year || (year == today.year && month < today.monthValue))
            fail(400, "CardError", "Your card's expiration date is incorrect.")
        return obj("last4" to number.takeLast(4), "exp_month" to month, "exp_year" to year, "brand" to brand(number))
    }

    // ---- appointments ------------------------------------------------------------------------

    /** The money of an appointment: services, taxes, adjustments, tip, paid and refunded amounts. */
    fun money(a: Obj): Obj {
        val items = a["services"].objs()
        val noTax = items.sumOf { it["cost"].int() ?: 0 }
        val tax = items.sumOf { taxAmount(it["cost"].int() ?: 0, it["taxIds"].list()) }
        val item = saleItem(a)
        val discount = item?.get("discountAmount").int() ?: 0
        val promo = item?.get("promoAmount").int() ?: a["promoAmount"].int() ?: 0
        val tip = item?.get("tipAmount").int() ?: a["tipAmount"].int() ?: 0
        val total = noTax + tax - discount - promo
        val paid = if (item != null && sales[a["saleId"]]?.get("state") == "succeeded") itemPaid(item) else 0
        val refunded = item?.get("refundedAmount").int() ?: 0
        return obj("noTax" to noTax, "tax" to tax, "discount" to discount, "promo" to promo, "tip" to tip,
            "total" to total, "paid" to paid, "refunded" to refunded)
    }

    fun saleItem(a: Obj): Obj? = sales[a["saleId"]]?.get("items").objs().firstOrNull { it["id"] == a["id"] }

    fun paymentStatus(m: Obj): String {
        val paid = m["paid"].int()!!
        val refunded = m["refunded"].int()!!
        return when {
            paid > 0 && refunded >= paid -> "Refunded"
            refunded > 0 -> "PartiallyRefunded"
            paid > 0 -> "Paid"
            else -> "Unpaid"
        }
    }

    fun renderAppointment(a: Obj): Obj {
        val m = money(a)
        val barber = barber(a["barberId"] as String)
        val customer = (a["customerId"] as String?)?.let { customers[it] }
        val sale = sales[a["saleId"]]
        val paymentTypes = sale?.get("payments").objs().map { it["type"] }.distinct()
        val paid = m["paid"].int()!!
        val total = m["total"].int()!!
        return obj(
            "id" to a["id"], "shopId" to a["shopId"], "barberId" to a["barberId"], "customerId" to a["customerId"],
            "dateTime" to a["dateTime"], "endTime" to end(a), "duration" to a["duration"], "status" to a["status"],
            "isRecurring" to a["isRecurring"], "recurrEveryNumDays" to a["recurrEveryNumDays"], "recurringId" to a["recurringId"],
            "recurrUntil" to (a["recurrUntil"] as Instant?)?.let(::fmt), "updatedAt" to fmt(a["updatedAt"].time()),
            "barber" to obj("id" to barber["id"], "firstName" to barber["firstName"], "lastName" to barber["lastName"]),
            "customer" to customer?.let {
                obj("id" to it["id"], "firstName" to (it["firstName"] ?: ""), "lastName" to it["lastName"], "phone" to it["phone"],
                    "email" to it["email"], "gender" to it["gender"], "notes" to it["notes"],
                    "blockNoShowFromBookNoPay" to it["blockNoShowFromBookNoPay"], "photos" to photosOf(it["id"] as String))
            },
            "shop" to renderShop(shopOf(barber)),
            "customerNotes" to a["customerNotes"], "barberNotes" to a["barberNotes"], "shopNotes" to a["shopNotes"],
            "appointment_service" to a["services"].objs().map {
                obj("id" to it["id"], "serviceId" to it["serviceId"], "name" to it["name"], "cost" to it["cost"],
                    "duration" to it["duration"], "desc" to it["desc"], "service" to services[it["serviceId"]]?.let(::renderService))
            },
            "confirmationCode" to a["confirmationCode"], "paymentStatus" to paymentStatus(m),
            "totalCost" to total, "totalWithTip" to total + m["tip"].int()!!, "refundedAmount" to m["refunded"],
            "maxRefundAmount" to (paid - m["refunded"].int()!!).coerceAtLeast(0),
            "totalCostNoDiscount" to m["noTax"].int()!! + m["tax"].int()!!, "totalCostWithoutTaxes" to total - m["tax"].int()!!,
            "totalCostNoTaxesAndDiscount" to m["noTax"], "tipAmount" to m["tip"],
            "costs" to obj("total" to total, "services" to obj("totalWithTaxes" to m["noTax"].int()!! + m["tax"].int()!!,
                "totalWithoutTaxes" to m["noTax"], "totalTaxes" to m["tax"]), "tips" to obj("amount" to m["tip"]),
                "discounts" to obj("total" to m["discount"]), "promos" to obj("total" to m["promo"])),
            "saleOrderId" to a["saleId"], "waiver" to false, "noShow" to (a["noShow"] == true), "bookedWithAnyBarber" to false,
            "paymentTypes" to paymentTypes,
            "payment" to sale?.let {
                obj("paymentTypes" to paymentTypes, "id" to it["id"], "appointmentId" to a["id"], "amount" to paid,
                    "paymentType" to (paymentTypes.firstOrNull() ?: ""), "promoAmount" to m["promo"], "successful" to (paid > 0),
                    "chargeId" to it["id"], "chargeRefundId" to if (m["refunded"].int()!! > 0) "re_${it["id"]}" else null)
            },
            "promos" to (a["promoCode"] as String?)?.let { promos[it] }?.let {
                // The old app's promo kind is a number: 0 an amount off, otherwise a percentage.
                val promo = LinkedHashMap(it).apply { put("kind", if (it["kind"] == "amount") 0 else 1) }
                listOf(obj("customer_promo" to obj("id" to it["id"], "redeemed" to (paid > 0), "promo" to promo)))
            }.orEmpty(),
        )
    }

    /** The services of an appointment body (`appointment_service: [{serviceId}]`), snapshotted. */
    fun appointmentServices(body: Obj): List<Obj> = body["appointment_service"].objs().map {
        val s = service((it["serviceId"] ?: it["id"]).str() ?: "")
        obj("id" to id("as"), "serviceId" to s["id"], "name" to s["name"], "cost" to (s["cost"].int() ?: 0),
            "duration" to (s["duration"].int() ?: 0), "desc" to s["desc"], "taxIds" to s["tax"].list())
    }

    /** Checks a booking against the barber's hours and calendar: 406 (ask) outside the hours, 409 on an overlap. */
    fun checkBooking(barber: Obj, start: Instant, minutes: Int, body: Obj, exclude: String?) {
        val confirmed = body["confirmations"].obj()?.get("saveOutOfSchedule") == "yes" || body["forceSave"] == true
        if (confirmed) return
        val end = start.plus(Duration.ofMinutes(minutes.toLong()))
        if (!inHours(barber, start, end)) fail(406, "OutOfScheduleError", "This time is outside of the working hours. Save anyway?")
        if (busy(barber, start, end, exclude)) fail(409, "OverlapError", "This time overlaps another appointment or a blocked time")
    }

    fun minutes(barber: Obj, services: List<Obj>, body: Obj): Int =
        (if (body["customDuration"] == true) body["duration"].int() else null)
            ?: services.sumOf { it["duration"].int() ?: 0 }.takeIf { it > 0 } ?: interval(barber)

    // ---- sales -------------------------------------------------------------------------------

    /** Prices a sale request (both clients' shapes) without keeping it. */
    fun priceSale(barber: Obj, body: Obj): Obj {
        val items = body["items"].objs().map { item ->
            if (item["type"] == "appointment") {
                val a = appointment(item["id"].str() ?: "")
                if (a["saleId"] != null && sales[a["saleId"]]?.get("state") == "succeeded") fail(400, "SaleError", "This appointment is already paid")
                val sub = a["services"].objs().map {
                    val cost = it["cost"].int() ?: 0
                    obj("id" to it["serviceId"], "name" to it["name"], "quantity" to 1, "priceWithoutTaxes" to cost,
                        "priceWithTaxes" to cost + taxAmount(cost, it["taxIds"].list()))
                }
                obj("id" to a["id"], "name" to sub.joinToString(", ") { it["name"].str() ?: "" }, "type" to "appointment",
                    "barberId" to a["barberId"], "customerId" to a["customerId"], "subItems" to sub,
                    "priceWithoutTaxes" to sub.sumOf { it["priceWithoutTaxes"].int()!! }, "priceWithTaxes" to sub.sumOf { it["priceWithTaxes"].int()!! })
            } else {
                val amount = (item["amount"].int() ?: 0) * (item["quantity"].int() ?: 1)
                if (amount <= 0) fail(400, "ValidationError", "The amount must be greater than zero")
                obj("id" to (item["id"].str() ?: id("ch")), "name" to (item["description"] ?: "Custom charge"), "type" to "charge",
                    "barberId" to (item["barberId"] ?: barber["id"]), "customerId" to item["customerId"], "subItems" to emptyList<Any>(),
                    "priceWithoutTaxes" to amount, "priceWithTaxes" to amount)
            }
        }
        if (items.isEmpty()) fail(400, "ValidationError", "A sale needs at least one item")
        val gross = items.sumOf { it["priceWithTaxes"].int()!! }
        val adjustments = mutableListOf<Obj>()
        body["discounts"].objs().forEach { d ->
            val discount = discounts[d["id"].str()] ?: notFound("Discount")
            val amount = discount["amount"].int() ?: Math.round(gross * (discount["percentage"].dbl() ?: 0.0) / 100).toInt()
            adjustments += obj("name" to (discount["name"] ?: "Discount"), "amount" to amount, "type" to "discount")
        }
        (body["promoCode"].str())?.takeIf { it.isNotBlank() }?.let { adjustments += obj("name" to it.uppercase(), "amount" to promoAmount(it, gross), "type" to "promo") }
        // Adjustments are spread over the items in proportion to their price.
        for (item in items) {
            val share = { type: String ->
                adjustments.filter { it["type"] == type }.sumOf { it["amount"].int()!! } * item["priceWithTaxes"].int()!! / gross.coerceAtLeast(1)
            }
            item["discountAmount"] = share("discount"); item["promoAmount"] = share("promo")
            item["taxAmount"] = item["priceWithTaxes"].int()!! - item["priceWithoutTaxes"].int()!!
            item["tipAmount"] = 0; item["refundedAmount"] = 0
        }
        val total = (gross - adjustments.sumOf { it["amount"].int()!! }).coerceAtLeast(0)
        val payments = body["payments"].objs().map { payment(barber, it) }
        val tips = body["tips"].objs().map { obj("id" to id("tip"), "barberId" to (it["barberId"] ?: barber["id"]),
            "amount" to (it["amount"].int() ?: 0), "paymentId" to (it["paymentId"] ?: payments.firstOrNull()?.get("id") ?: "")) }
        tips.forEach { tip -> items.firstOrNull { it["barberId"] == tip["barberId"] }?.let { it["tipAmount"] = it["tipAmount"].int()!! + tip["amount"].int()!! } }
        return obj("id" to id("sale"), "barberId" to barber["id"], "total" to total, "taxAmount" to items.sumOf { it["taxAmount"].int()!! },
            "availableTips" to items.mapNotNull { it["barberId"].str() }.distinct().associateWith { b ->
                listOf(15, 20, 25).map { p -> obj("percentage" to p, "amount" to Math.round(items.filter { it["barberId"] == b }
                    .sumOf { it["priceWithoutTaxes"].int()!! } * p / 100.0).toInt()) }
            },
            "items" to items, "tips" to tips, "adjustments" to adjustments, "payments" to payments)
    }

    fun promoAmount(code: String, gross: Int): Int {
        val promo = promos[code.uppercase()] ?: fail(400, "PromoError", "Promo code $code is not valid")
        return if (promo["kind"] == "percent") Math.round(gross * (promo["value"].dbl() ?: 0.0) / 100).toInt()
        else minOf(promo["value"].int() ?: 0, gross)
    }

    private fun payment(barber: Obj, p: Obj): Obj {
        val type = p["type"].str() ?: p["paymentMethod"].str() ?: "cash"
        val out = obj("id" to (p["id"].str() ?: id("pay")), "type" to type, "amount" to (p["amount"].int() ?: 0), "state" to "new",
            "label" to p["label"], "paymentCardId" to p["paymentCardId"], "code" to p["code"])
        when (type) {
            "card" -> {
                val card = p["paymentCardId"].str()?.let { cards[it] ?: notFound("Payment card") }
                val token = p["paymentToken"].str()
                if (card == null && token.isNullOrBlank()) fail(400, "CardError", "A card payment needs a card")
                out["cardInfo"] = card?.get("details").obj()?.let { obj("brand" to it["brand"], "last4" to it["last4"]) }
                    ?: Regex("tok_([a-z ]+)_(\\d{4})_").find(token!!)?.destructured?.let { (brand, last4) ->
                        obj("brand" to (brands.firstOrNull { it.equals(brand, true) } ?: brand.replaceFirstChar(Char::uppercase)), "last4" to last4)
                    } ?: fail(400, "CardError", "Your card could not be read.")
            }
            "gift_card" -> {
                val card = giftCards.values.firstOrNull { it["shopId"] == barber["shopId"] && it["code"] == p["code"] }
                    ?: fail(400, "GiftCardError", "Gift card not found")
                if ((card["outstandingBalance"].int() ?: 0) < (out["amount"].int() ?: 0)) fail(400, "GiftCardError", "The gift card balance is too low")
                out["giftCardId"] = card["id"]
            }
            "reader", "readerless" -> out["paymentIntentSecret"] = "pi_${out["id"]}_secret_${token().take(8)}"
        }
        return out
    }

    /**
     * Keeps a priced sale: cash, card and gift card payments succeed at once, reader payments wait for capture.
     * A tip is taken on top of the payment it names, so the payments cover the total.
     */
    fun keepSale(sale: Obj): Obj {
        val due = sale["total"].int()!!
        val paying = sale["payments"].objs().sumOf { it["amount"].int()!! }
        if (paying < due) fail(400, "PaymentError", "The payments don't cover the total")
        val id = sale["id"] as String
        sale["createdAt"] = now()
        sale["items"].objs().forEach { item ->
            if (item["type"] == "appointment") appointment(item["id"] as String).let { it["saleId"] = id; it["updatedAt"] = now() }
            else charges[item["id"] as String] = obj("id" to item["id"], "saleId" to id)
        }
        sale["payments"].objs().forEach { p ->
            p["state"] = if (p["type"] == "reader" || p["type"] == "readerless") "processing" else "succeeded"
            p["giftCardId"]?.let { giftCards[it.str()]!!.let { g -> g["outstandingBalance"] = g["outstandingBalance"].int()!! - p["amount"].int()!! } }
        }
        sale["state"] = if (sale["payments"].objs().all { it["state"] == "succeeded" }) "succeeded" else "processing"
        sales[id] = sale
        return sale
    }

    fun renderSale(s: Obj): Obj {
        val services = s["items"].objs().filter { it["type"] != "charge" }.flatMap { item ->
            val subs = item["subItems"].objs().ifEmpty { listOf(item) }
            subs.map { obj("id" to it["id"], "name" to it["name"], "price" to it["priceWithTaxes"],
                "priceWithoutTaxes" to it["priceWithoutTaxes"], "taxAmount" to it["priceWithTaxes"].int()!! - it["priceWithoutTaxes"].int()!!) }
        }
        val tips = s["tips"].objs().sumOf { it["amount"].int()!! }
        val refunded = refunded(s)
        return LinkedHashMap(s).apply {
            put("items", s["items"].objs().map { LinkedHashMap(it).apply { put("amount", it["priceWithTaxes"]); put("description", it["name"]); put("quantity", 1) } })
            put("payments", s["payments"].objs().map { p -> LinkedHashMap(p).apply { put("captured", p["state"] == "succeeded") } })
            put("paymentType", s["payments"].objs().firstOrNull()?.get("type") ?: "cash")
            put("amount", s["total"].int()!! + tips); put("totalCost", s["total"]); put("tipAmount", tips)
            put("totalCostNoTaxesAndDiscount", s["items"].objs().sumOf { it["priceWithoutTaxes"].int()!! })
            put("refundedAmount", refunded); put("maxRefundAmount", s["total"].int()!! + tips - refunded)
            put("chargeId", s["id"]); put("chargeRefundId", if (refunded > 0) "re_${s["id"]}" else null)
            put("services", services); put("products", emptyList<Any>())
            put("discounts", s["adjustments"].objs().map { obj("id" to it["name"], "amount" to it["amount"]) })
        }
    }

    fun refunded(s: Obj) = s["items"].objs().sumOf { it["refundedAmount"].int() ?: 0 }

    fun itemPaid(item: Obj) = item["priceWithTaxes"].int()!! - item["discountAmount"].int()!! - item["promoAmount"].int()!! + item["tipAmount"].int()!!

    /** Refunds items of a kept sale (all of them, or one item up to an amount); gift card payments get their money back. */
    fun refund(sale: Obj, itemId: String? = null, amount: Int? = null) {
        if (sale["state"] != "succeeded") fail(400, "RefundError", "Only a paid sale can be refunded")
        var back = 0
        for (item in sale["items"].objs().filter { itemId == null || it["id"] == itemId }) {
            val left = itemPaid(item) - item["refundedAmount"].int()!!
            val now = minOf(left, amount ?: left)
            if (now <= 0) continue
            item["refundedAmount"] = item["refundedAmount"].int()!! + now
            back += now
        }
        if (back == 0) fail(400, "RefundError", "Nothing left to refund")
        sale["payments"].objs().filter { it["giftCardId"] != null }.forEach { p ->
            giftCards[p["giftCardId"]]?.let { it["outstandingBalance"] = it["outstandingBalance"].int()!! + minOf(back, p["amount"].int()!!) }
        }
        if (refunded(sale) >= sale["items"].objs().sumOf { itemPaid(it) }) sale["payments"].objs().forEach { it["state"] = "refunded" }
    }

    /** The old app's Charge shape for a custom charge. */
    fun renderCharge(chargeId: String): Obj {
        val sale = sales[charges[chargeId]!!["saleId"]]!!
        val item = sale["items"].objs().first { it["id"] == chargeId }
        val refunded = item["refundedAmount"].int()!!
        return obj("id" to chargeId, "desc" to item["name"], "createdAt" to sale["createdAt"], "tipAmount" to item["tipAmount"],
            "refundedAmount" to refunded, "cost" to item["priceWithTaxes"], "paymentMethod" to sale["payments"].objs().firstOrNull()?.get("type"),
            "transaction" to obj("chargeRefundId" to if (refunded > 0) "re_$chargeId" else null, "chargeId" to chargeId,
                "transactionType" to (sale["payments"].objs().firstOrNull()?.get("type") ?: "cash"), "amount" to itemPaid(item)))
    }
}
