// Stand-in for com.mapbox.navigation.base.extensions (Mapbox Navigation SDK v2, not served): the route
// request defaults. The served mapbox-java 5.8.0 RouteOptions also requires an access token and a request
// id, which v2 no longer has; they are set empty here and nothing reads them.
package com.mapbox.navigation.base.extensions

import android.content.Context
import com.mapbox.api.directions.v5.models.RouteOptions

fun RouteOptions.Builder.applyDefaultNavigationOptions(): RouteOptions.Builder = this
    .baseUrl("https://api.mapbox.com")
    .user("mapbox")
    .profile("driving-traffic")
    .geometries("polyline6")
    .overview("full")
    .steps(true)
    .continueStraight(true)
    .roundaboutExits(true)
    .annotations("congestion_numeric,maxspeed,closure,speed,duration,distance")
    .voiceInstructions(true)
    .bannerInstructions(true)
    .accessToken("")
    .requestUuid("")

fun RouteOptions.Builder.applyLanguageAndVoiceUnitOptions(context: Context): RouteOptions.Builder {
    val locale = context.resources.configuration.locales[0]
    return language(locale.language)
        .voiceUnits(if (locale.country in setOf("US", "LR", "MM")) "imperial" else "metric")
}
