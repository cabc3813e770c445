/*
 * Supplies the list of US states and territories shown in a picker, wraps that list in an
 * ArrayAdapter, and maps a chosen entry to a polling-place lookup URL. Each list entry has the
 * form "XX - Name". GetPollForState matches only on the name part, by case-sensitive substring, so
 * it accepts either a full list entry or a bare name. Entries with no matching branch, and any
 * other text, map to null.
 */
package com.drarorex.sirca.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.drarorex.sirca.R;

import java.util.ArrayList;

public class StateUtils {
    /**
     * Builds a new list on every call, filled by an instance initializer inside an anonymous
     * ArrayList subclass, so callers may modify their copy freely. Entries are ordered by
     * two-letter code, not by name: "IA - Iowa" comes before "ID - Idaho".
     */
    public static ArrayList<String> States() {
        return new ArrayList<String>() {
            {
                add("AK - Alaska");
                add("AL - Alabama");
                add("AR - Arkansas");
                add("AZ - Arizona");
                add("CA - California");
                add("CO - Colorado");
                add("CT - Connecticut");
                add("DC - District of Columbia");
                add("DE - Delaware");

                add("FL - Florida");
                add("GA - Georgia");
                // GetPollForState has no branch for Guam or the Virgin Islands, so selecting
                // either entry yields null there.
                add("GU - Guam");
                add("HI - Hawaii");

                add("IA - Iowa");
                add("ID - Idaho");
                add("IL - Illinois");
                add("IN - Indiana");

                add("KS - Kansas");
                add("KY - Kentucky");

                add("LA - Louisiana");
                add("MA - Massachusetts");
                add("MD - Maryland");
                add("ME - Maine");
                add("MI - Michigan");
                add("MN - Minnesota");
                add("MO - Missouri");
                add("MS - Mississippi");
                add("MT - Montana");

                add("NC - North Carolina");
                add("ND - North Dakota");
                add("NE - Nebraska");
                add("NH - New Hampshire");
                add("NJ - New Jersey");
                add("NM - New Mexico");
                add("NV - Nevada");
                add("NY - New York");

                add("OH - Ohio");
                add("OK - Oklahoma");
                add("OR - Oregon");

                add("PA - Pennsylvania");
                add("RI - Rhode Island");

                add("SC - South Carolina");
                add("SD - South Dakota");

                add("TN - Tennessee");
                add("TX - Texas");

                add("UT - Utah");

                add("VA - Virginia");
                add("VI - Virgin Islands");
                add("VT - Vermont");

                add("WA - Washington");
                add("WI - Wisconsin");
                add("WV - West Virginia");
                add("WY - Wyoming");
            }
        };
    }

