// Stand-in for com.akexorcist.googledirection.model.Direction (google-direction-library, not served).
package com.akexorcist.googledirection.model;

import java.util.List;

public class Direction {
    private final List<Route> routeList;

    public Direction(List<Route> routeList) {
        this.routeList = routeList;
    }

    public List<Route> getRouteList() {
        return routeList;
    }
}
