/*
 * Turns a flat list of typed rows into the match details screen: one header row with the match
 * time, teams, logos and alarm checkbox, one row per live channel, and a footer note. Each row's
 * type drives getItemViewType, which selects the layout in onCreateViewHolder and the branch in
 * onBindViewHolder, so all three must agree on the RvAdapterHelper constants. Rows come from the
 * constructor's list or from setData, which rebuilds them from a Match. The holders are inner
 * classes, so they read the adapter's current rows and send alarm toggles and channel clicks to
 * the shared actions listener.
 */
package tv.mobile.football.ui.activity.match;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import tv.mobile.football.R;
import tv.mobile.football.adapter.BaseRvAdapter;
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.model.RvRow;
import tv.mobile.football.model.Text;
import tv.mobile.football.model.leagues.Match;
import tv.mobile.football.model.liveChannels.LiveChannel;
import tv.mobile.football.pref.SharedPreferencesHelper;
import tv.mobile.football.ui.fragment.leagues.MatchAlarmManager;

public class RVAdapter extends BaseRvAdapter<RecyclerView.ViewHolder> {

    private final UserSettingsHelper userSettingsHelper;

    /**
     * This starts as the caller's list from the constructor, so clear empties that same list;
     * setData replaces it with a fresh one.
     */
    private List<RvRow> mData = new ArrayList<>();

    private final MatchContract.ActionsListener mActionsListener;

    public RVAdapter(final List<RvRow> data, MatchContract.ActionsListener actionsListener, SharedPreferencesHelper sharedPreferencesHelper)
    {
        userSettingsHelper = new UserSettingsHelper(sharedPreferencesHelper);
        mData = data;
        mActionsListener = actionsListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        View v;
        // viewType is the row type from getItemViewType, so each constant maps to one layout and
        // one holder class.
        switch (viewType){
            case RvAdapterHelper.TYPE_HEADER:
                v = inflater.inflate(R.layout.match_details_header,parent,false);
                holder = new MatchViewHolder(v);
                break;

            case RvAdapterHelper.TYPE_CHANNEL:
                v = inflater.inflate(R.layout.live_channel_item,parent,false);
                holder = new ChannelViewHolder(v);
                break;

            case RvAdapterHelper.TYPE_FOOTER:
                v = inflater.inflate(R.layout.match_details_footer, parent, false);
                holder = new FooterViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are read by adapter position, and the casts below rely on onCreateViewHolder having
        // built the holder for this same type.
        RvRow rvRow = mData.get(position);
        switch (rvRow.getType()){
            case RvAdapterHelper.TYPE_HEADER:
                // A header row whose data is not a Match is skipped, which leaves the holder
                // showing whatever it was bound to before.
                if(rvRow.getData() instanceof Match) {
                    MatchViewHolder matchViewHolder = (MatchViewHolder) holder;
                    Match match = (Match) rvRow.getData();

                    matchViewHolder.matchTime.setText(match.getLocaleTime());

                    matchViewHolder.team1Name.setText(match.getTeam1());
                    matchViewHolder.team2Name.setText(match.getTeam2());

                    displayImage(match.getTeam1logo(), matchViewHolder.team1Logo);
                    displayImage(match.getTeam2logo(), matchViewHolder.team2Logo);

                    // True while the alarm time worked out for this match is still ahead of the
                    // current wall clock time.
                    boolean isAlarmEnable = System.currentTimeMillis() < MatchAlarmManager.getMatchAlarmTime(match, userSettingsHelper);

                    // The alarm view shows only while an alarm can still be set
                    if (isAlarmEnable) {
                        matchViewHolder.alarmView.setVisibility(View.VISIBLE);
                    }else{
                        matchViewHolder.alarmView.setVisibility(View.GONE);
                    }
                    // Changing the checked state here fires the bound OnCheckedChangeListener,
                    // which ignores it while binding, so showing the row sets or cancels no alarm.
                    matchViewHolder.binding = true;
                    matchViewHolder.alarmCheckBox.setChecked(userSettingsHelper.isMatchAlarmEnable(match.getId()));
                    // Setting binding back to false right away lets a real tap afterwards reach
                    // setAlarm or cancelAlarm.
                    matchViewHolder.binding = false;

                }
                break;

            case RvAdapterHelper.TYPE_CHANNEL:
                if(rvRow.getData() instanceof LiveChannel) {
                    ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
                    LiveChannel liveChannel = (LiveChannel) rvRow.getData();
                    channelViewHolder.title.setText(liveChannel.getName());
                    // String.valueOf is needed because TextView.setText with an int treats it as a
                    // string resource id; a channel with 3 streams shows "3".
                    channelViewHolder.streamsCount.setText(String.valueOf(liveChannel.getStreams().size()));

                    displayImage(liveChannel.getLogo(), channelViewHolder.channelLogo);
                }
                break;

            case RvAdapterHelper.TYPE_FOOTER:
                if (rvRow.getData() instanceof Text) {
                    FooterViewHolder holderFooter = (FooterViewHolder) holder;
                    Text matchChannelsReloadInfo = (Text) rvRow.getData();
                    // Here the int overload is wanted, because the Text row carries a string
                    // resource id.
                    holderFooter.matchChannelsNote.setText(matchChannelsReloadInfo.getStringResId());
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Returns the stored row type itself, 1 to 3, as the RecyclerView view type.
     */
    @Override public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass notifyDataSetChanged.
     */
    public List<RvRow> getData() {
        return mData;
    }

    public void clear()
    {
        mData.clear();
        // A full refresh is signalled because every row is removed at once.
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with header, channel and footer rows built from this match and from the
     * channel data present at the time of the call.
     */
    public void setData(Match match) {
        RvAdapterHelper rvAdapterHelper = new RvAdapterHelper();
        mData = rvAdapterHelper.convertToRvRows(match);
        notifyDataSetChanged();
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.matchTime)
        TextView matchTime;
        @BindView(R.id.team1Name)
        TextView team1Name;
        @BindView(R.id.team2Name)
        TextView team2Name;
        @BindView(R.id.team1Logo)
        ImageView team1Logo;
        @BindView(R.id.team2Logo)
        ImageView team2Logo;
        @BindView(R.id.alarm_checkBox)
        CheckBox alarmCheckBox;
        @BindView(R.id.alarm_view)
        View alarmView;
        /**
         * onBindViewHolder sets this around its setChecked call so the checked-change listener can
         * tell a programmatic update from a user tap.
         */
        private boolean binding;

        public MatchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnCheckedChanged(R.id.alarm_checkBox)
        void onClickSetAlarmCheckBox(boolean checked) {
            // Checking calls setAlarm and unchecking calls cancelAlarm on the listener; neither
            // call is passed the match.
            if (binding) return;
            if (checked) {
                mActionsListener.setAlarm();
            } else {
                mActionsListener.cancelAlarm();
            }
        }
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.channelLogo)
        ImageView channelLogo;
        @BindView(R.id.streamsCount)
        TextView streamsCount;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.live_channel_item)
        public void onItemClick()
        {
            // getLayoutPosition gives the row this holder shows in the current layout. The type
            // and data are checked again before casting, so a non-channel row at that position
            // does nothing.
            RvRow row = mData.get(getLayoutPosition());
            if(row.getType() == RvAdapterHelper.TYPE_CHANNEL && row.getData() instanceof LiveChannel)
            {
                LiveChannel liveChannel = (LiveChannel) row.getData();
                mActionsListener.openLiveChannelAfterInterstitialAd(liveChannel);
            }
        }

    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.matchChannelsNote)
        TextView matchChannelsNote;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
