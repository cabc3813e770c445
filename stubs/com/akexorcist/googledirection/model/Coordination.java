// Stand-in for com.akexorcist.googledirection.model.Coordination (google-direction-library, not served).
package com.akexorcist.googledirection.model;

public class Coordination {
    private final double latitude;
    private final double longitude;

    public Coordination(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
