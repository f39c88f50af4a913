/*
 * Backs the list of one channel's detail screen. Row 0 is a header showing name, logo and stream
 * count, and each following row is one stream. setData builds the rows with
 * RvAdapterHelper.convertToRvRows. getItemViewType returns each row's type, which
 * onCreateViewHolder maps to a layout and holder class, and ButterKnife.bind fills the holder
 * fields. A tap on a stream row passes its Stream to the presenter through
 * ChannelContract.ActionsListener.
 */
package tv.mobile.football.ui.activity.channel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import tv.mobile.football.R;
import tv.mobile.football.adapter.BaseRvAdapter;
import tv.mobile.football.model.RvRow;
import tv.mobile.football.model.liveChannels.LiveChannel;
import tv.mobile.football.model.liveChannels.Stream;

public class RVAdapter extends BaseRvAdapter<RecyclerView.ViewHolder> {

    /**
     * Starts as the list given to the constructor and is replaced by a new list on each setData;
     * clear empties the current list in place, so the caller's list is emptied too if setData has
     * not yet run.
     */
    private List<RvRow> mData = new ArrayList<>();

    private final ChannelContract.ActionsListener mActionsListener;

    public RVAdapter(List<RvRow> mData, ChannelContract.ActionsListener actionsListener) {
        this.mData = mData;
        this.mActionsListener = actionsListener;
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
    }

    /**
     * Non-static so that onItemClick can read the adapter's current mData and mActionsListener.
     */
    public class StreamViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        public StreamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.stream_item)
        public void onItemClick() {
            // getLayoutPosition gives the row under the holder at the time of the click; the type
            // and instanceof checks stop a header row, or a row with other data, from being cast
            // to Stream.
            RvRow row = mData.get(getLayoutPosition());
            if (row.getType() == RvAdapterHelper.TYPE_STREAM &&
                    row.getData() instanceof Stream) {
                Stream data = (Stream) row.getData();
                mActionsListener.openStreamAfterInterstitialAd(data);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two handled below.
        RecyclerView.ViewHolder itemViewRecyclerView = null;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case RvAdapterHelper.TYPE_HEADER:
                // attachToRoot is false because RecyclerView adds the item view itself; parent
                // only supplies layout parameters.
                View channelView = inflater.inflate(R.layout.channel_details_header, parent, false);
                itemViewRecyclerView = new ChannelViewHolder(channelView);
                break;
            case RvAdapterHelper.TYPE_STREAM:
                View streamView = inflater.inflate(R.layout.stream_item, parent, false);
                itemViewRecyclerView = new StreamViewHolder(streamView);
                break;
        }
        return itemViewRecyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RvRow row = mData.get(position);
        switch (row.getType()) {
            case RvAdapterHelper.TYPE_HEADER:
                // If the row's data does not match its type, the holder's views are not changed.
                if (row.getData() instanceof LiveChannel) {
                    ChannelViewHolder itemView = (ChannelViewHolder) holder;
                    LiveChannel channel = (LiveChannel) row.getData();
                    itemView.title.setText(channel.getName());
                    itemView.streamsCount.setText(String.valueOf(channel.getStreams().size()));
                    displayImage(channel.getLogo(), itemView.channelLogo);
                }
                break;
            case RvAdapterHelper.TYPE_STREAM:
                if (row.getData() instanceof Stream) {
                    StreamViewHolder itemView = (StreamViewHolder) holder;
                    Stream stream = (Stream) row.getData();
                    // The header takes position 0, so the first stream shows as "1. HD", the
                    // second as "2. SD", and so on.
                    itemView.title.setText(position + ". " + stream.getQuality());
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type stored in RvRow serves directly as the view type, so TYPE_HEADER and
        // TYPE_STREAM select the holder class.
        return mData.get(position).getType();
    }

    public List<RvRow> getData() {
        // Returns the adapter's own list, not a copy.
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setData(LiveChannel data) {
        RvAdapterHelper rvAdapterHelper = new RvAdapterHelper();
        // After this, any list obtained earlier from getData is no longer the one the adapter
        // shows.
        mData = rvAdapterHelper.convertToRvRows(data);
        notifyDataSetChanged();
    }

}
