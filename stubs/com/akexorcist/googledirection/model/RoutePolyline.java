// Stand-in for com.akexorcist.googledirection.model.RoutePolyline (google-direction-library, not served).
package com.akexorcist.googledirection.model;

/** An encoded polyline, precision 5. */
public class RoutePolyline {
    private final String rawPointList;

    public RoutePolyline(String rawPointList) {
        this.rawPointList = rawPointList;
    }

    public String getRawPointList() {
        return rawPointList;
    }
}
