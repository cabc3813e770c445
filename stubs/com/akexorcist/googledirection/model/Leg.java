// Stand-in for com.akexorcist.googledirection.model.Leg (google-direction-library, not served).
package com.akexorcist.googledirection.model;

import java.util.List;

public class Leg {
    private final Coordination startLocation;
    private final Coordination endLocation;
    private final Info distance;
    private final Info duration;
    private final List<Step> stepList;

    public Leg(Coordination startLocation, Coordination endLocation, Info distance, Info duration, List<Step> stepList) {
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.distance = distance;
        this.duration = duration;
        this.stepList = stepList;
    }

    public Coordination getStartLocation() {
        return startLocation;
    }

    public Coordination getEndLocation() {
        return endLocation;
    }

    public Info getDistance() {
        return distance;
    }

    public Info getDuration() {
        return duration;
    }

    public List<Step> getStepList() {
        return stepList;
    }
}
