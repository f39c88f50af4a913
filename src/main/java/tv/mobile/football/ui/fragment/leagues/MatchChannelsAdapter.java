/*
 * Feeds an adapter-backed list with one row per live channel, showing its name, the number of its
 * streams and its logo. getView reuses recycled rows through a ViewHolder kept in the view tag.
 * Every logo goes through the shared Universal Image Loader with one set of display options, which
 * the constructor builds.
 */
package tv.mobile.football.ui.fragment.leagues;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import tv.mobile.football.R;
import tv.mobile.football.model.liveChannels.LiveChannel;

public class MatchChannelsAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so getCount and getView always read the caller's current
     * list.
     */
    private final List<LiveChannel> liveChannels;
    private LayoutInflater layoutInflater;
    private DisplayImageOptions options;

    public MatchChannelsAdapter(Context context, List<LiveChannel> liveChannels) {
        layoutInflater = LayoutInflater.from(context);
        this.liveChannels = liveChannels;
        initializeImageViewerOptions();
    }

    @Override
    public int getCount() {
        return liveChannels.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up child views only for a new row; a recycled row already carries its
        // holder in its tag, which avoids repeated findViewById calls while scrolling.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.live_channel_item, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.streamsCount = convertView.findViewById(R.id.streamsCount);
            holder.channelLogo = convertView.findViewById(R.id.channelLogo);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LiveChannel liveChannel = liveChannels.get(position);
        holder.title.setText(liveChannel.getName());
        // Shows the size of the channel's stream list as text, not a value stored on the channel.
        holder.streamsCount.setText(String.valueOf(liveChannel.getStreams().size()));
        displayImage(liveChannel.getLogo(), holder.channelLogo);

        return convertView;
    }

    protected void displayImage(String imageUrl, ImageView imageView) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView, options);
    }

    /**
     * Images are cached in memory and on disk, rotated per their EXIF data, downsampled by powers
     * of two to fit the view, and decoded as 32-bit ARGB.
     */
    private void initializeImageViewerOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    static class ViewHolder {
        TextView title;
        TextView streamsCount;
        ImageView channelLogo;
    }

}
