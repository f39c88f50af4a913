/*
 * Flattens a day's leagues into typed rows for the matches list: one date header, then for each
 * league a title row followed by its match rows. Only matches with at least one channel id become
 * rows, and a league left with none loses its title row. Each kept match gets its time converted
 * to the user's time zone and is also stored in PublicDataStore.allOfMatches by id.
 */
package tv.mobile.football.ui.fragment.leagues;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.helper.Utility;
import tv.mobile.football.model.GroupItem;
import tv.mobile.football.model.RvRow;
import tv.mobile.football.model.Text;
import tv.mobile.football.model.leagues.League;
import tv.mobile.football.model.leagues.Match;

public class RvAdapterHelper {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_MATCH = 2;
    public static final int TYPE_DATE = 3;

    public List<RvRow> convertToRvLeagues(List<League> leagues, String date, UserSettingsHelper userSettingsHelper) {
        final String userTimeZone = userSettingsHelper.getTimeZone();
        // An empty saved zone falls back to the device default zone.
        final TimeZone timeZone = TextUtils.isEmpty(userTimeZone) ? TimeZone.getDefault() : TimeZone.getTimeZone(userTimeZone);
        List<RvRow> rvRows = new ArrayList<>();
        // add date header
        RvRow rvDate = new RvRow();
        rvDate.setType(TYPE_DATE);
        rvDate.setData(new Text(date));
        rvRows.add(rvDate);

        for (League league : leagues) {
            GroupItem groupItem = new GroupItem(league.getLeagueName(), league.getLeagueLogo(), league.getLeagueId());
            // add GroupItem
            RvRow rvRow = new RvRow();
            rvRow.setType(TYPE_TITLE);
            rvRow.setData(groupItem);
            rvRows.add(rvRow);

            // Example: after the date header and this title the list holds 2 rows, so lastIndex is
            // 2. If no match is added the size stays 2, and index 1, the title, is removed.
            int lastIndex = rvRows.size();
            // add matches
            for (Match match : league.getMatches()) {
                if (match.getChannelsId().size() > 0) {
                    RvRow rvMatchRow = new RvRow();
                    String localTime = Utility.convertGMTToLocaleTime(match.getMatchTime(), timeZone);
                    match.setLocaleTime(localTime);
                    rvMatchRow.setType(TYPE_MATCH);
                    rvMatchRow.setData(match);
                    rvRows.add(rvMatchRow);

                    PublicDataStore.allOfMatches.put(match.getId(), match);
                }
            }
            // avoid showing leagues without matches
            if (lastIndex == rvRows.size()) {
                rvRows.remove(lastIndex-1);
            }
        }

        return rvRows;
    }
}
