// Stands in for the app's server (https://apiv5.example and its socket wss://socket.appbackend.example),
// which can't be had. Serves on 127.0.0.1 only the endpoints the app calls, each answer computed from
// the request: places from places.json beside this file, linkups and records kept in memory.
package com.drarorex.sirca.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.UUID
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class SircaServer : Dispatcher() {
    val apiKey = "local-" + UUID.randomUUID()
    /** The API version /api_version reports; a run may set another to stand for a newer server. */
    var version = "apiv5"
    /** Requests the server only records (feedback, acceptance, ad ids, privacy, interaction, logger). */
    val records = mutableListOf<Pair<String, Map<String, String?>>>()
    val server = MockWebServer()

    private val gson = Gson()
    private val data = JsonParser.parseReader(javaClass.getResourceAsStream("places.json")!!.reader()).asJsonObject
    private val places = data.getAsJsonArray("places").map { it.asJsonObject }
    private val linkups = mutableListOf<Linkup>()
    private var lastId = 0

    fun start(): SircaServer {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    /** Points the app's settings (read by PivotApi) at this server. */
    fun pointAppHere(): SircaServer {
        System.setProperty("sirca.api.url", "http://127.0.0.1:${server.port}")
        System.setProperty("sirca.socket.url", "ws://127.0.0.1:${server.port}")
        System.setProperty("sirca.api.key", apiKey)
        return this
    }

    fun stop() = server.shutdown()

    private class Refused(val code: Int) : Exception()

    private fun refuse(code: Int = 404): Nothing = throw Refused(code)

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        val url = request.requestUrl!!
        val form = "http://form/?${request.body.clone().readUtf8()}".toHttpUrl()
        val p = { name: String -> url.queryParameter(name) ?: form.queryParameter(name) }
        try {
            if (url.encodedPath.startsWith("/socket/linkup/")) return socket(request, p)
            if ((p("api_key") ?: p("apiKey") ?: apiKey) != apiKey) refuse(401)
            val ad = p("advertisement_id")
            val answer: Any? = when (url.encodedPath) {
                "/search" -> search(p, request.method == "POST", addresses = true)
                "/quick_search" -> search(p, request.method == "POST", addresses = false)
                "/autocomplete" -> autocomplete(p, request.method == "POST")
                "/recommend" -> recommend(p)
                "/reverse_geocode", "/geocode_point" -> {
                    val at = latLng(p("location") ?: refuse(400))
                    mapOf("results" to listOf(addressOf(places.minByOrNull { distance(at, it) }!!)))
                }
                "/fsq_detail", "/detail" -> mapOf("result" to places.find { it["foursquare_id"].asString == p("foursquare_id") }?.let { result(it, null) })
                "/get_website_details" -> mapOf("result" to places.find { it["website"]?.asString == p("website_url") }?.get("about"))
                "/wildcard_button" -> mapOf("wildcard" to data["wildcard"])
                "/api_version" -> mapOf("version" to version)
                "/feedback", "/acceptance", "/advertisement_id" -> {
                    val needed = mapOf("/feedback" to listOf("email", "body"), "/acceptance" to listOf("device_id"),
                        "/advertisement_id" to listOf("advertisement_id"))[url.encodedPath]!!
                    record(url.encodedPath, p, needed + listOf("os_type", "os_version", "build_version", "device_name"))
                    mapOf("success" to needed.all { !p(it).isNullOrBlank() })
                }
                "/privacy_values", "/interaction", "/logger" -> {
                    record(url.encodedPath, p, listOf("advertisement_id", "key", "value", "type", "from_id", "error", "error_msg"))
                    "ok"
                }
                "/sircalink" -> if (p("linkup_id") == null) createLinkup(p, ad) else editLinkup(p)
                "/active_sircalink" -> activeLinkup(p, ad)
                "/open_sircalink_invite" -> linkupJson(invited(p("invite_code"), ad), ad)
                "/sircalink_users", "/sircalink_destinations" -> linkup(p, ad).let { linkupJson(it, ad) }
                "/accept_sircalink" -> { member(linkup(p, ad), ad).accepted = p("reply").toBoolean(); "ok" }
                "/cancel_sircalink", "/complete_sircalink" -> {
                    val linkup = linkup(p, ad)
                    if (p("is_admin").toBoolean() && ad == linkup.created_by) {
                        linkup.active = false
                        linkup.completed = url.encodedPath == "/complete_sircalink"
                    } else member(linkup, ad).active = false
                    "ok"
                }
                "/arrive_sircalink" -> { member(linkup(p, ad), ad).on_the_way = false; "ok" }
                "/sircalink_last_location" -> {
                    val user = member(linkup(p, ad), ad)
                    if (user.id.toString() != p("sircalink_user_id")) refuse(403)
                    user.current_location = p("current_location")
                    "ok"
                }
                else -> refuse()
            }
            MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(answer))
        } catch (e: Refused) {
            MockResponse().setResponseCode(e.code)
        } catch (e: RuntimeException) {
            MockResponse().setResponseCode(400)
        }
    }

    private fun record(path: String, p: (String) -> String?, names: List<String>) {
        records += path to names.associateWith(p).filterValues { it != null }
    }

    // ---- places ----

    private fun latLng(text: String) = text.split(",").let { it[0].trim().toDouble() to it[1].trim().toDouble() }

    private fun distance(a: Pair<Double, Double>, place: JsonObject) =
        distance(a, place["latitude"].asDouble to place["longitude"].asDouble)

    // metres, haversine
    private fun distance(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val dLat = Math.toRadians(b.first - a.first)
        val dLng = Math.toRadians(b.second - a.second)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(a.first)) * cos(Math.toRadians(b.first)) * sin(dLng / 2) * sin(dLng / 2)
        return 6371000 * 2 * atan2(sqrt(h), sqrt(1 - h))
    }

    /**
     * The places a search may return with their distance in metres, nearest first: around
     * current_location within radius (metres, 0 = any), inside viewport_bounds
     * ("ne_lat,ne_lng,sw_lat,sw_lng"), or along the route points ("lat,lng|...") within radius
     * miles of the part of the route that refinement names (beginning, middle or end).
     */
    private fun scope(p: (String) -> String?, post: Boolean): List<Pair<JsonObject, Double>> {
        val here = p("current_location")?.takeIf { it.isNotBlank() }?.let(::latLng)
        val radius = p("radius")?.toDouble() ?: 0.0
        val box = p("viewport_bounds")?.split(",")?.map { it.toDouble() }
        var route = if (post) p("points").orEmpty().split("|").filter { it.isNotBlank() }.map(::latLng) else emptyList()
        val third = (route.size + 2) / 3
        val area = p("refinement").orEmpty().lowercase()
        route = when {
            area.contains("begin") || area.contains("start") -> route.take(third)
            area.contains("middle") -> route.drop(third).take(third)
            area.contains("end") -> route.takeLast(third)
            else -> route
        }
        return places.mapNotNull { place ->
            val toRoute = route.minOfOrNull { distance(it, place) }
            val away = here?.let { distance(it, place) } ?: toRoute ?: 0.0
            val lat = place["latitude"].asDouble
            val lng = place["longitude"].asDouble
            val inside = when {
                box != null -> lat <= box[0] && lng <= box[1] && lat >= box[2] && lng >= box[3]
                post -> toRoute != null && (radius <= 0 || toRoute <= radius * 1609.344)
                else -> radius <= 0 || away <= radius
            }
            if (inside) place to away else null
        }.sortedBy { it.second }
    }

    private fun matches(place: JsonObject, term: String) = term.isEmpty() ||
        place["name"].asString.lowercase().contains(term) ||
        place.getAsJsonArray("category").any { it.asString.lowercase().let { c -> c.contains(term) || term.contains(c) } }

    private fun search(p: (String) -> String?, post: Boolean, addresses: Boolean): Map<String, Any?> {
        val term = p("term").orEmpty().trim().lowercase()
        val found = scope(p, post)
        val results = found.filter { matches(it.first, term) }.take(20).map { result(it.first, it.second) }.toMutableList()
        if (addresses && term.isNotEmpty()) found.filter {
            val street = it.first["address"].asString.lowercase()
            street.contains(term) || term.startsWith(street)
        }.forEach { results += addressOf(it.first).also { a -> a.addProperty("distance", it.second.toInt()) } }
        return mapOf("results" to results, "radius" to (p("radius")?.toDouble()?.toInt() ?: 0),
            "map_box_contains_results" to (p("viewport_bounds") != null && results.isNotEmpty()))
    }

    private fun autocomplete(p: (String) -> String?, post: Boolean): Map<String, Any?> {
        val term = p("term").orEmpty().trim().lowercase()
        val results = mutableListOf<JsonObject>()
        val categories = mutableSetOf<String>()
        for ((place, away) in scope(p, post)) {
            val words = place["name"].asString.lowercase().split(" ")
            if (term.isNotEmpty() && words.indices.any { words.drop(it).joinToString(" ").startsWith(term) }) {
                results += result(place, away).also { it.addProperty("quality", "place") }
            } else if (term.isNotEmpty() && place["address"].asString.lowercase().startsWith(term)) {
                results += addressOf(place).also { it.addProperty("quality", "address") }
            }
            place.getAsJsonArray("category").map { it.asString }.filter { it.lowercase().startsWith(term) && categories.add(it) }.forEach {
                // A term to search for, not a place: it has no coordinates.
                results += JsonObject().apply {
                    addProperty("name", it)
                    addProperty("quality", "search")
                }
            }
        }
        results.forEach { it.addProperty("source", "autocomplete_suggestion") }
        return mapOf("results" to results.take(10))
    }

    /**
     * The best rated places matching term within 5 km of current_location, three at most, in the venues
     * map (by place id) that RecommendedSearchResults reads.
     */
    private fun recommend(p: (String) -> String?): Map<String, Any?> {
        val here = latLng(p("current_location") ?: refuse(400))
        val term = p("term").orEmpty().trim().lowercase()
        val best = places.filter { matches(it, term) && distance(here, it) <= 5000 }.sortedByDescending { it["rating"].asDouble }.take(3)
        return mapOf("venues" to best.associate { place ->
            place["foursquare_id"].asString to mapOf("id" to place["foursquare_id"], "lat" to place["latitude"],
                "lon" to place["longitude"], "address" to place["address"], "city" to place["city"], "state" to place["state"],
                "name" to place["name"], "zipcode" to place["zip_code"], "category" to place.getAsJsonArray("category")[0])
        })
    }

    /** A place as SearchResult reads it, with whether it is open now and its week's hours. */
    private fun result(place: JsonObject, away: Double?): JsonObject {
        val out = place.deepCopy()
        val (opens, closes) = out.remove("open").asJsonArray.map { it.asInt }
        out.remove("about")
        val hour = ZonedDateTime.now(ZoneId.of("America/Chicago")).hour
        out.addProperty("hours", (hour in opens until closes).toString())
        out.addProperty("allHours", listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun").joinToString("; ") { "$it $opens:00-$closes:00" })
        out.addProperty("source", "foursquare")
        away?.let { out.addProperty("distance", it.toInt()) }
        // Photos are asked of this server (which has none), so that nothing is fetched from outside.
        out.getAsJsonArray("photos")?.forEach { it.asJsonObject.addProperty("prefix", server.url("/photos/").toString()) }
        return out
    }

    private fun addressOf(place: JsonObject) = JsonObject().apply {
        add("name", place["address"])
        for (key in listOf("address", "city", "state", "zip_code", "latitude", "longitude")) add(key, place[key])
        addProperty("source", "map_quest")
    }

    // ---- linkups ----

    @Suppress("PropertyName")
    private class User(val id: Int, var ad_id: String?, var name: String?, var accepted: Boolean?, var can_invite: Boolean,
                       val invite_code: String, var current_location: String? = null) {
        var active = true
        var on_the_way = true
    }

    @Suppress("PropertyName")
    private class Linkup(val id: Int, val created_by: String?, val invite_link: String) {
        val created_at = Instant.now().toString()
        var active = true
        var completed = false
        @Transient var destinations: JsonElement = JsonArray()
        @Transient val users = mutableListOf<User>()
        @Transient val sockets = mutableListOf<WebSocket>()
    }

    private fun code() = UUID.randomUUID().toString().substring(0, 8)

    private fun linkupJson(linkup: Linkup, ad: String?) = mapOf(
        "linkup" to linkup, "destinations" to linkup.destinations, "all_users" to linkup.users.filter { it.active },
        "accepted" to linkup.users.find { it.ad_id == ad && it.active }?.accepted)

    private fun linkup(p: (String) -> String?, ad: String?): Linkup {
        val linkup = linkups.find { it.id.toString() == p("linkup_id") } ?: refuse()
        if (ad != null) member(linkup, ad)
        return linkup
    }

    private fun member(linkup: Linkup, ad: String?) = linkup.users.find { it.ad_id == ad && it.active } ?: refuse()

    private fun createLinkup(p: (String) -> String?, ad: String?): Map<String, Any?> {
        val linkup = Linkup(++lastId, ad, "SL-" + code())
        linkup.destinations = JsonParser.parseString(p("destinations") ?: "[]")
        linkup.users += User(++lastId, ad, p("user_name"), true, true, code(), p("current_location")?.takeIf { it.isNotEmpty() })
        linkups += linkup
        return linkupJson(linkup, ad)
    }

    private fun editLinkup(p: (String) -> String?): Map<String, Any?> {
        val linkup = linkup(p, null)
        p("destinations")?.let { linkup.destinations = JsonParser.parseString(it) }
        p("invite")?.let { linkup.users += User(++lastId, null, it, null, p("can_invite").toBoolean(), code()) }
        return linkupJson(linkup, linkup.created_by)
    }

    // The invited user's code binds that user to the device that opens it first.
    private fun invited(inviteCode: String?, ad: String?): Linkup {
        val linkup = linkups.find { l -> l.active && l.users.any { it.invite_code == inviteCode && it.active } } ?: refuse()
        val user = linkup.users.first { it.invite_code == inviteCode }
        if (user.ad_id == null) user.ad_id = ad else if (user.ad_id != ad) refuse(403)
        return linkup
    }

    private fun activeLinkup(p: (String) -> String?, ad: String?): Map<String, Any?> {
        val group = p("group_code")
        val linkup = when {
            p("invite_code") != null -> invited(p("invite_code"), ad)
            group != null -> (linkups.find { it.active && it.invite_link == group } ?: refuse()).also { l ->
                if (l.users.none { it.ad_id == ad && it.active }) l.users += User(++lastId, ad, p("sircalink_name"), null, false, code())
            }
            else -> linkups.lastOrNull { l -> l.active && l.users.any { it.ad_id == ad && it.active } } ?: refuse()
        }
        return linkupJson(linkup, ad)
    }

    // ---- socket ----

    /**
     * Upgrades members of the linkup (user_id with its ad_id and the API_KEY header) and refuses the
     * rest with 401. Frames are relayed to every socket of the linkup, the sender's own included,
     * but for added_destination, which carries no user and tells the others only.
     */
    private fun socket(request: RecordedRequest, p: (String) -> String?): MockResponse {
        val linkup = linkups.find { it.active && request.requestUrl!!.encodedPath == "/socket/linkup/${it.id}" }
        val user = linkup?.users?.find { it.active && it.id.toString() == p("user_id") && it.ad_id == p("ad_id") }
        if (linkup == null || user == null || request.getHeader("API_KEY") != apiKey) return MockResponse().setResponseCode(401)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                synchronized(this@SircaServer) { linkup.sockets += webSocket }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = try { JsonParser.parseString(text).asJsonObject } catch (e: RuntimeException) { return }
                val fromUser = frame["user_id"]?.asString?.let { it == user.id.toString() } ?: true
                synchronized(this@SircaServer) { when (frame["type"]?.asString) {
                    "confirm" -> if (fromUser) relay(linkup, """{"type":"confirm","user_id":${user.id}}""")
                        else webSocket.send("""{"type":"confirmation_failed","user_id":${frame["user_id"]}}""")
                    "share_loc" -> if (fromUser) {
                        user.current_location = "${frame["lat"].asString},${frame["lng"].asString}"
                        relay(linkup, text)
                    }
                    "added_destination" -> relay(linkup, text, except = webSocket)
                    "closed_user_sircaLink" -> if (fromUser) relay(linkup, text)
                    "close_sircaLink" -> if (user.ad_id == linkup.created_by) relay(linkup, text)
                } }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                synchronized(this@SircaServer) { linkup.sockets -= webSocket }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                synchronized(this@SircaServer) { linkup.sockets -= webSocket }
            }
        })
    }

    private fun relay(linkup: Linkup, text: String, except: WebSocket? = null) =
        linkup.sockets.filter { it !== except }.forEach { it.send(text) }
}
