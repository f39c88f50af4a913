/*
 * Turns a Match into the adapter's row list. The list holds a header with the match, then a
 * channel row for each of its channel ids found in the shared live channel lookup, then a footer.
 * The footer's message depends on whether any channel was found.
 */
package tv.mobile.football.ui.activity.match;

import java.util.ArrayList;
import java.util.List;

import tv.mobile.football.R;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.model.RvRow;
import tv.mobile.football.model.Text;
import tv.mobile.football.model.leagues.Match;
import tv.mobile.football.model.liveChannels.LiveChannel;

public class RvAdapterHelper {

    /**
     * These values serve both as RvRow types and as RecyclerView view types, so the three must
     * stay distinct.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CHANNEL = 2;
    public static final int TYPE_FOOTER = 3;

    public List<RvRow> convertToRvRows(Match match){
        boolean atLeastOneChannelAvailable = false;

        List<RvRow> rvRows = new ArrayList<>();
        RvRow rvRow;

        //Header
        rvRow = new RvRow();
        rvRow.setType(TYPE_HEADER);
        rvRow.setData(match);
        rvRows.add(rvRow);



        //Live channels
        for (int channelId: match.getChannelsId()) {
            LiveChannel channel = PublicDataStore.allOfLiveChannels.get(channelId);
            // Ids with no entry are skipped; for example, ids 4 and 7 with only 7 known give
            // header, channel 7, footer.
            if(channel != null)
            {
                rvRow = new RvRow();
                rvRow.setType(TYPE_CHANNEL);
                rvRow.setData(channel);
                rvRows.add(rvRow);

                atLeastOneChannelAvailable = true;
            }
        }

        //Footer
        rvRow = new RvRow();
        rvRow.setType(TYPE_FOOTER);

        // With no channel found, the list is just two rows and the footer shows the no-channels
        // message instead of the reload note.
        if (atLeastOneChannelAvailable) {
            rvRow.setData(new Text(R.string.reload_info));
        }else {
            rvRow.setData(new Text(R.string.no_channels_available_message));
        }


        rvRows.add(rvRow);

        return rvRows;
    }

}
