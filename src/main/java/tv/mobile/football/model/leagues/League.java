/*
 * Gson model of one league as the backend sends it: id, name, logo string and its matches. Only
 * the @Expose fields are read, because the Gson built in ServiceGenerator skips every field
 * without that annotation.
 */
package tv.mobile.football.model.leagues;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class League {

    @Expose
    @SerializedName("id")
    private int leagueId;

    @Expose
    @SerializedName("name")
    private String leagueName;

    @Expose
    @SerializedName("logo")
    private String leagueLogo;

    @Expose
    @SerializedName("matches")
    private List<Match> matches;

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    /**
     * Null when the league's JSON has no matches key, because Gson leaves absent fields unset.
     */
    public List<Match> getMatches() {
        return matches;
    }
}
