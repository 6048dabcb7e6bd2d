/*
 * Shows status files as thumbnails that Glide loads from each NameFlag's path, with a video icon
 * on entries whose video flag is set. A tap on the thumbnail opens the matching viewer screen with
 * that path. The adapter keeps no selection state and never changes its entries.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.PlayVideoActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ViewImageActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;
import model.NameFlag;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and read without a null check, so the list must be non-null.
     */
    public ArrayList<NameFlag> items;
    public Context context;

    public StatusAdapter(Context context,ArrayList<NameFlag> items){
        this.context = context;
        this.items = items;
    }


    public int getItemCount() {
        return items.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with no parent, so the root's layout attributes are not applied and
        // RecyclerView supplies default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.status_available_model, null);

        return new StatusViewHolder(view);
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof StatusViewHolder){
            StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
            // Glide replaces any earlier load for this ImageView, so a recycled holder shows the
            // new entry's image.
            Glide.with(context).load(items.get(position).path).into(statusViewHolder.imageView);
            boolean video = items.get(position).video;
            // video marks a video entry. It shows the icon here, and on tap it opens
            // PlayVideoActivity instead of ViewImageActivity. Visibility is set both ways on every
            // bind, so recycled holders stay correct.
            statusViewHolder.videoIcon.setVisibility(video ? View.VISIBLE: View.GONE);

        }

    }

    public class StatusViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public ImageView videoIcon;

         public StatusViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_available);
            videoIcon = itemView.findViewById(R.id.video_icon);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so the intent uses the entry now at this
                    // row.
                    int position = getAdapterPosition();
                    if(items.get(position).video){
                        Intent i = new Intent(context, PlayVideoActivity.class);
                        i.putExtra("FileToDownload",items.get(position).path);
                        // isFromDownloaded is false here, while MediaAdapter passes true under the
                        // same extra keys.
                        i.putExtra("isFromDownloaded",false);
                        context.startActivity(i);
                    }else{

                            Intent i = new Intent(context, ViewImageActivity.class);
                            i.putExtra("FileToDownload",items.get(position).path);
                            i.putExtra("isFromDownloaded",false);
                            context.startActivity(i);


                    }

                }
            });
        }
    }
}
