// Stand-in for com.akexorcist.googledirection.model.Step (google-direction-library, not served).
package com.akexorcist.googledirection.model;

import java.util.List;

/** One step; stepList (its sub-steps) and transitDetail may be null. */
public class Step {
    private final Coordination startLocation;
    private final Info distance;
    private final Info duration;
    private final String htmlInstruction;
    private final String travelMode;
    private final RoutePolyline polyline;
    private final List<Step> stepList;
    private final TransitDetail transitDetail;

    public Step(Coordination startLocation, Info distance, Info duration, String htmlInstruction, String travelMode,
                RoutePolyline polyline, List<Step> stepList, TransitDetail transitDetail) {
        this.startLocation = startLocation;
        this.distance = distance;
        this.duration = duration;
        this.htmlInstruction = htmlInstruction;
        this.travelMode = travelMode;
        this.polyline = polyline;
        this.stepList = stepList;
        this.transitDetail = transitDetail;
    }

    public Coordination getStartLocation() {
        return startLocation;
    }

    public Info getDistance() {
        return distance;
    }

    public Info getDuration() {
        return duration;
    }

    public String getHtmlInstruction() {
        return htmlInstruction;
    }

    public String getTravelMode() {
        return travelMode;
    }

    public RoutePolyline getPolyline() {
        return polyline;
    }

    public List<Step> getStepList() {
        return stepList;
    }

    public TransitDetail getTransitDetail() {
        return transitDetail;
    }
}
