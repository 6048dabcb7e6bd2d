/*
 * Shows one row per FileEntry in a RecyclerView and hands every gesture on a row to
 * FacebookChatGetActivity: a long press calls startSelection and a tap calls toggleSelection, each
 * with the row's adapter position. Each row shows the entry's name, parentPath and path, plus an
 * overlay whenever the entry's hidden flag is set. removeChats drops the given entries from the
 * list, passes each one's id to the DAO's deleteById, and then redraws the whole list. The list is
 * the caller's own ArrayList, so changes made through it elsewhere show on the next bind.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.FacebookChatGetActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

import app.data.chat.FacebookChatDao;
import model.FileEntry;

import java.util.ArrayList;

public class FacebookChatAdapter extends RecyclerView.Adapter{

    public Context context;
    public ArrayList<FileEntry> chats;
    /**
     * Used only by removeChats, which passes each removed entry's id to deleteById.
     */
    public FacebookChatDao database;

    /**
     * The screen that owns selection; every holder forwards its long presses and taps here.
     */
    public FacebookChatGetActivity activity;


    /**
     * Holder for one row; it looks up the row's views once, at creation, and wires both gestures
     * on rowLayout to the activity it was given.
     */
    public class FacebookChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView timeText;
        public TextView messageText;
        public TextView titleText;
        public TextView overlayText;
        public RelativeLayout rowLayout;
        public FacebookChatGetActivity activity;

        public FacebookChatViewHolder(View itemView, FacebookChatGetActivity activity) {
            super(itemView);
            this.activity = activity;

            this.timeText = itemView.findViewById(R.id.time_chat_detail);
            this.titleText = itemView.findViewById(R.id.title_of_chat);
            this.overlayText = itemView.findViewById(R.id.overlay_selected);
            this.messageText = itemView.findViewById(R.id.message_chat);
            this.rowLayout = itemView.findViewById(R.id.chat_rowItem);

            this.rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Consumed, so no click follows on release to toggle the row back.
                    activity.startSelection(getAdapterPosition());
                    return true;
                }
            });

            this.rowLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time rather than stored at bind, because a reused holder
            // shows different entries over its life.
            activity.toggleSelection(getAdapterPosition());
        }
    }
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of a NullPointerException.
        return chats != null ? this.chats.size() : 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FacebookChatViewHolder) {
            FacebookChatViewHolder viewHolder = (FacebookChatViewHolder) holder;
            // Fields map to views as they stand: name into the title, parentPath into the time
            // view, path into the message view.
            viewHolder.titleText.setText(this.chats.get(position).name);
            viewHolder.timeText.setText(this.chats.get(position).parentPath);
            viewHolder.messageText.setText(this.chats.get(position).path);

            // An entry with hidden set shows the overlay; the else branch hides it again, because
            // a reused holder may still show the overlay from an earlier entry.
            if (this.chats.get(position).hidden) {
                viewHolder.overlayText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.overlayText.setVisibility(View.GONE);
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.model_for_facebook_chat_detail, null);
        return new FacebookChatViewHolder(view, activity);
    }

    /**
     * Keeps the caller's list itself, not a copy, so removeChats and any outside change act on one
     * shared list.
     */
    public FacebookChatAdapter(Context context, FacebookChatGetActivity activity, ArrayList<FileEntry> chats, FacebookChatDao database) {
        this.context = context;
        this.chats = chats;
        this.activity = activity;
        this.database = database;
    }

    public void removeChats(ArrayList<FileEntry> removedChats) {
        // ArrayList.remove(Object) drops the first entry equal to curChat and does nothing if
        // there is none; deleteById still runs with that id either way.
        for (FileEntry curChat : removedChats) {
            this.chats.remove(curChat);
            this.database.deleteById(curChat.id);
        }
        // One full refresh after the loop, since positions shift as each entry is removed.
        notifyDataSetChanged();
    }

}
