/*
 * Shows each item as a thumbnail loaded from its path with Glide, marks videos with an icon, and
 * opens a viewer activity on tap. Selection state lives in two places. Static flags on
 * ActivityNewStatus decide whether checkboxes are shown, and each item's selected flag holds its
 * tick, which the checkbox listener writes and onBindViewHolder reads back. A long press turns
 * selection on, shows the floating button and rebinds every row so the checkboxes appear. The
 * adapter keeps the caller's list rather than a copy, so changes made to it elsewhere show only
 * after a notify call.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityNewStatus;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.PlayVideoActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ViewImageActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

import java.util.ArrayList;

import model.NameFlag;

public class DownloadedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used to inflate rows, to start Glide loads and to launch the viewer activities.
     */
    public Context context;
    /**
     * Backs both the row count and every click, so adapter positions index straight into it; the
     * checkbox listener writes selected flags into these same objects.
     */
    public ArrayList<NameFlag> items;
    /**
     * Made visible here on a long press; this class never hides it again.
     */
    public FloatingActionButton fab;

    public DownloadedAdapter(Context context, ArrayList<NameFlag> items, FloatingActionButton fab) {
        this.context = context;
        this.items = items;
        this.fab = fab;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(context);
        // Passing null as the parent means the layout_ attributes on the row layout's root element
        // are not applied.
        return new DownloadedViewHolder(from.inflate(R.layout.status_downloaded_model, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int n) {
        // onCreateViewHolder only creates DownloadedViewHolder, so this guard only matters for
        // other holder types, which are left unbound.
        if (!(viewHolder instanceof DownloadedViewHolder)) {
            return;
        }
        DownloadedViewHolder statusVideoViewHolder = (DownloadedViewHolder)viewHolder;
        // load the thumbnail of the file into the image view
        Glide.with(context).load(items.get(n).path).into(statusVideoViewHolder.thumbnail);
        // A video item gets the icon here and opens PlayVideoActivity on click.
        if (items.get(n).video) {
            // Set in both branches so that a holder recycled from a video row does not keep its
            // icon on an image row.
            statusVideoViewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            statusVideoViewHolder.videoIcon.setVisibility(View.GONE);
        }

        // Set both ways, and the tick from the item, because a holder is rebound to other items.
        if (ActivityNewStatus.selectionActive) {
            statusVideoViewHolder.selectBox.setVisibility(View.VISIBLE);
        } else {
            statusVideoViewHolder.selectBox.setVisibility(View.GONE);
        }
        statusVideoViewHolder.selectBox.setChecked(items.get(n).selected);
    }

    /**
     * Not static, so its listeners reach the adapter's items, context and fab directly.
     */
    public class DownloadedViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView videoIcon;
        public CheckBox selectBox;


        public DownloadedViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image_downloaded);
            videoIcon = view.findViewById(R.id.video_icon_img_2);
            selectBox = view.findViewById(R.id.is_selected);

            // Listeners are attached once per holder, not on each bind, so the item is looked up
            // with getAdapterPosition() at click time instead of using a captured position.
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    DownloadedAdapter videoListAdapter;


                    // Both branches send the same extras. Only the target activity depends on
                    // video.
                    if (items.get(getAdapterPosition()).video) {
                        intent = new Intent(context, PlayVideoActivity.class);
                        intent.putExtra("FileToDownload", items.get(getAdapterPosition()).path);
                        intent.putExtra("isFromDownloaded", true);
                        videoListAdapter = DownloadedAdapter.this;
                    } else {
                        intent = new Intent(context, ViewImageActivity.class);
                        intent.putExtra("FileToDownload", items.get(getAdapterPosition()).path);
                        intent.putExtra("isFromDownloaded", true);
                        videoListAdapter = DownloadedAdapter.this;
                    }
                    // Both branches pass the file path as FileToDownload and isFromDownloaded as
                    // true.
                    videoListAdapter.context.startActivity(intent);
                }
            });

            thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public boolean onLongClick(View view) {
                    // Both static flags are set to true. onBindViewHolder reads only
                    // selectionActive, so that flag decides checkbox visibility.
                    ActivityNewStatus.selectionMode = true;
                    fab.setVisibility(View.VISIBLE);
                    ActivityNewStatus.selectionActive = true;
                    // Rebinds every row so each checkbox becomes visible; without it, only rows
                    // bound later would show boxes.
                    DownloadedAdapter.this.notifyDataSetChanged();
                    // Returning true consumes the press, so the ordinary click listener does not
                    // also open the viewer.
                    return true;
                }
            });

            // Fires on user taps and also on any setChecked call that changes the state, including
            // the one in onBindViewHolder.
            selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The checked state is recorded in the item's selected flag.
                    items.get(getAdapterPosition()).selected = isChecked;
                }
            });

        }
    }

}
