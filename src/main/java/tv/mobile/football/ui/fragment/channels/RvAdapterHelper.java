/*
 * Turns a list of GroupChannels into the flat rows RVAdapter shows: a title row for each group,
 * followed by one channel row for each of its channels that has at least one stream. Each channel
 * added is also stored in PublicDataStore.allOfLiveChannels under its id. A group none of whose
 * channels has streams loses its title row, so it never appears.
 */
package tv.mobile.football.ui.fragment.channels;

import java.util.ArrayList;
import java.util.List;

import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.model.GroupItem;
import tv.mobile.football.model.RvRow;
import tv.mobile.football.model.liveChannels.GroupChannels;
import tv.mobile.football.model.liveChannels.LiveChannel;

public class RvAdapterHelper {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CHANNEL = 2;

    public List<RvRow> convertToRvLiveChannels(List<GroupChannels> data) {
        List<RvRow> items = new ArrayList<>();
        for (GroupChannels groupChannel:data){
            GroupItem group = new GroupItem(groupChannel.getGroupName(),groupChannel.getGroupLogo(),groupChannel.getGroupId());
            RvRow rowItem = new RvRow();
            rowItem.setType(TYPE_TITLE);
            rowItem.setData(group);
            items.add(rowItem);

            // length is the size right after the title was added, so an unchanged size after the
            // loop means no channel row was added.
            int length = items.size();

            for (LiveChannel liveChannel : groupChannel.getLiveChannels()) {
                if (liveChannel.getStreams().size() > 0) {
                    rowItem = new RvRow();
                    rowItem.setType(TYPE_CHANNEL);
                    rowItem.setData(liveChannel);
                    items.add(rowItem);
                    // keep every listed channel reachable by its id
                    PublicDataStore.allOfLiveChannels.put(liveChannel.getId(), liveChannel);
                }
            }
            // drop the group title when the group has no channel with streams
            if(length == items.size()){
                // The title sits at length - 1. Example: with two rows before it, the title is at
                // index 2, length is 3, and an empty group removes index 2.
                items.remove(length-1);
            }
        }

        return items;
    }
}
