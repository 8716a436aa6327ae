/*
 * Shows gallery media as a grid of tiles sized from the screen width and tracks selection through
 * the SelectableAdapter base. Each bound tile loads its image from the media URI, shows a
 * minutes:seconds duration for videos and sends frame clicks through an ItemClickListener tied to
 * its position. getSelectedMedia maps the selected ids back to items in mediaList.
 */
package app.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.share.ScreenUtils;
import app.util.ViewInflater;

import com.ralvodex.models.GalleryMedia;
import com.ralvodex.mzadyemen.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class GalleryMediaAdapter extends SelectableAdapter {
    public final String tag = "[" + GalleryMediaAdapter.class.getSimpleName() + "]";

    public final ArrayList mediaList = new ArrayList();
    public final int spacing;
    public final int columnWidth;

    public boolean selectionMode;

    public WeakReference activityRef;
    public int minIndex = Integer.MAX_VALUE;

    public GalleryMediaAdapter(Context context, int count) {
        // Each column gets an equal share of the screen width: 1080 px over 3 columns gives 360
        // px, and integer division drops any remainder.
        columnWidth = ScreenUtils.getWidth(context) / count;
        spacing = context.getResources().getDimensionPixelSize(R.dimen.margin_30dp);
    }

    public final ArrayList getSelectedMedia() {

        ArrayList selected = new ArrayList();

        // Selected ids are used directly as indexes into mediaList, so an id at or beyond the list
        // size throws IndexOutOfBoundsException.
        for (Object o : getSelectedIds()) {
            int i = (Integer) o;
            selected.add(this.mediaList.get(i));
        }

        return selected;

    }

    @Override
    public int getItemViewType(int position) {
        // Every item reports view type 2, so all tiles share one holder layout.
        return 2;
    }

    @Override
    public int getItemCount() {
        return this.mediaList.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int type) {
        View itemView = ViewInflater.inflate(group, R.layout.media_image_item_view, group, false);

        ImageTileHolder holder = new ImageTileHolder(itemView);

        ImageView imageView = itemView.findViewById(R.id.image);

        holder.image = imageView;


        // imageView now points at the play icon, so both the thumbnail and the play icon get the
        // column width below.
        imageView = itemView.findViewById(R.id.play_image);
        holder.label = (TextView) itemView.findViewById(R.id.duration);

        holder.frame = (FrameLayout) itemView.findViewById(R.id.image_frame);
        holder.view = itemView.findViewById(R.id.root);

        holder.image.getLayoutParams().width = this.columnWidth;
        imageView.getLayoutParams().width = this.columnWidth;

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {

            holder.itemView.getLayoutParams();


            // Any failure while binding, such as a holder of another type or a bad position, is
            // logged under tag and swallowed, and the tile keeps whatever it showed before.
            this.bindMedia((ImageTileHolder) holder, (GalleryMedia) this.mediaList.get(position), position);

        } catch (Exception e) {
            Log.e(this.tag, "[" + "onBindViewHolder" + "] ", e);

        }

    }

    public final void bindMedia(ImageTileHolder holderImage, GalleryMedia media, final int position) {
        // The root view is marked selected when this position is among the selected ids.
        holderImage.view.setSelected(getSelectedIds().contains(position));

        Context context = holderImage.itemView.getContext();
        String imageUri = media.mediaUri();
        ImageView imageView = holderImage.image;

        ScreenUtils.loadImageFromUri(context, imageUri, imageView, this.columnWidth, this.spacing);

        if (media.isVideo()) {
            long duration = media.duration();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;

            // Seconds are what remains after the whole minutes: 125000 ms gives 2 minutes and 125
            // - 120 = 5 seconds, printed as 02:05. Past 99 minutes the minute field simply gets
            // wider.
            String formattedDuration = String.format(
                    "%02d:%02d",
                    timeUnit.toMinutes(duration),
                    timeUnit.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(duration))
            );

            holderImage.label.setText(formattedDuration);
            holderImage.label.setVisibility(View.VISIBLE);
        } else {
            holderImage.label.setVisibility(View.GONE);
        }
        // A new listener is built on every bind, so a recycled tile reports its current position
        // and media.
        com.beldetro.pro.uikit.ui_components.messages.message_list.ItemClickListener listener =
                new com.beldetro.pro.uikit.ui_components.messages.message_list.ItemClickListener(this, position, media, 4);

        holderImage.frame.setOnClickListener(listener);

    }
}
