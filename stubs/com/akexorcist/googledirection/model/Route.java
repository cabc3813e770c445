// Stand-in for com.akexorcist.googledirection.model.Route (google-direction-library, not served).
package com.akexorcist.googledirection.model;

import java.util.ArrayList;
import java.util.List;

public class Route {
    private final List<Leg> legList;
    private final RoutePolyline overviewPolyline;

    public Route(List<Leg> legList, RoutePolyline overviewPolyline) {
        this.legList = new ArrayList<>(legList);
        this.overviewPolyline = overviewPolyline;
    }

    public List<Leg> getLegList() {
        return legList;
    }

    public RoutePolyline getOverviewPolyline() {
        return overviewPolyline;
    }

    /** Metres, summed over the legs. */
    public long getTotalDistance() {
        long total = 0;
        for (Leg leg : legList) total += leg.getDistance().getValue();
        return total;
    }

    /** Seconds, summed over the legs. */
    public long getTotalDuration() {
        long total = 0;
        for (Leg leg : legList) total += leg.getDuration().getValue();
        return total;
    }
}
