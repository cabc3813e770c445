// Stand-in for com.akexorcist.googledirection.model.Info (google-direction-library, not served).
package com.akexorcist.googledirection.model;

/** A distance (metres) or duration (seconds) with its text. */
public class Info {
    private final String text;
    private final long value;

    public Info(String text, long value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public long getValue() {
        return value;
    }
}
