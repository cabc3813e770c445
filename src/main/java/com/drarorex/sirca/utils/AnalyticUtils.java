/*
 * Reports user interactions as type, key and value triples through PivotApi's addInteraction, with
 * one public method per interaction and its type and key fixed. Place interactions reduce a search
 * result to a single identifier through placeId. Every call passes through send, which drops the
 * report when the caller's allowed flag is false.
 */
package com.drarorex.sirca.utils;

import com.drarorex.sirca.models.pojo.SearchResults;
import com.drarorex.sirca.network.PivotApi;

import java.util.Locale;

/**
 * Sends the user's interactions to the server as type/key/value, where type/key is the privacy
 * preference that allows it (e.g. "search/text"). Nothing is sent when that preference is off.
 */
public class AnalyticUtils {
    /**
     * Created when the class loads; getInstance hands back whatever this field holds.
     */
    public static AnalyticUtils instance = new AnalyticUtils();

    public static AnalyticUtils getInstance() {
        return instance;
    }

    public void transportation(String mode, boolean allowed) {
        send("modes", "transportation", mode, allowed);
    }

    public void quickSearch(String term, boolean allowed) {
        send("search", "quick", term, allowed);
    }

    public void textSearch(String term, boolean allowed) {
        send("search", "text", term, allowed);
    }

    public void areaSearch(String term, boolean allowed) {
        send("search", "this_area", term, allowed);
    }

    public void selectedPlace(SearchResults.SearchResult result, boolean allowed) {
        send("places", "selected", placeId(result), allowed);
    }

    public void reachedDestination(SearchResults.SearchResult result, boolean allowed) {
        send("places", "did_visit", placeId(result), allowed);
    }

    public void enterDetailsSheet(SearchResults.SearchResult result, boolean allowed) {
        send("events", "enter", placeId(result), allowed);
    }

    public void exitDetailsSheet(SearchResults.SearchResult result, boolean allowed) {
        send("events", "exit", placeId(result), allowed);
    }

    /**
     * The place's id at the source it came from, else its address; null without a result.
     */
    private static String placeId(SearchResults.SearchResult result) {
        if (result == null) return null;
        // A null source becomes the empty string and so falls to the default branch. Locale.ROOT
        // keeps the lowercasing independent of the device language, so any capitalisation of a
        // source name still matches.
        String source = result.getSource() == null ? "" : result.getSource().toLowerCase(Locale.ROOT);
        switch (source) {
            case "mapquest": return result.getMapquest_id();
            case "foursquare": return result.getFoursquare_id();
            case "eventful": return result.getEventful_id();
            // Any other or missing source reports the address instead of an id.
            default: return result.getAddress();
        }
    }

    private void send(String type, String key, String value, boolean allowed) {
        // Checked before the API is touched, so a disallowed interaction never reaches PivotApi.
        if (!allowed) return;
        PivotApi.getInstance().addInteraction(type, key, value);
    }
}
