/*
 * Shows one row per RecordEntry with a checkbox, and switches between browsing and a selection
 * mode kept in the static ActivityForInstagramChat.selectionMode. A long press turns selection on
 * for the whole list: every entry gets selected set, which makes its checkbox visible at bind, and
 * the delete and forward buttons appear. In selection mode a tap flips the entry's hidden flag,
 * which drives the checkbox tick; otherwise a tap opens InstagramChatGetActivity with the entry's
 * name under "ChatTitle". The static clickCount, shared across instances, adds an interstitial on
 * every third opening.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityForInstagramChat;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.InstagramChatGetActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

import app.ads.AdHelper;
import app.data.chat.InstaChatDao;
import model.RecordEntry;

import java.util.ArrayList;

public class InstagramChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    /**
     * The caller's list, not a copy; the listeners below write selected and hidden straight into
     * its entries.
     */
    public ArrayList<RecordEntry> chats;

    // counts chat openings; every third one also calls AdHelper.showInterstitial
    public static int clickCount = 1;

    /**
     * This adapter only sets these buttons visible and never hides them.
     */
    public Button deleteButton;
    public Button forwardButton;

    /**
     * Holder for one row; its three listeners are set once here and find their entry by the
     * holder's current position when they fire.
     */
    public class InstagramChatListHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView pathText;
        public CheckBox checkBox;
        public LinearLayout rowLayout;

        public TextView messageText;


        public InstagramChatListHolder(View view) {
            super(view);
            pathText = view.findViewById(R.id.path_of_file);
            timeText = view.findViewById(R.id.time);
            messageText = view.findViewById(R.id.message);

            CardView cardView = view.findViewById(R.id.char_cardview);
            rowLayout = view.findViewById(R.id.chat_layout);
            checkBox = view.findViewById(R.id.is_chat_selected);
            // Ticking the box writes straight to the entry's hidden flag, keeping tick and flag in
            // step; setChecked in onBindViewHolder fires this listener too whenever it changes the
            // tick.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    int position = getAdapterPosition();
                    chats.get(position).hidden = b;

                }
            });
            rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public boolean onLongClick(View view) {
                    // With an empty list the loop body never runs, so selection mode stays off and
                    // the buttons stay as they were.
                    for (int i = 0; i < chats.size(); i++) {
                        ActivityForInstagramChat.selectionMode = true;
                        chats.get(i).selected = true;
                        deleteButton.setVisibility(View.VISIBLE);
                        forwardButton.setVisibility(View.VISIBLE);
                    }
                    // A full refresh rebinds every row, so each one shows its now-visible
                    // checkbox.
                    InstagramChatListAdapter.this.notifyDataSetChanged();
                    // Returning true consumes the long press, so no tap follows on release.
                    return true;
                }
            });
            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time, because a reused holder shows different entries over its
                    // life.
                    int position = getAdapterPosition();
                    if (ActivityForInstagramChat.selectionMode) {
                        // Flips the same flag the checkbox tick mirrors, so tapping the row and
                        // ticking the box have one effect.
                        chats.get(position).hidden = !chats.get(position).hidden;
                        InstagramChatListAdapter.this.notifyItemChanged(position);
                        // The row and then the whole list are redrawn, so onBindViewHolder sets
                        // the tick from the new hidden value.
                        InstagramChatListAdapter.this.notifyDataSetChanged();
                    } else {
                        Intent mainIntent = null;
                        // clickCount starts at 1, so AdHelper.showInterstitial runs on the 3rd,
                        // 6th, 9th opening and so on. The counter is static and shared by every
                        // instance of this adapter.
                        if (clickCount % 3 == 0) {
                            // Both branches open the same screen with the same extra; only this
                            // one also calls AdHelper.showInterstitial, after the start.
                            mainIntent = new Intent(context, InstagramChatGetActivity.class);
                            mainIntent.putExtra("ChatTitle", chats.get(getAdapterPosition()).name);
                            context.startActivity(mainIntent);
                            AdHelper.showInterstitial(context);
                        } else {
                            mainIntent = new Intent(context, InstagramChatGetActivity.class);
                            mainIntent.putExtra("ChatTitle", chats.get(getAdapterPosition()).name);
                            context.startActivity(mainIntent);
                        }
                        // Incremented after the check and only on openings, so taps in selection
                        // mode never advance it: openings one, two and three see 1, 2 and 3, and
                        // the third shows the ad.
                        clickCount++;
                    }
                }
            });
        }
    }

    public int getItemCount() {
        // There is no null check here, so the list must be non-null before the RecyclerView asks
        // for the count.
        return chats.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InstagramChatListHolder) {
            InstagramChatListHolder viewHolder = (InstagramChatListHolder) holder;
            // Fields map to views as they stand: name into the path view, parentPath into the time
            // view, path into the message view.
            viewHolder.pathText.setText(chats.get(position).name);
            viewHolder.timeText.setText(chats.get(position).parentPath);
            viewHolder.messageText.setText(chats.get(position).path);

            // Visibility and tick are both set both ways, because holders are reused.
            if (chats.get(position).selected) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
            }

            if (chats.get(position).hidden) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        }
    }

    @Override
    public InstagramChatListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row takes its layout parameters from
        // the XML and RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.my_instagram_chat_model, parent, false);
        return new InstagramChatListHolder(view);
    }

    /**
     * Keeps the list by reference, so the listeners' writes to selected and hidden are visible to
     * whoever passed it in.
     */
    public InstagramChatListAdapter(Context context, ArrayList<RecordEntry> chats, InstaChatDao database, Button deleteButton, Button forwardButton){
        this.context = context;
        this.chats = chats;
        this.deleteButton = deleteButton;
        this.forwardButton = forwardButton;
    }
}
