/*
 * Turns a list of leagues into flat rows through RvAdapterHelper and draws each row with the
 * holder made for its type. getItemViewType returns the row's own type, so onCreateViewHolder and
 * onBindViewHolder switch on the same values, and binding checks the class of the row's data
 * before casting. A tap on a match row looks the row up by its current adapter position and passes
 * the Match to the actions listener, which opens its details.
 */
package tv.mobile.football.ui.fragment.leagues;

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
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.model.GroupItem;
import tv.mobile.football.model.RvRow;
import tv.mobile.football.model.Text;
import tv.mobile.football.model.leagues.League;
import tv.mobile.football.model.leagues.Match;

/**
 * Backs the matches table: a date row, then each league title followed by its matches. Row kinds
 * are the RvAdapterHelper types.
 */
public class RVAdapter extends BaseRvAdapter<RecyclerView.ViewHolder> {

    /**
     * setData replaces this with a new list. clear empties it in place, which also empties a list
     * passed to the constructor, because the constructor keeps that same list.
     */
    private List<RvRow> mData = new ArrayList<>();
    private final MatchesTableContract.ActionsListener mActionsListener;

    public RVAdapter(List<RvRow> data, MatchesTableContract.ActionsListener actionsListener) {
        mData = data;
        mActionsListener = actionsListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A type outside these three cases leaves this null, so every row type must be one of
        // them.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case RvAdapterHelper.TYPE_DATE:
                holder = new DateViewHolder(inflater.inflate(R.layout.date_item, parent, false));
                break;
            case RvAdapterHelper.TYPE_TITLE:
                holder = new TitleViewHolder(inflater.inflate(R.layout.title_item, parent, false));
                break;
            case RvAdapterHelper.TYPE_MATCH:
                holder = new MatchViewHolder(inflater.inflate(R.layout.match_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RvRow rvRow = mData.get(position);
        switch (rvRow.getType()) {
            case RvAdapterHelper.TYPE_DATE:
                // Rows whose data has another class are not bound.
                if (rvRow.getData() instanceof Text) {
                    ((DateViewHolder) holder).date.setText(((Text) rvRow.getData()).getDate());
                }
                break;

            case RvAdapterHelper.TYPE_TITLE:
                if (rvRow.getData() instanceof GroupItem) {
                    TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                    GroupItem groupItem = (GroupItem) rvRow.getData();
                    titleViewHolder.title.setText(groupItem.getTitle());
                    displayImage(groupItem.getImage(), titleViewHolder.imageView);
                }
                break;

            case RvAdapterHelper.TYPE_MATCH:
                if (rvRow.getData() instanceof Match) {
                    MatchViewHolder matchViewHolder = (MatchViewHolder) holder;
                    Match match = (Match) rvRow.getData();
                    matchViewHolder.matchTime.setText(match.getLocaleTime());
                    matchViewHolder.team1Name.setText(match.getTeam1());
                    matchViewHolder.team2Name.setText(match.getTeam2());
                    displayImage(match.getTeam1logo(), matchViewHolder.team1Logo);
                    displayImage(match.getTeam2logo(), matchViewHolder.team2Logo);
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
        // Types come from the rows RvAdapterHelper built, so they match the cases in
        // onCreateViewHolder.
        return mData.get(position).getType();
    }

    public List<RvRow> getData() {
        return mData;
    }

    /**
     * Rebuilds all rows from the leagues, the date string and the user settings, then redraws the
     * whole list. The old list object is dropped, not changed.
     */
    public void setData(List<League> leagues, String date, UserSettingsHelper userSettingsHelper) {
        mData = new RvAdapterHelper().convertToRvLeagues(leagues, date, userSettingsHelper);
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the current list object itself, so a list that getData returned earlier is
        // emptied too.
        mData.clear();
        notifyDataSetChanged();
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date)
        TextView date;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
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
            // league titles do not expand
            arrowImageView.setVisibility(View.GONE);
        }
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

        public MatchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.match_item)
        public void onMatchClick() {
            // This is NO_POSITION when the holder no longer maps to a row, for example after
            // notifyDataSetChanged and before the next layout; such a tap is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            RvRow rvRow = mData.get(position);
            // The row's data must be a Match before the listener gets it.
            if (rvRow.getData() instanceof Match) {
                mActionsListener.openMatchDetails((Match) rvRow.getData());
            }
        }
    }
}
