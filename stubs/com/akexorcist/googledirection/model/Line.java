// Stand-in for com.akexorcist.googledirection.model.Line (google-direction-library, not served).
package com.akexorcist.googledirection.model;

public class Line {
    private final String shortName;

    public Line(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }
}
