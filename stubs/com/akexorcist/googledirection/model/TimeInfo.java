// Stand-in for com.akexorcist.googledirection.model.TimeInfo (google-direction-library, not served).
package com.akexorcist.googledirection.model;

public class TimeInfo {
    private final String text;

    public TimeInfo(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
