/*
 * Binds a list of VideoItem to row_video rows for a list view. Each row gets its thumbnail loaded
 * by Picasso and shows the item's title, the m:ss time and the size text that VideoItem has
 * already formatted. A tap on the delete control calls the listener with that row's item, and the
 * adapter itself never changes the list.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import videomedia.birthdayphotovideo.R;

/**
 * A row per video: thumbnail, title, duration, size and a delete control that hands the video to
 * the listener.
 */
public class VideoAdapter extends BaseAdapter {

    /**
     * The owner gets the item of the tapped delete control and decides what to do with it.
     */
    public interface VideoSelectListener {
        void onVideoSelected(VideoItem item);
    }

    private final Context context;
    /**
     * Kept by reference, so the caller's later changes appear after notifyDataSetChanged.
     */
    private final ArrayList<VideoItem> videos;
    private final VideoSelectListener listener;

    public VideoAdapter(Context context, ArrayList<VideoItem> videos, VideoSelectListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is available; otherwise every view in the old row is
        // set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_video, parent, false);
        }
        // Final so that the click listener below can capture it.
        final VideoItem item = videos.get(position);
        // No thumbnail loads null, which also drops a load still pending for a recycled row.
        Picasso.with(context).load(item.thumbnailPath == null ? null : Uri.fromFile(new File(item.thumbnailPath)).toString())
                .into((ImageView) convertView.findViewById(R.id.imgThumb));
        ((TextView) convertView.findViewById(R.id.txtTitle)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.txtDuration)).setText(item.getTime());
        ((TextView) convertView.findViewById(R.id.txtSize)).setText(item.getSize());
        // The listener is set again on each bind, so a recycled row reports its current item and
        // not the one it showed before.
        convertView.findViewById(R.id.txtDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoSelected(item);
            }
        });
        return convertView;
    }
}
