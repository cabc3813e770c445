// Stand-in for com.akexorcist.googledirection.request.DirectionRequest (google-direction-library, not
// served). Google's server can't be had, so the route it gives is direct: one leg, one step, in a straight
// line from origin to destination, its duration from the transport mode's speed.
package com.akexorcist.googledirection.request;

import com.akexorcist.googledirection.model.Coordination;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.model.RoutePolyline;
import com.akexorcist.googledirection.model.Step;
import com.google.android.gms.maps.model.LatLng;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMeasurement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DirectionRequest {
    private static final List<String> COMPASS =
            Arrays.asList("north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest");

    /**
     * Never read here, while the library sends it as the key of its Directions API request.
     */
    private final String apiKey;
    private final LatLng origin;
    private final LatLng destination;
    private boolean alternativeRoute;
    private String transportMode = "driving";
    private String language = "en";
    private String unit = "metric";

    public DirectionRequest(String apiKey, LatLng origin, LatLng destination) {
        this.apiKey = apiKey;
        this.origin = origin;
        this.destination = destination;
    }

    /**
     * Stored but never read, so directRoute always gives one route, while the library asks the
     * server for alternatives when this is true.
     */
    public DirectionRequest alternativeRoute(boolean alternativeRoute) {
        this.alternativeRoute = alternativeRoute;
        return this;
    }

    public DirectionRequest transportMode(String transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    /**
     * Stored but never read, so the texts built below are always English, while the library has
     * the server word them in this language.
     */
    public DirectionRequest language(String language) {
        this.language = language;
        return this;
    }

    public DirectionRequest unit(String unit) {
        this.unit = unit;
        return this;
    }

    /** The direct route for this request. */
    public Direction directRoute() {
        Point from = Point.fromLngLat(origin.longitude, origin.latitude);
        Point to = Point.fromLngLat(destination.longitude, destination.latitude);
        long meters = Math.round(TurfMeasurement.distance(from, to, TurfConstants.UNIT_METERS));
        long seconds = Math.round(meters / (speedKmh() / 3.6));
        Info distance = new Info(distanceText(meters), meters);
        Info duration = new Info(Math.max(1, Math.round(seconds / 60.0)) + " mins", seconds);
        RoutePolyline line = new RoutePolyline(PolylineUtils.encode(Arrays.asList(from, to), 5));
        double bearing = (TurfMeasurement.bearing(from, to) + 360) % 360;
        String instruction = "Head " + COMPASS.get((int) Math.round(bearing / 45) % 8);
        Coordination start = new Coordination(origin.latitude, origin.longitude);
        Step step = new Step(start, distance, duration, instruction, transportMode.toUpperCase(Locale.US), line, null, null);
        Leg leg = new Leg(start, new Coordination(destination.latitude, destination.longitude), distance, duration,
                Collections.singletonList(step));
        return new Direction(Collections.singletonList(new Route(Collections.singletonList(leg), line)));
    }

    private double speedKmh() {
        switch (transportMode) {
            case "walking":
                return 5;
            case "bicycling":
                return 15;
            case "transit":
                return 25;
            default:
                return 50;
        }
    }

    private String distanceText(long meters) {
        if ("imperial".equals(unit)) {
            double miles = meters / 1609.344;
            return miles >= 0.1 ? String.format(Locale.US, "%.1f mi", miles) : Math.round(meters * 3.28084) + " ft";
        }
        return meters >= 1000 ? String.format(Locale.US, "%.1f km", meters / 1000.0) : meters + " m";
    }
}
