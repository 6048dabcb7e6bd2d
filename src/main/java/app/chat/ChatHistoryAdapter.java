/*
 * Binds a list of MediaEntry records to chat message rows and leaves selection to the ChatActivity
 * it is given. A row tap or long press passes the row's adapter position to that activity, and
 * binding reads each entry's hidden flag to show or hide a selection overlay. deleteItems removes
 * entries from the list on screen and also, by id, through the ChatDao. The list is held by
 * reference, so the activity's changes to it appear once the adapter is notified.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data.chat.ChatDao;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ChatActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;
import model.MediaEntry;

import java.util.ArrayList;

public class ChatHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so removals in deleteItems change the caller's list too.
     */
    public ArrayList<MediaEntry> items;
    public Context context;
    public ChatActivity activity;
    public ChatDao actionListener;

    /**
     * Each entry is removed from the shown list with equals(), then deleted by id through the DAO.
     * The DAO delete runs even if the entry was not in items. notifyDataSetChanged() runs once,
     * after the whole loop.
     */
    public void deleteItems(ArrayList<MediaEntry> elements){
        for (MediaEntry i: elements) {
            items.remove(i);
            actionListener.deleteById(i.id);
        }

        notifyDataSetChanged();
    }

    public ChatHistoryAdapter(Context context,ChatActivity activity,ArrayList<MediaEntry> items, ChatDao actionListener) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks to bind a position in that
        // case.
        return (null != items ? items.size() : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with no parent, so the layout attributes on the layout's root are not applied
        // and RecyclerView supplies default ones.
        View view=  LayoutInflater.from(context).inflate(R.layout.chat_detial_model,null);

        return new ChatViewHolder(view,activity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ChatViewHolder){
            ChatViewHolder chatViewHolder = (ChatViewHolder) holder ;
            // Entry fields go to views as stored: parentPath to the time view, mimeType to the
            // mobile-number view and path to the message view.
            chatViewHolder.timeText.setText(items.get(position).parentPath);
            chatViewHolder.mobileText.setText(items.get(position).mimeType);
            chatViewHolder.messageText.setText(items.get(position).path);
            // Here hidden is the selection mark. The overlay is set VISIBLE or GONE on every bind,
            // so a reused holder never keeps another entry's overlay.
            boolean selected = items.get(position).hidden;
            chatViewHolder.selectedOverlay.setVisibility(selected ? View.VISIBLE : View.GONE);




        }
    }


    public class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView timeText;
        public TextView mobileText;
        public TextView messageText;
        public TextView selectedOverlay;
        public RelativeLayout rowLayout;
        public ChatActivity activity;
        public ChatViewHolder(View view,ChatActivity activity){
            super(view);
            this.activity = activity;

            timeText= view.findViewById(R.id.time_chat_detail);
            selectedOverlay = view.findViewById(R.id.overlay_selected);
            messageText= view.findViewById(R.id.message_chat) ;
            mobileText = view.findViewById(R.id.mobile_number_chat);
            rowLayout   = view.findViewById(R.id.chat_rowItem);
            rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // getAdapterPosition accounts for pending list changes, so the index matches
                    // items now, not when the row was bound.
                    activity.startSelection(getAdapterPosition());
                    // Consumed, so no click follows on release to toggle the row back.
                    return true;
                }
            });
            rowLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            activity.toggleSelection(getAdapterPosition());
        }
    }

}
