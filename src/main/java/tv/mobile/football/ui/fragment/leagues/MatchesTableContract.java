/*
 * Defines the two sides of the matches table screen: a view that shows or clears the league list
 * with its date, and a listener that loads and refreshes leagues, opens a match and starts the APK
 * download.
 */
package tv.mobile.football.ui.fragment.leagues;

import java.util.List;

import tv.mobile.football.model.leagues.League;
import tv.mobile.football.model.leagues.Match;
import tv.mobile.football.ui.activity.base.BaseContract;

public interface MatchesTableContract {
    interface View extends BaseContract.View {
        void showLeagues(List<League> leagues, String date);
        void clearLeagues();
    }

    interface ActionsListener extends BaseContract.ActionsListener {
        void openMatchDetails(Match match);
        void refresh();
        void loadLeagues();
        void downloadApk();
    }
}
