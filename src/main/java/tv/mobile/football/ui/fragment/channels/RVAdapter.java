/*
 * Shows live channels as one flat list of RvRow items, in which each group title row is followed
 * by that group's channel rows. The constructor and setData scan the list, store each group's
 * following rows in Singleton.mDataExpandable under the group id as a string, and write an entry
 * for every group into Singleton.channelsExpandableState. They then drop the channel rows of
 * collapsed groups. A click on a title removes or reinserts the stored rows, and expanding one
 * group first closes the first group marked open. A click on a channel row passes its LiveChannel
 * to the actions listener. Expand state and stored rows live in the Singleton, so they outlive any
 * one adapter and carry over when new data is set.
 */
package tv.mobile.football.ui.fragment.channels;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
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
import tv.mobile.football.model.GroupItem;
import tv.mobile.football.model.RvRow;
import tv.mobile.football.model.liveChannels.GroupChannels;
import tv.mobile.football.model.liveChannels.LiveChannel;
import tv.mobile.football.ui.activity.main.MainActivity;
import tv.mobile.football.utility.Singleton;

public class RVAdapter extends BaseRvAdapter<RecyclerView.ViewHolder> {

    /**
     * This is the list the adapter shows. Expanding and collapsing change it in place, and
     * positions in it are what RecyclerView binds.
     */
    private List<RvRow> mData = new ArrayList<>();
    private final LiveChannelsContract.ActionsListener mActionsListener;
    private Context mContext;
    private RecyclerView mRvLiveChannels;


