// Stand-in for com.akexorcist.googledirection.model.TransitDetail (google-direction-library, not served).
package com.akexorcist.googledirection.model;

public class TransitDetail {
    private final Line line;
    private final TimeInfo departureTime;

    public TransitDetail(Line line, TimeInfo departureTime) {
        this.line = line;
        this.departureTime = departureTime;
    }

    public Line getLine() {
        return line;
    }

    public TimeInfo getDepartureTime() {
        return departureTime;
    }
}
