/*
 * Turns one LiveChannel into the row list that RVAdapter displays: a header row holding the
 * channel, then one row per Stream in the channel's order, each tagged with one of the two type
 * constants that RVAdapter uses as view types.
 */
package tv.mobile.football.ui.activity.channel;

import java.util.ArrayList;
import java.util.List;

import tv.mobile.football.model.RvRow;
import tv.mobile.football.model.liveChannels.LiveChannel;
import tv.mobile.football.model.liveChannels.Stream;

/**
 * Convert @{@link tv.mobile.football.model.liveChannels.LiveChannel} data sets
 * into adapter rows as @{@link RvRow}.
 */
public class RvAdapterHelper {
    /**
     * The two values must differ, since RVAdapter switches on them to choose a layout and holder.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_STREAM = 2;

    public List<RvRow> convertToRvRows(LiveChannel channel) {
        // For example, a channel with three streams gives four rows: the header at index 0 and the
        // streams at 1 to 3. A channel with no streams gives only the header, and the channel must
        // not be null because getStreams is called on it.
        List<RvRow> rvRows = new ArrayList<>();
        //add channel header row
        RvRow channelRow = new RvRow();
        channelRow.setType(TYPE_HEADER);
        channelRow.setData(channel);
        rvRows.add(channelRow);
        //add stream rows
        for (Stream s: channel.getStreams()) {
            RvRow streamRow = new RvRow();
            streamRow.setType(TYPE_STREAM);
            streamRow.setData(s);
            rvRows.add(streamRow);
        }
        return rvRows;
    }

}
