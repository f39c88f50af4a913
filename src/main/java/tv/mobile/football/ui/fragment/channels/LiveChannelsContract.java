/*
 * Pairs the screen's view, which shows or clears channel groups, with the presenter actions it
 * calls. LiveChannelFragment implements View and LiveChannelsPresenter implements ActionsListener,
 * and each also carries the BaseContract members.
 */
package tv.mobile.football.ui.fragment.channels;

import java.util.List;

import tv.mobile.football.model.liveChannels.GroupChannels;
import tv.mobile.football.model.liveChannels.LiveChannel;
import tv.mobile.football.ui.activity.base.BaseContract;

/**
 * View and presenter sides of the live channels screen.
 */
public interface LiveChannelsContract {
    interface View extends BaseContract.View {
        void showLiveChannels(List<GroupChannels> groups);
        void clearLiveChannels();
    }

    interface ActionsListener extends BaseContract.ActionsListener {
        void loadLiveChannels();
        void refresh();
        void openLiveChannel(LiveChannel liveChannel);
        void downloadApk();
    }
}