    /**
     * Every item view is inflated from listview_textview, and entries appear in the same code
     * order as States().
     */
    public static ArrayAdapter<String> StateAdapter (@NonNull Context context) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.listview_textview);

        // Adding one entry at a time keeps the adapter's own backing list separate from the
        // temporary list States() returns.
        for (String state : States()) {
            adapter.add(state);
        }

        return adapter;
    }

    /**
     * Checks names in a fixed order and returns the first match, so order matters only where one
     * name contains another. The input must be non-null, because contains on null throws
     * NullPointerException. Matching is case-sensitive, so "ca - california" matches nothing and
     * the result is null.
     */
    public static String GetPollForState (String userState) {
        // state names are not mutually exclusive ("West Virginia" contains "Virginia")
        if (userState.contains("Alabama")) {
            return "https://myinfo.alabamavotes.gov/voterview";
        }
        if (userState.contains("Alaska")) {
            return "https://myvoterinformation.alaska.gov/";
        }
        if (userState.contains("Arizona")) {
            return "https://my.arizona.vote/PortalList.aspx";
        }
        // Arkansas is tested before Kansas. Even so, "Arkansas" could not match the Kansas test,
        // because its "kansas" is lowercase and contains is case-sensitive.
        if (userState.contains("Arkansas")) {
            return "https://www.voterview.ar-nova.org/voterview";
        }
        if (userState.contains("California")) {
            return "https://www.sos.ca.gov/elections/polling-place/";
        }
        if (userState.contains("Colorado")) {
            return "https://www.sos.state.co.us/pubs/elections/VIP.html";
        }
        if (userState.contains("Connecticut")) {
            return "https://portaldir.ct.gov/sots/LookUp.aspx";
        }
        if (userState.contains("Delaware")) {
            return "https://ivote.de.gov/VoterView";
        }
        // The full name "District of Columbia" is matched, so the "DC - District of Columbia"
        // entry reaches this branch.
        if (userState.contains("District of Columbia")) {
            return "https://dcboe.org/Voters/Where-to-Vote/Find-Out-Where-to-Vote";
        }
        if (userState.contains("Florida")) {
            return "https://registration.elections.myflorida.com/CheckVoterStatus";
        }
        if (userState.contains("Georgia")) {
            return "https://www.mvp.sos.ga.gov/MVP/mvp.do";
        }
        if (userState.contains("Hawaii")) {
            return "https://olvr.hawaii.gov/altpollingplacesearch.aspx";
        }
        if (userState.contains("Idaho")) {
            return "https://elections.sos.idaho.gov/ElectionLink/ElectionLink/ViewPollingLocation.aspx";
        }
        if (userState.contains("Illinois")) {
            return "https://ova.elections.il.gov/PollingPlaceLookup.aspx";
        }
        if (userState.contains("Indiana")) {
            return "https://indianavoters.in.gov/";
        }
        if (userState.contains("Iowa")) {
            return "https://sos.iowa.gov/elections/voterreg/pollingplace/search.aspx";
        }
        if (userState.contains("Kansas")) {
            return "https://myvoteinfo.voteks.org/VoterView/PollingPlaceSearch.do";
        }
        if (userState.contains("Kentucky")) {
            return "https://vrsws.sos.ky.gov/vic/";
        }
        if (userState.contains("Louisiana")) {
            return "https://voterportal.sos.la.gov/";
        }
        // No other listed name contains "Maine", so its place in the order does not matter.
        if (userState.contains("Maine")) {
            return "https://www1.maine.gov/portal/government/edemocracy/voter_lookup.php";
        }
        if (userState.contains("Maryland")) {
            return "https://elections.maryland.gov/voting/where.html";
        }
        if (userState.contains("Massachusetts")) {
            return "https://www.sec.state.ma.us/wheredoivotema/bal/MyElectionInfo.aspx";
        }
        if (userState.contains("Michigan")) {
            return "https://mvic.sos.state.mi.us/";
        }
        if (userState.contains("Minnesota")) {
            return "https://pollfinder.sos.state.mn.us/";
        }
        if (userState.contains("Mississippi")) {
            return "https://www.sos.ms.gov/PollingPlace/Pages/default.aspx";
        }
        if (userState.contains("Missouri")) {
            return "https://voteroutreach.sos.mo.gov/PRD/VoterOutreach/VOSearch.aspx";
        }
        if (userState.contains("Montana")) {
            return "https://app.mt.gov/voterinfo/";
        }
        if (userState.contains("Nebraska")) {
            return "https://www.votercheck.necvr.ne.gov/VoterView/PollingPlaceSearch.do";
        }
        if (userState.contains("Nevada")) {
            return "https://www.nvsos.gov/votersearch/";
        }
        // Each "New …" state is matched by its full two-word name, so no single "New" test can
        // catch the wrong one.
        if (userState.contains("New Hampshire")) {
            return "https://app.sos.nh.gov/Public/PollingPlaceSearch.aspx";
        }
        if (userState.contains("New Jersey")) {
            return "https://voter.svrs.nj.gov/polling-place-search";
        }
        if (userState.contains("New Mexico")) {
            return "https://voterportal.servis.sos.state.nm.us/WhereToVoteAddress.aspx";
        }
        if (userState.contains("New York")) {
            return "https://findmypollsite.vote.nyc/";
        }
        // The Carolina and Dakota pairs are likewise matched by their full names, so North and
        // South never overlap.
        if (userState.contains("North Carolina")) {
            return "https://vt.ncsbe.gov/PPLkup/";
        }
        if (userState.contains("North Dakota")) {
            return "https://vip.sos.nd.gov/wheretovote.aspx";
        }
        if (userState.contains("Ohio")) {
            return "https://voterlookup.ohiosos.gov/VoterLookup.aspx";
        }
        if (userState.contains("Oklahoma")) {
            return "https://okvoterportal.okelections.us/";
        }
        if (userState.contains("Oregon")) {
            return "https://sos.oregon.gov/voting/Pages/drop-box-locator.aspx";
        }
        if (userState.contains("Pennsylvania")) {
            return "https://www.pavoterservices.pa.gov/Pages/PollingPlaceInfo.aspx";
        }
        if (userState.contains("Rhode Island")) {
            return "https://vote.sos.ri.gov/Home/PollingPlaces?ActiveFlag=2";
        }
        if (userState.contains("South Carolina")) {
            return "https://info.scvotes.sc.gov/eng/voterinquiry/VoterInformationRequest.aspx?PageMode=VoterInfo";
        }
        if (userState.contains("South Dakota")) {
            return "https://vip.sdsos.gov/viplogin.aspx";
        }
        if (userState.contains("Tennessee")) {
            return "https://web.go-vote-tn.elections.tn.gov/";
        }
        if (userState.contains("Texas")) {
            return "https://teamrv-mvp.sos.texas.gov/MVP/mvp.do";
        }
        if (userState.contains("Utah")) {
            return "https://votesearch.utah.gov/voter-search/search/search-by-address/how-and-where-can-i-vote";
        }
        if (userState.contains("Vermont")) {
            return "https://mvp.sec.state.vt.us/";
        }
        // The exclusion is needed because "West Virginia" contains "Virginia". Example: "VA -
        // Virginia" returns here. "WV - West Virginia" skips this branch, fails the Washington
        // test, and matches the West Virginia test below.
        if (userState.contains("Virginia") && !userState.contains("West Virginia")) {
            return "https://www.elections.virginia.gov/citizen-portal/index.html";
        }
        // Only the "WA - Washington" entry contains "Washington", so the District of Columbia
        // entry, which was matched earlier anyway, never reaches this branch.
        if (userState.contains("Washington")) {
            return "https://www.sos.wa.gov/elections/auditors/";
        }
        if (userState.contains("West Virginia")) {
            return "https://services.sos.wv.gov/Elections/Voter/FindMyPollingPlace";
        }
        if (userState.contains("Wisconsin")) {
            return "https://myvote.wi.gov/en-US/FindMyPollingPlace";
        }
        if (userState.contains("Wyoming")) {
            return "https://soswy.state.wy.us/Elections/PollPlace/Default.aspx";
        }

        // Reached for "GU - Guam", "VI - Virgin Islands", an empty string, or any text without a
        // listed name, so callers must handle null.
        return null;
    }
}
