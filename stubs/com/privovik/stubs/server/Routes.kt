/*
 * Stand-in for the app's REST backend (part of the in-memory stub server, see StubServer): the
 * route table of both API clients. Paths are matched by segment; more specific routes come first.
 */
package com.privovik.stubs.server

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

fun routes(server: StubServer): List<Route> {
    val s = server.store
    val all = mutableListOf<Route>()
    fun on(method: String, path: String, open: Boolean = false, handler: (Req) -> Any?) {
        all += Route(method, path.split('/').filter { it.isNotEmpty() }, open, handler)
    }

    /** The barber of the path, which must be one of the signed-in user's profiles. */
    fun Req.barber(name: String = "b"): Obj {
        val barber = s.barber(this[name])
        if (barber["userId"] != user!!["id"]) fail(403, "ForbiddenError", "Not allowed for this barber")
        return barber
    }

    fun Req.allowed(group: String, key: String, barber: Obj) {
        if (barber["permissions"].obj()?.get(group).obj()?.get(key) != true) fail(403, "ForbiddenError", "You don't have permission to do this")
    }

    fun Req.appointment(): Obj {
        val a = s.appointment(this["id"])
        params["b"] = a["barberId"] as String
        barber()
        return a
    }

    fun Req.customer(): Obj {
        val c = s.customer(this["c"])
        params["b"] = c["barberId"] as String
        barber()
        return c
    }

    fun page(items: List<Obj>, q: Map<String, String>, key: String): List<Obj> {
        val (field, dir) = (q["sortBy"] ?: "$key:asc").split(':').let { it[0] to it.getOrElse(1) { "asc" } }
        val sorted = items.sortedWith(compareBy { (it[field] as? Comparable<Any>) }).let { if (dir.equals("desc", true)) it.reversed() else it }
        return sorted.drop(q["skip"]?.toIntOrNull() ?: 0).take(q["limit"]?.toIntOrNull() ?: Int.MAX_VALUE)
    }

    fun inWindow(time: Instant, q: Map<String, String>, field: String): Boolean =
        q["${field}__gt"]?.let { time > parseInstant(it) } != false && q["${field}__gte"]?.let { time >= parseInstant(it) } != false &&
            q["${field}__lt"]?.let { time < parseInstant(it) } != false && q["${field}__lte"]?.let { time <= parseInstant(it) } != false

    // ---- auth --------------------------------------------------------------------------------

    on("POST", "v1/login", open = true) { r ->
        val u = s.findUser(r.body["username"].str(), r.body["password"].str())
        if (u["enabled"] != true) fail(401, "AuthenticationError", "This account is disabled")
        if (u["isTmpPassword"] == true) fail(412, "TemporaryPasswordError", "Set a new password to sign in")
        s.login(u)
    }
    on("POST", "v1/user/password-reset-token", open = true) { r ->
        val u = s.findUser(r.body["username"].str(), r.body["password"].str())
        val token = s.token().also { s.resetTokens[it] = u["id"] as String }
        obj("passwordResetToken" to token, "kind" to u["kind"])
    }
    on("POST", "v1/user/password-reset", open = true) { r ->
        val u = s.users.values.firstOrNull { (it["username"] as String).equals(r.body["email"].str()?.trim(), true) }
            ?: fail(404, "NotFoundError", "No account with this email")
        s.resetTokens[s.token()] = u["id"] as String
        obj("ok" to true)
    }
    on("POST", "v1/user/password-verify", open = true) { r ->
        val userId = s.resetTokens.remove(r.body["passwordResetToken"].str()) ?: fail(400, "TokenError", "The link has expired")
        val password = r.body["password"].str().orEmpty()
        if (password.length < 6) fail(400, "ValidationError", "[{\"key\":\"password\",\"message\":\"At least 6 characters\"}]")
        val u = s.user(userId)
        u["password"] = password; u["isTmpPassword"] = false
        s.login(u)
    }
    on("GET", "v1/user/session") { r -> s.renderUser(r.user!!) }
    on("POST", "v1/user/change-password") { r ->
        val u = r.user!!
        if (u["password"] != r.body["oldPassword"].str()) fail(400, "ValidationError", "The current password is wrong")
        val password = r.body["newPassword"].str().orEmpty()
        if (password.length < 6) fail(400, "ValidationError", "[{\"key\":\"newPassword\",\"message\":\"At least 6 characters\"}]")
        u["password"] = password
        s.sessions.values.removeAll { it == u["id"] }
        s.login(u)
    }
    on("GET", "v1/logout") { r -> s.sessions.remove(r.auth?.substringAfter(' ')?.trim()); Unit }
    on("POST", "v1/user/device-token") { r ->
        s.deviceTokens.removeAll { it["deviceToken"] == r.body["deviceToken"] }
        s.deviceTokens += obj("userId" to r.user!!["id"], "deviceToken" to r.body["deviceToken"], "deviceType" to r.body["deviceType"]); Unit
    }

    // ---- subscription ------------------------------------------------------------------------

    on("GET", "v1/brand/{brand}/subscription/status") { r ->
        if (s.barbers.values.none { it["userId"] == r.user!!["id"] && s.shopOf(it)["brandId"] == r["brand"] }) fail(403, "ForbiddenError", "Not your brand")
        s.subscriptions[r["brand"]] ?: server.subscriptionStatus(r["brand"])
    }
    on("PUT", "v1/barber/{b}/payment-card") { r -> r.barber()["subscriptionCard"] = s.cardDetails(r.body); Unit }
    on("PUT", "v1/subscription/{sub}/invoice/{inv}/pay") { r ->
        // The billing stand-in takes the payment but the status stays what the test set.
        s.paidInvoices += obj("subscriptionId" to r["sub"], "invoiceId" to r["inv"], "userId" to r.user!!["id"]); Unit
    }

    // ---- shops, barbers, photos --------------------------------------------------------------

    on("GET", "v1/shop/{s}") { r -> s.renderShop(s.shop(r["s"])) }
    on("GET", "v1/barber/{b}") { r -> s.renderBarber(r.barber()) }
    on("PUT", "v1/barber/{b}") { r ->
        val b = r.barber()
        val body = r.body
        // A blank name is refused with the field errors the app shows under its inputs.
        listOf("firstName", "lastName").filter { body.containsKey(it) && body[it].str().isNullOrBlank() }.takeIf { it.isNotEmpty() }
            ?.let { keys -> fail(400, "ValidationError", gson.toJson(keys.map { obj("key" to it, "message" to "This field is required") })) }
        for (key in listOf("firstName", "lastName", "phone", "email", "instagram", "defaultServiceId", "allowMultipleServices"))
            if (body.containsKey(key)) b[key] = body[key]
        for (key in listOf("notifications", "customerReminder")) body[key].obj()?.forEach { (k, v) ->
            val target = b[key].obj()!!
            target[k] = (target[k].obj() ?: linkedMapOf()).apply { putAll(v.obj() ?: emptyMap()) }
        }
        body["schedules"].objs().forEach { sch ->
            val id = sch["id"].str()?.takeIf { s.schedules[it]?.get("barberId") == b["id"] } ?: s.id("sch")
            s.schedules[id] = obj("id" to id, "barberId" to b["id"], "startDate" to parseDate(sch["startDate"].str()!!),
                "endDate" to sch["endDate"].str()?.takeIf { it.isNotBlank() }?.let(::parseDate), "workdays" to sch["workdays"].objs())
        }
        for ((key, kind) in listOf("days_off" to "off", "days_on" to "on")) if (body.containsKey(key)) {
            s.days.values.removeAll { it["barberId"] == b["id"] && it["kind"] == kind && (kind == "on" || it["wholeDay"] == true) }
            body[key].objs().forEach { day ->
                val id = day["id"].str()?.takeIf { it.isNotBlank() && it != "0" } ?: s.id("d")
                s.days[id] = obj("id" to id, "barberId" to b["id"], "kind" to kind, "day" to parseDate(day["day"].str()!!),
                    "wholeDay" to (kind == "off"), "startHour" to (day["startHour"].int() ?: 0), "startMinute" to (day["startMinute"].int() ?: 0),
                    "finishHour" to (day["finishHour"].int() ?: 0), "finishMinute" to (day["finishMinute"].int() ?: 0),
                    "isRecurring" to false, "description" to null)
            }
        }
        r.after += { server.barberUpdated(b["id"] as String) }
        s.renderBarber(b)
    }
    on("GET", "v1/get-instagram-auth-url/barber/{b}") { r -> obj("url" to "${server.baseUrl}instagram/auth/${r.barber()["id"]}") }
    on("GET", "instagram/auth/{b}", open = true) { r ->
        val b = s.barber(r["b"])
        b["instagram"] = "${b["firstName"]}${b["lastName"]}".lowercase(); b["instagramUserId"] = "ig_${b["id"]}"
        Unit
    }
    on("POST", "v1/instagram-deauth") { r ->
        r.params["b"] = r.body["id"].str() ?: ""
        r.barber().let { it["instagram"] = null; it["instagramUserId"] = null }; Unit
    }
    on("POST", "v1/barber/{b}/change-phone") { r ->
        val phone = r.body["phone"].str()?.takeIf { it.count(Char::isDigit) >= 7 } ?: fail(400, "ValidationError", "The phone number is not valid")
        val code = (100000 + (Math.random() * 900000).toInt()).toString()
        s.phoneCodes[code] = obj("barberId" to r.barber()["id"], "phone" to phone); Unit
    }
    on("POST", "v1/barber/verify-phone") { r ->
        val pending = s.phoneCodes.remove(r.body["phoneVerificationToken"].str()) ?: fail(400, "VerificationError", "The code is not valid")
        r.params["b"] = pending["barberId"] as String
        r.barber()["phone"] = pending["phone"]; Unit
    }
    fun upload(r: Req, owner: String): Obj {
        val image = r.parts()["image"] ?: fail(400, "ValidationError", "No image")
        val id = s.id("p")
        s.photoBytes[id] = image
        return obj("id" to id, "owner" to owner, "url" to "${server.baseUrl}files/$id.jpg", "createdAt" to s.now())
            .also { s.photos[id] = it }.let(s::renderPhoto)
    }
    on("POST", "v1/barber/{b}/photo") { r ->
        upload(r, r.barber()["id"] as String)
    }
    on("POST", "v1/shop/{s}/photo") { r -> upload(r, s.shop(r["s"])["id"] as String) }
    on("DELETE", "v1/barber/{b}/photo/{p}") { r -> s.photos.remove(r["p"])?.takeIf { it["owner"] == r.barber()["id"] } ?: notFound("Photo"); Unit }
    on("DELETE", "v1/shop/{s}/photo/{p}") { r -> s.photos.remove(r["p"])?.takeIf { it["owner"] == r["s"] } ?: notFound("Photo"); Unit }
    on("GET", "files/{name}", open = true) { r -> s.photoBytes[r["name"].substringBefore('.')] ?: notFound("File") }

    // ---- availability and calendar ---------------------------------------------------------

    fun dates(from: String, to: String): List<LocalDate> {
        val start = parseDate(from)
        val end = parseDate(to)
        if (end < start || start.plusDays(366) < end) fail(400, "ValidationError", "Invalid date range")
        return generateSequence(start) { it.plusDays(1) }.takeWhile { it <= end }.toList()
    }
    on("GET", "v1/barber/{b}/available-time-segments/{from}/{to}/{d}") { r ->
        val b = r.barber()
        val zone = s.zone(b)
        dates(r["from"], r["to"]).map { date ->
            val slots = s.slots(b, date, r["d"].toInt(), null)
            val times = slots.groupBy {
                val hour = LocalDateTime.ofInstant(it.first, zone).hour
                if (hour < 12) "morning" else if (hour < 17) "afternoon" else "evening"
            }.mapValues { (_, list) -> list.map { obj("time" to it.first, "works" to it.second) } }
            obj("day" to date, "times" to times, "availability" to if (slots.any { it.second }) 1.0 else 0.0)
        }
    }
    val range = { r: Req ->
        val b = r.barber()
        dates(r["from"], r["to"]).map { date ->
            obj("day" to date, "times" to s.slots(b, date, r.params["d"]?.toIntOrNull() ?: s.interval(b), r.query["excludeAppointmentId"])
                .map { obj("time" to it.first, "works" to it.second) })
        }
    }
    on("GET", "v1/barber/{b}/available-time-range/{from}/{to}/{d}", handler = range)
    on("GET", "v1/barber/{b}/available-time-range/{from}/{to}", handler = range)
    on("GET", "v1/barber/{b}/timesheet/{from}/{to}") { r ->
        val b = r.barber()
        val zone = s.zone(b)
        val tz = zone.id
        dates(r["from"], r["to"]).map { date ->
            val hours = s.hours(b, date)
            val dayStart = date.atStartOfDay(zone).toInstant()
            val dayEnd = date.plusDays(1).atStartOfDay(zone).toInstant()
            val appointments = s.activeAppointments(b["id"] as String)
                .filter { it["dateTime"].time() >= dayStart && it["dateTime"].time() < dayEnd }.sortedBy { it["dateTime"].time() }
            val blocked = s.blocked(b, date)
            val open = minOf(hours?.first ?: date.atTime(9, 0), date.atTime(8, 0)).atZone(zone).toInstant()
            val close = maxOf(hours?.second ?: date.atTime(18, 0), date.atTime(20, 0)).atZone(zone).toInstant()
            val schedule = obj("id" to b["id"], "barber" to obj("id" to b["id"], "firstName" to (b["firstName"] ?: ""), "lastName" to (b["lastName"] ?: "")),
                "workday" to obj("start" to hours?.first?.atZone(zone)?.toInstant(), "end" to hours?.second?.atZone(zone)?.toInstant(),
                    "timezone" to tz, "date" to date),
                "blockedTimes" to blocked.map { (d, start, end) ->
                    obj("id" to s.occurrenceId(d, date), "start" to start, "end" to end, "timezone" to tz, "description" to d["description"],
                        "isRecurring" to (d["isRecurring"] == true), "recurrUntil" to null)
                },
                "appointmentItems" to appointments.map { obj("id" to it["id"], "start" to it["dateTime"], "end" to s.end(it), "timezone" to tz,
                    "appointment" to s.renderAppointment(it)) })
            obj("date" to date, "minimumBookingInterval" to s.interval(b),
                "calendar" to obj("start" to minOf(open, appointments.minOfOrNull { it["dateTime"].time() } ?: open),
                    "end" to maxOf(close, appointments.maxOfOrNull { s.end(it) } ?: close), "timezone" to tz),
                "barbers" to if (hours == null && appointments.isEmpty() && blocked.isEmpty()) emptyList() else listOf(schedule))
        }
    }
    on("POST", "v1/barber/{b}/time-track") { r ->
        val b = r.barber()
        val active = s.timeTracks.firstOrNull { it["barberId"] == b["id"] && it["endedAt"] == null }
        if (active != null) { active["endedAt"] = s.now(); obj("startedAt" to active["startedAt"], "endedAt" to active["endedAt"]) }
        else obj("barberId" to b["id"], "startedAt" to s.now(), "endedAt" to null).also { s.timeTracks += it }
    }
    on("GET", "v1/barber/{b}/time-track/active") { r ->
        val b = r.barber()
        s.timeTracks.firstOrNull { it["barberId"] == b["id"] && it["endedAt"] == null }?.let { obj("startedAt" to it["startedAt"]) }
    }

    // ---- working hours -----------------------------------------------------------------------

    fun schedule(barberId: String, id: String, body: Obj): Obj {
        val workdays = body["workdays"].objs().map {
            s.weekday(it["weekDay"].int() ?: 0, it["enabled"] == true, it["startHour"].int() ?: 0, it["startMinute"].int() ?: 0,
                it["finishHour"].int() ?: 0, it["finishMinute"].int() ?: 0)
        }
        if (workdays.any { it["weekDay"].int() !in 1..7 }) fail(400, "ValidationError", "Invalid week day")
        if (workdays.any { it["enabled"] == true && it["startHour"].int()!! * 60 + it["startMinute"].int()!! >= it["finishHour"].int()!! * 60 + it["finishMinute"].int()!! })
            fail(400, "ValidationError", "A working day must end after it starts")
        val schedule = obj("id" to id, "barberId" to barberId, "startDate" to parseDate(body["startDate"].str() ?: fail(400, "ValidationError", "No start date")),
            "endDate" to body["endDate"].str()?.takeIf { it.isNotBlank() }?.let(::parseDate), "workdays" to workdays)
        s.schedules[id] = schedule
        return s.renderSchedule(schedule)
    }
    on("GET", "v1/barber/{b}/schedule") { r -> s.schedulesOf(r.barber()["id"] as String).map(s::renderSchedule) }
    on("POST", "v1/barber/{b}/schedule") { r -> val b = r.barber(); r.after += { server.barberUpdated(b["id"] as String) }; schedule(b["id"] as String, s.id("sch"), r.body) }
    on("PUT", "v1/barber/{b}/schedule/{id}") { r ->
        val b = r.barber()
        if (s.schedules[r["id"]]?.get("barberId") != b["id"]) notFound("Schedule")
        r.after += { server.barberUpdated(b["id"] as String) }
        schedule(b["id"] as String, r["id"], r.body)
    }
    for ((path, kind) in listOf("days-off" to "off", "days-on" to "on")) {
        on("GET", "v1/barber/{b}/$path") { r ->
            val b = r.barber()
            s.days.values.filter { it["barberId"] == b["id"] && it["kind"] == kind }.sortedBy { it["day"] as LocalDate }.map(s::renderDay)
        }
        on("POST", "v1/barber/{b}/$path") { r ->
            val b = r.barber()
            val body = r.body
            val whole = kind == "off" && body["wholeDay"] != false
            val day = obj("id" to s.id("d"), "barberId" to b["id"], "kind" to kind, "day" to parseDate(body["day"].str() ?: fail(400, "ValidationError", "No day")),
                "wholeDay" to whole, "startHour" to (body["startHour"].int() ?: if (kind == "on") 9 else 0), "startMinute" to (body["startMinute"].int() ?: 0),
                "finishHour" to (body["finishHour"].int() ?: if (kind == "on") 18 else 0), "finishMinute" to (body["finishMinute"].int() ?: 0),
                "isRecurring" to (body["isRecurring"] == true), "recurrEveryNumDays" to body["recurrEveryNumDays"].int(), "description" to body["description"])
            if (kind == "on" || !whole) {
                val date = day["day"] as LocalDate
                val zone = s.zone(b)
                val start = date.atTime(day["startHour"].int()!!, day["startMinute"].int()!!).atZone(zone).toInstant()
                val end = date.atTime(day["finishHour"].int()!!, day["finishMinute"].int()!!).atZone(zone).toInstant()
                if (end <= start) fail(400, "ValidationError", "The end must be after the start")
                // Blocking over a booked appointment asks first (406); the app resends it confirmed.
                if (kind == "off" && body["forceSave"] != true && body["confirmations"].obj()?.get("saveOutOfSchedule") != "yes" &&
                    s.activeAppointments(b["id"] as String).any { it["dateTime"].time() < end && s.end(it) > start })
                    fail(406, "BookedError", "An appointment is booked at this time. Block it anyway?")
            }
            if (kind == "off" && whole && s.days.values.any { it["barberId"] == b["id"] && it["kind"] == "off" && it["wholeDay"] == true && it["day"] == day["day"] })
                fail(400, "ValidationError", "This day is already off")
            s.days[day["id"] as String] = day
            r.after += { server.barberUpdated(b["id"] as String) }
            s.renderDay(day)
        }
        on("DELETE", "v1/barber/{b}/$path/{id}") { r ->
            val b = r.barber()
            val day = s.days[r["id"].substringBefore('@')]?.takeIf { it["barberId"] == b["id"] && it["kind"] == kind } ?: notFound("Day")
            val occurrence = r["id"].substringAfter('@', "")
            // One occurrence of a recurring blocked time is left out of the series; otherwise the record goes.
            if (occurrence.isNotEmpty()) day["except"] = day["except"].list() + parseDate(occurrence) else s.days.remove(day["id"])
            r.after += { server.barberUpdated(b["id"] as String) }; Unit
        }
    }
    on("PUT", "v1/barber/{b}/days-off/{id}") { r ->
        val b = r.barber()
        val day = s.days[r["id"].substringBefore('@')]?.takeIf { it["barberId"] == b["id"] && it["kind"] == "off" } ?: notFound("Blocked time")
        val body = r.body
        val single = day["isRecurring"] == true && body["updateAllRecurring"] != true
        val date = if (single) r["id"].substringAfter('@', "").takeIf { it.isNotEmpty() }?.let(::parseDate) ?: day["day"] as LocalDate
        else day["day"] as LocalDate
        val times = listOf("startHour", "startMinute", "finishHour", "finishMinute").associateWith { body[it].int() ?: day[it].int()!! }
        val zone = s.zone(b)
        val start = date.atTime(times["startHour"]!!, times["startMinute"]!!).atZone(zone).toInstant()
        val end = date.atTime(times["finishHour"]!!, times["finishMinute"]!!).atZone(zone).toInstant()
        if (end <= start) fail(400, "ValidationError", "The end must be after the start")
        if (body["confirmations"].obj()?.get("saveOutOfSchedule") != "yes" && !s.inHours(b, start, end))
            fail(406, "OutOfScheduleError", "This time is outside of the working hours. Save anyway?")
        // Only this occurrence: the series leaves it out, and it gets a record of its own.
        val target = if (single) LinkedHashMap(day).also {
            day["except"] = day["except"].list() + date
            it["id"] = s.id("d"); it["day"] = date; it["isRecurring"] = false; it["recurrEveryNumDays"] = null; it["except"] = null
            s.days[it["id"] as String] = it
        } else day
        target.putAll(times)
        if (body.containsKey("description")) target["description"] = body["description"]
        r.after += { server.barberUpdated(b["id"] as String) }
        s.renderDay(target)
    }

    // ---- services ----------------------------------------------------------------------------

    on("GET", "v1/shop/{s}/service") { r ->
        val shop = s.shop(r["s"])
        if (s.barbers.values.none { it["userId"] == r.user!!["id"] && it["shopId"] == shop["id"] }) fail(403, "ForbiddenError", "Not your shop")
        s.services.values.filter { it["shopId"] == shop["id"] }.map { s.renderService(it) }
    }
    on("GET", "v1/shop/{s}/barber/{b}/service") { r ->
        val b = r.barber()
        if (b["shopId"] != r["s"]) notFound("Barber")
        s.servicesOf(b).map { s.renderService(it, b["id"] as String) }
    }
    on("GET", "v1/barber/{b}/service-category") { r ->
        val rows = s.categories.values.filter { it["shopId"] == r.barber()["shopId"] }.map { obj("id" to it["id"], "name" to it["name"]) }
        obj("count" to rows.size, "rows" to rows)
    }
    on("GET", "v1/barber/{b}/tax") { r ->
        val rows = s.taxes.values.filter { it["shopId"] == r.barber()["shopId"] }.map { LinkedHashMap(it).apply { remove("shopId") } }
        obj("count" to rows.size, "rows" to rows)
    }
    on("POST", "v1/barber/{b}/service") { r ->
        val b = r.barber()
        r.allowed("services", "modify", b)
        val service = obj("id" to s.id("sv"), "shopId" to b["shopId"], "barberId" to b["id"], "isShopService" to false, "enabled" to true,
            "cost" to 0, "duration" to s.interval(b), "desc" to "", "tax" to emptyList<Any>(), "serviceCategoryId" to emptyList<Any>(),
            "order" to s.servicesOf(b).size, "createdAt" to s.now())
        s.applyService(service, r.body)
        s.services[service["id"] as String] = service
        s.renderService(service, b["id"] as String)
    }
    on("PUT", "v1/barber/{b}/service/order") { r ->
        val b = r.barber()
        r.list.objs().forEach { item ->
            val service = s.services[item["id"].str()]?.takeIf { it in s.servicesOf(b) } ?: notFound("Service")
            service["orders"] = (service["orders"].obj() ?: linkedMapOf()).apply { put(b["id"] as String, item["order"].int() ?: 0) }
        }
        s.servicesOf(b).map { s.renderService(it, b["id"] as String) }
    }
    on("PUT", "v1/barber/{b}/service/{id}") { r ->
        val b = r.barber()
        r.allowed("services", "modify", b)
        val service = s.services[r["id"]]?.takeIf { it in s.servicesOf(b) } ?: notFound("Service")
        s.applyService(service, r.body)
        s.renderService(service, b["id"] as String)
    }
    on("DELETE", "v1/barber/{b}/service/{id}") { r ->
        val b = r.barber()
        r.allowed("services", "modify", b)
        s.services[r["id"]]?.takeIf { it["barberId"] == b["id"] } ?: notFound("Service")
        s.services.remove(r["id"]); Unit
    }

    // ---- clients -----------------------------------------------------------------------------

    fun clients(b: Obj) = s.customers.values.filter { it["barberId"] == b["id"] }
    on("GET", "v1/barber/{b}/customer/letters") { r ->
        clients(r.barber()).groupBy { ((it["lastName"].str()?.takeIf(String::isNotBlank) ?: it["firstName"].str())?.firstOrNull()?.uppercaseChar()?.takeIf(Char::isLetter) ?: '#').toString() }
            .toSortedMap().map { (letter, list) -> obj("letter" to letter, "customers" to list.size) }
            .ifEmpty { listOf(obj("letter" to "#", "customers" to 0)) }
    }
    on("GET", "v1/barber/{b}/customer") { r ->
        page(clients(r.barber()).map { s.renderCustomer(it) }, r.query, "lastName")
    }
    on("GET", "v1/barber/{b}/customer/{c}") { r -> s.renderCustomer(r.customer().takeIf { it["barberId"] == r["b"] } ?: notFound("Customer"), true) }
    on("POST", "v1/barber/{b}/customer") { r ->
        val b = r.barber()
        r.allowed("clients", "modify", b)
        s.renderCustomer(s.newCustomer(b["id"] as String, r.body), true)
    }
    on("PUT", "v1/barber/{b}/customer/{c}") { r ->
        val c = r.customer()
        s.applyCustomer(c, r.body)
        s.renderCustomer(c, true)
    }
    on("DELETE", "v1/barber/{b}/customer/{c}") { r ->
        val c = r.customer()
        r.allowed("clients", "modify", s.barber(c["barberId"] as String))
        if (s.appointments.values.any { it["customerId"] == c["id"] && it["status"] != 1 && it["dateTime"].time() > s.now() })
            fail(400, "ValidationError", "This client has upcoming appointments")
        s.customers.remove(c["id"]); s.cards.values.removeAll { it["customerId"] == c["id"] }; Unit
    }
    on("GET", "v1/customer/{c}/payment-card") { r ->
        val c = r.customer()
        s.cards.values.filter { it["customerId"] == c["id"] }.map(s::renderCard)
    }
    on("POST", "v1/customer/{c}/payment-card") { r ->
        val c = r.customer()
        val first = s.cards.values.none { it["customerId"] == c["id"] }
        val card = obj("id" to s.id("card"), "customerId" to c["id"], "isDefault" to (first || r.body["isDefault"] == true),
            "details" to s.cardDetails(r.body), "createdAt" to fmt(s.now()), "updatedAt" to fmt(s.now()), "paymentCustomerId" to "cus_${c["id"]}")
        if (card["isDefault"] == true) s.cards.values.filter { it["customerId"] == c["id"] }.forEach { it["isDefault"] = false }
        s.cards[card["id"] as String] = card
        s.renderCard(card)
    }
    on("PUT", "v1/customer/{c}/payment-card/{card}") { r ->
        val c = r.customer()
        val card = s.cards[r["card"]]?.takeIf { it["customerId"] == c["id"] } ?: notFound("Payment card")
        if (r.body["isDefault"] == true) s.cards.values.filter { it["customerId"] == c["id"] }.forEach { it["isDefault"] = it === card }
        card["updatedAt"] = fmt(s.now())
        s.renderCard(card)
    }
    on("DELETE", "v1/customer/{c}/payment-card/{card}") { r ->
        val c = r.customer()
        s.cards[r["card"]]?.takeIf { it["customerId"] == c["id"] } ?: notFound("Payment card")
        s.cards.remove(r["card"]); Unit
    }

    // ---- appointments ------------------------------------------------------------------------

    on("GET", "v1/appointment") { r ->
        val barberId = r.query["barberId"]
        val customerId = r.query["customerId"]
        if (barberId != null) r.params["b"] = barberId
        if (barberId != null) r.barber()
        val mine = s.barbers.values.filter { it["userId"] == r.user!!["id"] }.map { it["id"] }
        page(s.appointments.values.filter {
            it["barberId"] in mine && (barberId == null || it["barberId"] == barberId) && (customerId == null || it["customerId"] == customerId) &&
                inWindow(it["dateTime"].time(), r.query, "dateTime")
        }, r.query, "dateTime").map(s::renderAppointment)
    }
    on("POST", "v1/appointment/validate") { r ->
        val body = r.body
        val code = body["promoCode"].str().orEmpty()
        val cost = body["serviceCost"].int() ?: 0
        if (body.containsKey("appointmentId")) { s.promoAmount(code, cost); Unit }
        else obj("promo" to runCatching { obj("promoAmount" to s.promoAmount(code, cost)) }.getOrElse { obj("error" to (it.message ?: "Invalid promo code")) })
    }
    on("GET", "v1/appointment/{id}") { r -> s.renderAppointment(r.appointment()) }
    on("POST", "v1/appointment") { r ->
        val body = r.body
        r.params["b"] = body["barberId"].str() ?: fail(400, "ValidationError", "No barber")
        val b = r.barber()
        r.allowed("appointments", "book", b)
        val customerId = body["customerId"].str()?.takeIf { it.isNotBlank() }
            ?: body["customer"].obj()?.let { inline -> inline["id"].str()?.takeIf { it.isNotBlank() } ?: s.newCustomer(b["id"] as String, inline)["id"] as String }
        customerId?.let { s.customers[it]?.takeIf { c -> c["barberId"] == b["id"] } ?: notFound("Customer") }
        val services = s.appointmentServices(body)
        if (services.isEmpty()) fail(400, "ValidationError", "Choose at least one service")
        val minutes = s.minutes(b, services, body)
        val start = parseInstant(body["dateTime"].str() ?: fail(400, "ValidationError", "No time"))
        s.checkBooking(b, start, minutes, body, null)
        body["promoCode"].str()?.takeIf { it.isNotBlank() }?.let { s.promoAmount(it, services.sumOf { sv -> sv["cost"].int()!! }) }
        val every = body["recurrEveryNumDays"].int()?.takeIf { body["isRecurring"] == true && it > 0 }
        val until = every?.let { start.plus(Duration.ofDays(182)) }
        val recurringId = every?.let { s.id("rec") }
        val created = generateSequence(start) { t -> every?.let { t.plus(Duration.ofDays(it.toLong())) } }
            .takeWhile { until == null || it <= until }.take(if (every == null) 1 else 400).map { time ->
                obj("id" to s.id("a"), "shopId" to b["shopId"], "barberId" to b["id"], "customerId" to customerId, "dateTime" to time,
                    "duration" to minutes, "services" to services.map { LinkedHashMap(it).apply { put("id", s.id("as")) } }, "status" to 0,
                    "isRecurring" to (every != null), "recurrEveryNumDays" to (every ?: 0), "recurringId" to recurringId, "recurrUntil" to until,
                    "customerNotes" to body["customerNotes"], "barberNotes" to null, "shopNotes" to null,
                    "confirmationCode" to s.token().take(6).uppercase(), "saleId" to null, "tipAmount" to (body["tipAmount"].int() ?: 0),
                    "promoCode" to body["promoCode"].str()?.takeIf { it.isNotBlank() }?.uppercase(), "noShow" to false,
                    "createdAt" to s.now(), "updatedAt" to s.now())
                    .also { s.appointments[it["id"] as String] = it }
            }.toList()
        r.after += { server.appointmentChanged(created.first(), "booked") }
        s.renderAppointment(created.first())
    }
    on("PUT", "v1/appointment/{id}") { r ->
        val a = r.appointment()
        val body = r.body
        val b = s.barber(a["barberId"] as String)
        if (body.keys.any { it in setOf("dateTime", "barberId", "appointment_service", "duration") }) r.allowed("appointments", "modify", b)
        val newBarber = body["barberId"].str()?.takeIf { it.isNotBlank() && it != a["barberId"] }?.let { r.params["b"] = it; r.barber() }
        val services = if (body["appointment_service"].objs().isNotEmpty()) s.appointmentServices(body) else a["services"].objs()
        val minutes = if (body.containsKey("appointment_service") || body["customDuration"] == true) s.minutes(newBarber ?: b, services, body) else a["duration"].int()!!
        val start = body["dateTime"].str()?.let(::parseInstant) ?: a["dateTime"].time()
        if (start != a["dateTime"] || minutes != a["duration"] || newBarber != null) s.checkBooking(newBarber ?: b, start, minutes, body, a["id"] as String)
        val shift = Duration.between(a["dateTime"].time(), start)
        val series = if (body["rescheduleAllRecurring"] == true && a["recurringId"] != null)
            s.appointments.values.filter { it["recurringId"] == a["recurringId"] && it["dateTime"].time() >= a["dateTime"].time() && it["status"] != 1 }
        else listOf(a)
        for (it in series) {
            it["dateTime"] = (it["dateTime"].time()).plus(shift)
            it["duration"] = minutes
            it["services"] = services.map { sv -> LinkedHashMap(sv).apply { put("id", if (it === a) sv["id"] else s.id("as")) } }
            newBarber?.let { nb -> it["barberId"] = nb["id"]; it["shopId"] = nb["shopId"] }
            for (key in listOf("customerNotes", "barberNotes")) if (body.containsKey(key)) it[key] = body[key]
            body["tipAmount"].int()?.let { tip -> it["tipAmount"] = tip }
            it["updatedAt"] = s.now()
        }
        val every = body["recurrEveryNumDays"].int()?.takeIf { body["isRecurring"] == true && a["recurringId"] == null && it > 0 }
        if (every != null) {
            // A single appointment made recurring: the series follows it for half a year.
            val until = a["dateTime"].time().plus(Duration.ofDays(182))
            a["isRecurring"] = true; a["recurrEveryNumDays"] = every; a["recurringId"] = s.id("rec"); a["recurrUntil"] = until
            generateSequence(a["dateTime"].time().plus(Duration.ofDays(every.toLong()))) { it.plus(Duration.ofDays(every.toLong())) }
                .takeWhile { it <= until }.forEach { time ->
                    val id = s.id("a")
                    s.appointments[id] = LinkedHashMap(a).apply {
                        put("id", id); put("dateTime", time); put("saleId", null); put("confirmationCode", s.token().take(6).uppercase())
                        put("services", a["services"].objs().map { sv -> LinkedHashMap(sv).apply { put("id", s.id("as")) } })
                    }
                }
        }
        if (body["isRecurring"] == false && a["recurringId"] != null) {
            s.appointments.values.removeAll { it["recurringId"] == a["recurringId"] && it["dateTime"].time() > a["dateTime"].time() && it["saleId"] == null }
            a["isRecurring"] = false; a["recurringId"] = null; a["recurrEveryNumDays"] = 0
        }
        r.after += { series.forEach { server.appointmentChanged(it, "updated") } }
        s.renderAppointment(a)
    }
    on("POST", "v1/appointment/{id}/cancel") { r ->
        val a = r.appointment()
        r.allowed("appointments", "cancel", s.barber(a["barberId"] as String))
        if (a["status"] == 1) fail(400, "ValidationError", "This appointment is already cancelled")
        val series = if (r.body["cancelAllRecurring"] == true && a["recurringId"] != null)
            s.appointments.values.filter { it["recurringId"] == a["recurringId"] && it["dateTime"].time() >= a["dateTime"].time() }
        else listOf(a)
        series.forEach { it["status"] = 1; it["updatedAt"] = s.now() }
        r.after += { series.forEach { server.appointmentChanged(it, "canceled") } }
        s.renderAppointment(a)
    }
    on("POST", "v1/appointment/{id}/refund") { r ->
        val a = r.appointment()
        val sale = s.sales[a["saleId"]] ?: fail(400, "RefundError", "This appointment is not paid")
        s.refund(sale, a["id"] as String, r.body["amount"].int())
        a["updatedAt"] = s.now()
        r.after += { server.appointmentChanged(a, "updated") }
        s.renderAppointment(a)
    }
    fun chargeAppointment(r: Req, payment: Obj): Obj {
        val a = r.appointment()
        val b = s.barber(a["barberId"] as String)
        val body = obj("items" to listOf(obj("id" to a["id"], "type" to "appointment")), "promoCode" to a["promoCode"],
            "tips" to listOf(obj("barberId" to b["id"], "amount" to a["tipAmount"], "paymentId" to "p1")))
        payment["id"] = "p1"
        payment["amount"] = s.priceSale(b, body)["total"].int()!! + (a["tipAmount"].int() ?: 0)
        body["payments"] = listOf(payment)
        s.keepSale(s.priceSale(b, body))
        r.after += { server.appointmentChanged(a, "updated") }
        return s.renderAppointment(a)
    }
    on("POST", "v1/appointment/{id}/charge/cash") { r -> chargeAppointment(r, obj("type" to "cash")) }
    on("POST", "v1/appointment/{id}/charge/card") { r -> chargeAppointment(r, obj("type" to "card", "paymentCardId" to r.body["paymentCardId"])) }

    // ---- sales, charges, payments ------------------------------------------------------------

    on("POST", "v2/barber/{b}/sale/validate") { r -> s.priceSale(r.barber(), r.body) }
    on("POST", "v2/barber/{b}/sale") { r ->
        val b = r.barber()
        val sale = s.keepSale(s.priceSale(b, r.body))
        val appointments = sale["items"].objs().filter { it["type"] == "appointment" }.mapNotNull { s.appointments[it["id"]] }
        r.after += { appointments.forEach { server.appointmentChanged(it, "updated") } }
        s.renderSale(sale)
    }
    on("POST", "v2/pos/capture/{pid}") { r ->
        val pid = r["pid"].removePrefix("pi_").substringBefore("_secret")
        val sale = s.sales.values.firstOrNull { sale -> sale["payments"].objs().any { it["id"] == pid || it["paymentIntentSecret"].str()?.startsWith(r["pid"]) == true } }
            ?: notFound("Payment")
        for (p in sale["payments"].objs()) if ((p["id"] == pid || p["paymentIntentSecret"].str()?.startsWith(r["pid"]) == true) && p["state"] == "processing") p["state"] = "succeeded"
        if (sale["payments"].objs().all { it["state"] == "succeeded" }) sale["state"] = "succeeded"
        val appointments = sale["items"].objs().filter { it["type"] == "appointment" }.mapNotNull { s.appointments[it["id"]] }
        r.after += { appointments.forEach { server.appointmentChanged(it, "updated") } }
        s.renderSale(sale)
    }
    on("POST", "v1/pos/connection-token") { _ -> obj("secret" to "pst_test_${s.token()}") }
    on("GET", "v2/pos/setup-intent") { _ -> obj("clientSecret" to "seti_${s.token().take(12)}_secret_${s.token().take(8)}") }
    on("GET", "v1/barber/{b}/pos-merchant") { r -> obj("merchantId" to "merchant_${r.barber()["id"]}", "merchantSecret" to s.token(), "serialNumber" to "SIM-0001") }
    on("POST", "v1/barber/{b}/sale/{id}/refund") { r ->
        val b = r.barber()
        val sale = s.sales[r["id"]]?.takeIf { it["barberId"] == b["id"] } ?: notFound("Sale")
        s.refund(sale)
        val appointments = sale["items"].objs().filter { it["type"] == "appointment" }.mapNotNull { s.appointments[it["id"]] }
        r.after += { appointments.forEach { server.appointmentChanged(it, "updated") } }
        s.renderSale(sale)
    }
    on("POST", "v1/barber/{b}/charge/{id}/refund") { r ->
        val b = r.barber()
        val sale = s.charges[r["id"]]?.let { s.sales[it["saleId"]] }?.takeIf { it["barberId"] == b["id"] } ?: notFound("Charge")
        s.refund(sale, r["id"])
        s.renderCharge(r["id"])
    }
    fun customCharge(r: Req, payment: Obj): Unit {
        val b = r.barber()
        val amount = r.body["amount"].int() ?: 0
        payment["amount"] = amount
        s.keepSale(s.priceSale(b, obj("items" to listOf(obj("type" to "charge", "amount" to amount, "description" to r.body["description"], "barberId" to b["id"])),
            "payments" to listOf(payment))))
    }
    on("POST", "v1/barber/{b}/charge/cash") { r -> customCharge(r, obj("type" to "cash")) }
    on("POST", "v1/barber/{b}/charge/card") { r -> customCharge(r, obj("type" to "card", "paymentCardId" to r.body["paymentCardId"], "paymentToken" to r.body["paymentToken"])) }
    on("GET", "v1/barber/{b}/charge") { r ->
        val b = r.barber()
        val rows = page(s.charges.keys.map(s::renderCharge).filter { s.sales[s.charges[it["id"]]!!["saleId"]]!!["barberId"] == b["id"] }
            .filter { inWindow(it["createdAt"].time(), r.query, "createdAt") }, r.query, "createdAt")
        obj("count" to rows.size, "rows" to rows)
    }
    on("GET", "v1/barber/{b}/sale") { r ->
        val b = r.barber()
        val rows = page(s.sales.values.filter { it["barberId"] == b["id"] && inWindow(it["createdAt"].time(), r.query, "createdAt") }
            .map(s::renderSale), r.query, "createdAt")
        obj("count" to rows.size, "rows" to rows)
    }
    on("GET", "v1/shop/{s}/gift-card") { r ->
        val rows = s.giftCards.values.filter { it["shopId"] == r["s"] && (r.query["code"] == null || it["code"] == r.query["code"]) }
            .map { LinkedHashMap(it).apply { remove("shopId") } }
        obj("count" to rows.size, "rows" to rows)
    }
    on("GET", "v1/barber/{b}/cash-register/active") { r ->
        if (s.shopOf(r.barber())["kind"] != 0) fail(404, "NotFoundError", "No active cash register"); Unit
    }
    on("GET", "v2/barber/{b}/daily-summary/transactions/{from}/{to}") { r ->
        val b = r.barber()
        val from = parseInstant(r["from"])
        val to = parseInstant(r["to"])
        s.sales.values.filter { it["barberId"] == b["id"] && it["state"] == "succeeded" && it["createdAt"].time() >= from && it["createdAt"].time() <= to }
            .sortedByDescending { it["createdAt"].time() }.map { sale ->
                val payments = sale["payments"].objs()
                val items = sale["items"].objs().map { item ->
                    val paid = s.itemPaid(item)
                    val left = paid - item["refundedAmount"].int()!!
                    val customer = item["customerId"].str()?.let { s.customers[it] }
                    obj("id" to item["id"], "description" to item["name"], "cost" to item["priceWithoutTaxes"], "totalCost" to paid,
                        "tax" to item["taxAmount"], "tipAmount" to item["tipAmount"], "promoAmounts" to item["promoAmount"],
                        "discountAmounts" to item["discountAmount"], "refundedAmount" to item["refundedAmount"], "maxRefundAmount" to left,
                        "type" to item["type"], "itemType" to item["type"], "refundable" to (left > 0),
                        "customer" to customer?.let { obj("id" to it["id"], "firstName" to (it["firstName"] ?: ""), "lastName" to it["lastName"]) },
                        "payments" to payments.map { p ->
                            obj("id" to p["id"], "type" to p["type"], "cardInfo" to p["cardInfo"], "total" to p["amount"],
                                "giftCardCode" to p["giftCardId"]?.let { s.giftCards[it]?.get("code") },
                                "tip" to sale["tips"].objs().filter { it["paymentId"] == p["id"] }.sumOf { it["amount"].int()!! },
                                "tax" to if (p === payments.first()) item["taxAmount"] else 0)
                        })
                }
                obj("id" to sale["id"], "totalCost" to items.sumOf { it["totalCost"].int()!! }, "time" to sale["createdAt"],
                    "paymentType" to (payments.firstOrNull()?.get("type") ?: "cash"), "refundable" to items.any { it["refundable"] == true }, "items" to items)
            }
    }

    // ---- metrics and reports -----------------------------------------------------------------

    fun salesOf(barberId: String, from: Instant, to: Instant) = s.sales.values.filter {
        it["barberId"] == barberId && it["state"] == "succeeded" && it["createdAt"].time() >= from && it["createdAt"].time() <= to
    }
    on("POST", "v1/shop/{s}/metrics") { r ->
        r.params["b"] = r.body["barberId"].str() ?: ""
        val b = r.barber()
        if (b["shopId"] != r["s"]) notFound("Barber")
        r.allowed("reports", "view", b)
        val list = salesOf(b["id"] as String, parseInstant(r.body["fromDate"].str()!!), parseInstant(r.body["toDate"].str()!!))
        val items = list.flatMap { it["items"].objs() }
        val payments = list.flatMap { it["payments"].objs() }
        fun sum(items: List<Obj>, key: String) = items.sumOf { it[key].int() ?: 0 }
        fun paid(vararg types: String) = payments.filter { it["type"] in types }.sumOf { it["amount"].int()!! }
        val gross = sum(items, "priceWithoutTaxes")
        val refunds = sum(items, "refundedAmount")
        val discounts = sum(items, "discountAmount")
        val promo = sum(items, "promoAmount")
        val services = items.filter { it["type"] == "appointment" }
        obj("serviceSales" to obj("grossTotal" to sum(services, "priceWithoutTaxes"), "quantity" to services.sumOf { it["subItems"].list().size }),
            "productSales" to obj("grossTotal" to 0, "quantity" to 0),
            "sales" to obj("grossTotal" to gross, "grossRefunds" to refunds, "grossDiscounts" to discounts, "grossPromo" to promo,
                "netTotal" to gross - refunds - discounts - promo, "totalCollected" to payments.sumOf { it["amount"].int()!! } - refunds,
                "totalCash" to paid("cash"), "totalSquire" to paid("card"), "totalPos" to paid("reader", "readerless"),
                "totalGiftCard" to paid("gift_card"), "tips" to sum(items, "tipAmount"), "tax" to sum(items, "taxAmount")))
    }
    on("GET", "v1/mobile/shops/{s}/barber/{b}/profile") { r ->
        val b = r.barber()
        val zone = s.zone(b)
        val today = LocalDate.now(zone)
        val dayStart = today.atStartOfDay(zone).toInstant()
        val dayEnd = today.plusDays(1).atStartOfDay(zone).toInstant()
        val earned = salesOf(b["id"] as String, dayStart, dayEnd).flatMap { it["items"].objs() }.sumOf { s.itemPaid(it) - it["refundedAmount"].int()!! }
        val todays = s.activeAppointments(b["id"] as String).filter { it["dateTime"].time() >= dayStart && it["dateTime"].time() < dayEnd }
        val projected = earned + todays.filter { s.money(it)["paid"] == 0 }.sumOf { s.money(it)["total"].int()!! }
        val best = s.sales.values.filter { it["barberId"] == b["id"] && it["state"] == "succeeded" }
            .groupBy { LocalDateTime.ofInstant(it["createdAt"].time(), zone).toLocalDate() }
            .values.maxOfOrNull { day -> day.flatMap { it["items"].objs() }.sumOf { s.itemPaid(it) - it["refundedAmount"].int()!! } } ?: 0
        val hours = s.hours(b, today)
        val workMinutes = hours?.let { Duration.between(it.first, it.second).toMinutes() } ?: 0
        val booked = todays.sumOf { it["duration"].int()!! }
        val byClient = s.appointments.values.filter { it["barberId"] == b["id"] && it["status"] != 1 && it["customerId"] != null }.groupBy { it["customerId"] }
        obj("productivity" to if (workMinutes > 0) (booked * 100 / workMinutes).toInt() else 0,
            "retentionRate" to if (byClient.isEmpty()) 0 else byClient.values.count { it.size > 1 } * 100 / byClient.size,
            "availableBalance" to balance(s, b)["available"],
            "earnings" to obj("totalEarned" to earned, "projected" to projected, "comparedToBest" to if (best > 0) earned * 100 / best else 0))
    }
    on("POST", "v1/jobs/reports/total-sales-report") { r ->
        r.params["b"] = r.body["barberId"].str() ?: ""
        val b = r.barber()
        val email = r.body["email"].str()?.takeIf { it.contains('@') } ?: fail(400, "ValidationError", "[{\"key\":\"email\",\"message\":\"Enter a valid email\"}]")
        val job = obj("id" to s.exportJobs.size + 1, "shopId" to b["shopId"], "barberId" to b["id"], "status" to "processing",
            "createdAt" to s.now(), "data" to obj("email" to email))
        s.exportJobs += job
        r.after += {
            server.later {
                synchronized(s) { job["status"] = "finished" }
                server.publish(b["shopId"] as String, obj("queues" to obj("finished" to obj("queueName" to "reports", "jobId" to job["id"], "barberId" to b["id"]))))
            }
        }
        Unit
    }
    on("POST", "v1/jobs/reports/total-sales-report/status") { r ->
        r.params["b"] = r.body["barberId"].str() ?: ""
        val b = r.barber()
        s.exportJobs.filter { it["barberId"] == b["id"] }.sortedByDescending { it["createdAt"].time() }
            .map { obj("id" to it["id"], "status" to it["status"], "createdAt" to it["createdAt"], "data" to it["data"]) }
    }

    // ---- old app: onboarding, payouts, bank account, debit card, capital ----------------------

    on("GET", "v1/barber/{b}/onboarding-status") { r -> onboarding(s, r.barber()) }
    on("POST", "v1/barber/{b}/onboarding-activate-shop") { r ->
        val b = r.barber()
        if (onboarding(s, b)["canActivate"] != true) fail(400, "ValidationError", "Finish the onboarding steps first")
        s.shopOf(b)["enabled"] = true; Unit
    }
    on("GET", "v1/capital/{b}/status") { r -> obj("qualified" to (balance(s, r.barber())["total"]!! >= 100000)) }
    on("GET", "v1/barber/{b}/bank-account/balance") { r -> balance(s, r.barber()) }
    on("POST", "v1/barber/{b}/instant-payout") { r ->
        val b = r.barber()
        val amount = r.body["amount"].int() ?: 0
        if (s.debitCards[b["id"]] == null) fail(400, "PayoutError", "Add a debit card first")
        if (amount <= 0 || amount > balance(s, b)["available"]!!) fail(400, "PayoutError", "The amount is more than the available balance")
        val fee = maxOf(50, amount / 100)
        b["paidOut"] = (b["paidOut"].int() ?: 0) + amount
        obj("amount" to amount - fee, "fee" to fee)
    }
    on("GET", "v1/barber/{b}/debit-card") { r -> s.debitCards[r.barber()["id"]] ?: notFound("Debit card") }
    for (method in listOf("POST", "PUT")) on(method, "v1/barber/{b}/debit-card") { r ->
        val b = r.barber()
        val old = s.debitCards[b["id"]]
        val details = if (r.body.containsKey("number")) s.cardDetails(r.body) else old?.get("details").obj() ?: s.cardDetails(r.body)
        obj("debitCardId" to (old?.get("debitCardId") ?: s.id("dc")), "details" to details,
            "instantPayout" to (r.body["instantPayout"].bool() ?: old?.get("instantPayout") ?: true),
            "autoInstantPayout" to (r.body["autoInstantPayout"].bool() ?: old?.get("autoInstantPayout") ?: false))
            .also { s.debitCards[b["id"] as String] = it }
    }
    on("DELETE", "v1/barber/{b}/debit-card") { r -> s.debitCards.remove(r.barber()["id"]) ?: notFound("Debit card"); Unit }
    on("GET", "v1/barber/{b}/bank-account") { r -> listOfNotNull(s.bankAccounts[r.barber()["id"]]?.let { LinkedHashMap(it).apply { remove("sent") } }) }
    for (method in listOf("POST", "PUT")) on(method, "v1/barber/{b}/bank-account") { r ->
        val b = r.barber()
        // An edit may leave out the numbers and the personal data: the stored ones stay.
        val body = LinkedHashMap(s.bankAccounts[b["id"]]?.get("sent").obj().orEmpty()).apply { putAll(r.body) }
        val account = body["account_number"].str()?.filter(Char::isDigit) ?: ""
        val routing = body["routing_number"].str()?.filter(Char::isDigit) ?: ""
        if (account.length < 4 || routing.length < 8) fail(400, "ValidationError", "Check the account and routing numbers")
        val birth = body["date_of_birth"].str().orEmpty().trim()
        val dob = runCatching { LocalDate.parse(birth.take(10)) }.getOrNull()
            ?: runCatching { LocalDate.parse(birth, java.time.format.DateTimeFormatter.ofPattern("M/d/yyyy")) }.getOrNull()
            ?: fail(400, "ValidationError", "Enter a valid date of birth")
        val address = body["address"].obj() ?: linkedMapOf()
        obj("id" to (s.bankAccounts[b["id"]]?.get("id") ?: s.id("ba")), "number" to account.takeLast(4), "ein" to (body["ein"].str() ?: ""),
            "details" to obj("legal_entity" to obj("first_name" to (body["first_name"] ?: ""), "last_name" to (body["last_name"] ?: ""),
                "type" to (body["type"] ?: "individual"), "business_name" to body["business_name"], "personal_email" to b["email"],
                "personal_phone_number" to b["phone"], "dob" to obj("day" to dob.dayOfMonth, "month" to dob.monthValue, "year" to dob.year),
                "address" to obj("line1" to address["line1"], "city" to address["city"], "state" to address["state"], "postal_code" to address["postal_code"]),
                "verification" to obj("status" to "verified")),
                "external_accounts" to obj("data" to listOf(obj("routing_number" to routing, "last4" to account.takeLast(4), "bank_name" to "Test Bank")))))
            .also { s.bankAccounts[b["id"] as String] = it }.let { account -> LinkedHashMap(account).also { account["sent"] = body } }
    }
    on("DELETE", "v1/barber/{b}/bank-account") { r -> s.bankAccounts.remove(r.barber()["id"]) ?: notFound("Bank account"); Unit }

    return all
}