    public RVAdapter(List<RvRow> data, LiveChannelsContract.ActionsListener actionsListener, Context context, RecyclerView rvLiveChannels) {
        // The caller's list is kept, not copied, so the hiding below and any later clicks also
        // change that list.
        mData = data;
        mActionsListener = actionsListener;
        mContext = context;
        mRvLiveChannels = rvLiveChannels;

        // remember each group's rows and hide the channel rows of collapsed groups
        List<RvRow> removedviews = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            RvRow mRowItem = mData.get(i);
            if (mRowItem.getType() == RvAdapterHelper.TYPE_TITLE) {
                if (mRowItem.getData() instanceof GroupItem) {
                    // A group with no stored state counts as collapsed. Writing the value back
                    // below gives every group an entry, which later reads without a default depend
                    // on.
                    boolean value = Singleton.getInstance().channelsExpandableState.get(((GroupItem) mRowItem.getData()).getId(), false);
                    if (value) {
                        GroupItem groupItem = (GroupItem) mRowItem.getData();
                        Singleton.getInstance().channelsExpandableState.put(groupItem.getId(), true);
                    } else {
                        Singleton.getInstance().channelsExpandableState.put(((GroupItem) mRowItem.getData()).getId(), false);
                    }
                }
                List<RvRow> module_data = new ArrayList<>();
                // indexOf returns the first equal row, which is i here unless an earlier row
                // equals this title.
                int position = mData.indexOf(mRowItem);
                position = position + 1;

                // Walks forward until the next title or the end of the list, so module_data holds
                // every row of this group. Example: with rows [T1, C1, C2, T2, C3], T1 collects
                // [C1, C2] and T2 collects [C3].
                while ((position <= mData.size() - 1) && (mData.get(position).getType() != RvAdapterHelper.TYPE_TITLE)) {
                    module_data.add(mData.get(position));
                    if (mRowItem.getData() instanceof GroupItem) {
                        boolean value = Singleton.getInstance().channelsExpandableState.get(((GroupItem) mRowItem.getData()).getId());
                        // Only channel rows of collapsed groups are hidden. If T1 is collapsed in
                        // the example above, C1 and C2 are marked for removal and the list becomes
                        // [T1, T2, C3].
                        if ((mData.get(position).getType() == RvAdapterHelper.TYPE_CHANNEL) && (!value)) {
                            removedviews.add(mData.get(position));
                        }
                    }
                    position++;
                }
                if (mRowItem.getData() instanceof GroupItem) {
                    // This replaces any earlier row list for the group id, and the stored list is
                    // the one later title clicks remove and reinsert.
                    Singleton.getInstance().mDataExpandable.put(String.valueOf(((GroupItem) mRowItem.getData()).getId()), module_data);
                }
            }
        }
        // Rows are removed only after the scan so the indices used in the walk stay valid.
        // removeAll drops every row equal to one marked for removal.
        mData.removeAll(removedviews);
        notifyDataSetChanged();
        if (mData.size() > 0) {
            // The flag is cleared only when at least one row is left to show.
            Singleton.getInstance().stateNeedToInitlaize = false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder vh;

        switch (viewType) {
            case RvAdapterHelper.TYPE_CHANNEL:
                vh = new DefaultViewHolder(inflater.inflate(R.layout.live_channel_item, parent, false));
                break;
            case RvAdapterHelper.TYPE_TITLE:
                vh = new TitleViewHolder(inflater.inflate(R.layout.title_item, parent, false));
                break;
            // A view type other than title or channel gets no holder.
            default:
                vh = null;
                break;
        }


        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RvRow mRowItem = mData.get(position);
        switch (mRowItem.getType()) {
            case RvAdapterHelper.TYPE_TITLE: {
                if (mRowItem.getData() instanceof GroupItem) {
                    GroupItem groupItem = (GroupItem) mRowItem.getData();
                    TitleViewHolder cvh = (TitleViewHolder) holder;
                    cvh.title.setText(groupItem.getTitle());
                    displayImage(groupItem.getImage(),cvh.imageView);

                    // Collapsed and expanded groups show different arrow icons, chosen from the
                    // shared state rather than from the row's own expanded flag.
                    if (Singleton.getInstance().channelsExpandableState.get(((GroupItem) mRowItem.getData()).getId())) {
                        // The getDrawable overload that takes a theme exists from API 21, so older
                        // versions use the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            cvh.arrowImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.minus, mContext.getApplicationContext().getTheme()));
                        } else {
                            cvh.arrowImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.minus));
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            cvh.arrowImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.plus, mContext.getApplicationContext().getTheme()));
                        } else {
                            cvh.arrowImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.plus));
                        }
                    }
                }
                break;

            }


            case RvAdapterHelper.TYPE_CHANNEL: {
                if (mRowItem.getData() instanceof LiveChannel) {
                    DefaultViewHolder dvh = (DefaultViewHolder) holder;
                    LiveChannel item = (LiveChannel) mRowItem.getData();

                    dvh.title.setText(item.getName());
                    // Rows built by setData hold only channels with at least one stream, so the
                    // count shown is at least 1 for them.
                    dvh.streamsCount.setText(String.valueOf(item.getStreams().size()));

                    displayImage(item.getLogo(), dvh.channelLogo);
                }

                break;
            }

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type is returned as the view type, and onCreateViewHolder switches on it to
        // pick a layout.
        return mData.get(position).getType();
    }

    public List<RvRow> getData() {
        // Returns the adapter's own list, so changes made by the caller show up in the adapter.
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Builds a new row list from the groups, then runs the same pass as the constructor: it stores
     * each group's rows and hides the channels of collapsed groups. Expand state saved in the
     * Singleton from earlier data is applied to the new rows.
     */
    public void setData(List<GroupChannels> data, Context mcontext, RecyclerView rvLiveChannels) {
        mContext = mcontext;
        mData = new RvAdapterHelper().convertToRvLiveChannels(data);
        mRvLiveChannels = rvLiveChannels;
        // remember each group's rows and hide the channel rows of collapsed groups
        List<RvRow> removedviews = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            RvRow mRowItem = mData.get(i);
            if (mRowItem.getType() == RvAdapterHelper.TYPE_TITLE) {
                if (mRowItem.getData() instanceof GroupItem) {
                    boolean value = Singleton.getInstance().channelsExpandableState.get(((GroupItem) mRowItem.getData()).getId(), false);
                    if (value) {
                        GroupItem groupItem = (GroupItem) mRowItem.getData();
                        Singleton.getInstance().channelsExpandableState.put(groupItem.getId(), true);
                    } else {
                        Singleton.getInstance().channelsExpandableState.put(((GroupItem) mRowItem.getData()).getId(), false);
                    }
                }
                List<RvRow> module_data = new ArrayList<>();
                int position = mData.indexOf(mRowItem);
                position = position + 1;

                while ((position <= mData.size() - 1) && (mData.get(position).getType() != RvAdapterHelper.TYPE_TITLE)) {
                    module_data.add(mData.get(position));
                    if (mRowItem.getData() instanceof GroupItem) {
                        boolean value = Singleton.getInstance().channelsExpandableState.get(((GroupItem) mRowItem.getData()).getId());
                        if ((mData.get(position).getType() == RvAdapterHelper.TYPE_CHANNEL) && (!value)) {
                            removedviews.add(mData.get(position));
                        }
                    }
                    position++;
                }
                if (mRowItem.getData() instanceof GroupItem) {
                    Singleton.getInstance().mDataExpandable.put(String.valueOf(((GroupItem) mRowItem.getData()).getId()), module_data);
                }
            }
        }
        mData.removeAll(removedviews);
        notifyDataSetChanged();
        if (mData.size() > 0) {
            Singleton.getInstance().stateNeedToInitlaize = false;
        }

    }


    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.channelLogo)
        ImageView channelLogo;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.streamsCount)
        TextView streamsCount;
        @BindView(R.id.live_channel_item)
        CardView cardView;


        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.live_channel_item)
        public void onItemClick() {
            // The holder's layout position is its index in mData, so the clicked row is read back
            // from the list.
            RvRow mRowItem = mData.get(getLayoutPosition());
            if (mRowItem.getType() == RvAdapterHelper.TYPE_CHANNEL) {
                if (mRowItem.getData() instanceof LiveChannel) {
                    LiveChannel liveChannel = (LiveChannel) mRowItem.getData();
                    mActionsListener.openLiveChannel(liveChannel);
                }
            }
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.arrow_imageView)
        ImageView arrowImageView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The arrow starts visible on every title holder, and onBindViewHolder chooses its
            // icon.
            arrowImageView.setVisibility(View.VISIBLE);
        }

        @OnClick(R.id.cardView)
        public void onTitleClick() {
            // The branch is chosen by the group's entry in the shared state, which the constructor
            // or setData filled in.
            RvRow mRowItem = mData.get(getLayoutPosition());
            if (mRowItem.getData() instanceof GroupItem) {
                boolean expanded = Singleton.getInstance().channelsExpandableState.get(((GroupItem) mRowItem.getData()).getId());
                if (expanded) {
                    List<RvRow> removedata = new ArrayList<>();
                    // Collapsing removes only the channel rows between this title and the next
                    // title or the end of the list, so other titles keep their places.
                    int position = getLayoutPosition() + 1;

                    while ((position <= mData.size() - 1) && (mData.get(position).getType() != RvAdapterHelper.TYPE_TITLE)) {
                        if (mData.get(position).getType() == RvAdapterHelper.TYPE_CHANNEL) {
                            removedata.add(mData.get(position));
                        }
                        position++;
                    }
                    mData.removeAll(removedata);
                    mData.get(getLayoutPosition()).setExpanded(false);
                    // This flag is the one onBindViewHolder and later clicks read, so the arrow
                    // icon changes after the notify.
                    Singleton.getInstance().channelsExpandableState.put(((GroupItem) mRowItem.getData()).getId(), false);
                    notifyDataSetChanged();

                } else {
                    // collapse the currently expanded group before expanding this one
                    int count = 0;
                    // indexOfValue gives the first true entry as an index into the state map;
                    // keyAt turns that index into the open group's id.
                    if (Singleton.getInstance().channelsExpandableState.indexOfValue(true) != -1) {
                        // only when the open group's rows stand above this title in the list
                        if (mData.subList(0, getLayoutPosition()).containsAll(Singleton.getInstance().mDataExpandable.get(String.valueOf(Singleton.getInstance().channelsExpandableState.keyAt(Singleton.getInstance().channelsExpandableState.indexOfValue(true)))))) {
                            // count is the number of rows that will vanish above this title.
                            // getLayoutPosition does not change until the next layout pass, so the
                            // insert index is corrected by subtracting count. Example: in [T1, C1,
                            // C2, T2, T3] with T1 open, clicking T3 at 4 gives count 2. After
                            // removal the list is [T1, T2, T3], and the insert goes at 4 + 1 - 2 =
                            // 3, just after T3.
                            count = Singleton.getInstance().mDataExpandable.get(String.valueOf(Singleton.getInstance().channelsExpandableState.keyAt(Singleton.getInstance().channelsExpandableState.indexOfValue(true)))).size();
                        }


                        // If the open group sits below this title, count stays 0 and the removal
                        // does not shift this title.
                        mData.removeAll(Singleton.getInstance().mDataExpandable.get(String.valueOf(Singleton.getInstance().channelsExpandableState.keyAt(Singleton.getInstance().channelsExpandableState.indexOfValue(true)))));
                        // Nothing has changed the state since the lookup above, so
                        // indexOfValue(true) still finds the same open group to mark closed.
                        Singleton.getInstance().channelsExpandableState.put(Singleton.getInstance().channelsExpandableState.keyAt(Singleton.getInstance().channelsExpandableState.indexOfValue(true)), false);
                        notifyDataSetChanged();
                    }

                    // Reinserts this group's stored rows directly after its title, at the
                    // corrected index.
                    mData.addAll(getLayoutPosition() + 1 - count, Singleton.getInstance().mDataExpandable.get(String.valueOf((((GroupItem) mRowItem.getData()).getId()))));
                    Singleton.getInstance().channelsExpandableState.put(((GroupItem) mRowItem.getData()).getId(), true);
                    notifyDataSetChanged();
                    if (mContext instanceof MainActivity) {
                        // This is the title's own index after any rows above it were removed. The
                        // view scrolls to the title when that index is non-negative and otherwise
                        // to the row after it.
                        int position = getLayoutPosition() + 1 - count - 1;
                        if (position >= 0) {
                            mRvLiveChannels.scrollToPosition(getLayoutPosition() + 1 - count - 1);
                        } else {
                            mRvLiveChannels.scrollToPosition(getLayoutPosition() + 1 - count);
                        }

                        mRvLiveChannels.postDelayed(() -> {
                        }, 100);
                    }

                }
            }
        }
    }
}