private fun onboarding(s: Store, b: Obj): Obj {
    val services = s.servicesOf(b).isNotEmpty()
    val workHours = s.schedulesOf(b["id"] as String).any { sch -> sch["workdays"].objs().any { it["enabled"] == true } }
    val bank = s.bankAccounts[b["id"]] != null
    return obj("services" to services, "workHours" to workHours, "bankAccount" to bank, "debitCard" to (s.debitCards[b["id"]] != null),
        "shopImage" to s.photosOf(b["shopId"] as String).isNotEmpty(), "instagram" to (b["instagram"] != null),
        "isActive" to (s.shopOf(b)["enabled"] == true), "canActivate" to (services && workHours && bank))
}

/** Card money of a barber's paid sales, less refunds and payouts; what came in today is still pending. */
private fun balance(s: Store, b: Obj): Map<String, Int> {
    val today = LocalDate.now(s.zone(b)).atStartOfDay(s.zone(b)).toInstant()
    fun card(sales: List<Obj>) = sales.sumOf { sale ->
        val cardPaid = sale["payments"].objs().filter { it["type"] in setOf("card", "reader", "readerless") }.sumOf { it["amount"].int()!! }
        (cardPaid - s.refunded(sale)).coerceAtLeast(0)
    }
    val paid = s.sales.values.filter { it["barberId"] == b["id"] && it["state"] == "succeeded" }
    val pending = card(paid.filter { it["createdAt"].time() >= today })
    val available = card(paid.filter { it["createdAt"].time() < today }) - (b["paidOut"].int() ?: 0)
    return mapOf("available" to available, "pending" to pending, "total" to available + pending)
}
