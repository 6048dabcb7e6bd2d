/*
 * Lists chats as MediaEntry rows and opens ChatActivity with the row's name when a row is tapped.
 * A long press puts the whole list into selection mode: it marks every entry selected, sets
 * ActivityNewChat.selectionMode and reveals the two buttons. In this adapter selected decides
 * whether a row's checkbox shows, while hidden holds whether it is ticked, and the checkbox
 * listener writes that back. Taps are counted in a static field, so the ad cadence runs across
 * every instance of this adapter.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHelper;
import app.data.chat.ChatDao;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityNewChat;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ChatActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;
import model.MediaEntry;

import java.util.ArrayList;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public  ArrayList<MediaEntry> items;
    /**
     * Static, so every instance shares one counter for the life of the process. It starts at 1 and
     * only grows, and the click handler's modulo test reads it.
     */
    public static int clickCount = 1;
    public Button actionButton;
    public Button secondActionButton;

   /**
    * Only the context, list and two buttons are stored. The buttons are kept so a long press can
    * reveal them.
    */
   public  ChatListAdapter(Context context,ArrayList<MediaEntry> items,ChatDao actionListener,Button actionButton,Button secondActionButton){
        this.context = context;
        this.items = items;
        this.actionButton = actionButton;
        this.secondActionButton = secondActionButton;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.chat_model,parent,false);
        return new ChatRowHolder(view);
    }

    @Override
    public int getItemCount() {

        // Read with no null check, so the list passed in must be non-null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof  ChatRowHolder){
            ChatRowHolder chatRowHolder = (ChatRowHolder) holder;
            // Fields are shown as stored: name as the path line, parentPath as time, mimeType as
            // mobile number and path as message.
            chatRowHolder.pathText.setText(items.get(position).name);
            chatRowHolder.timeText.setText(items.get(position).parentPath);
            chatRowHolder.mobileText.setText(items.get(position).mimeType);
            chatRowHolder.messageText.setText(items.get(position).path);
            // Set both ways, because a holder is rebound to other entries.
            if(items.get(position).selected){
                chatRowHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                chatRowHolder.checkBox.setVisibility(View.GONE);
            }
            // hidden holds the tick state. selected, tested just above, only controls whether the
            // checkbox is shown.
            chatRowHolder.checkBox.setChecked(items.get(position).hidden);
        }
    }

    public class ChatRowHolder extends RecyclerView.ViewHolder {
        public TextView pathText;
        public TextView timeText;
        public TextView mobileText;
        public TextView messageText;
        public LinearLayout chatLayout;
        public CheckBox checkBox;

        public ChatRowHolder(@NonNull View itemView) {
            super(itemView);
            pathText= itemView.findViewById(R.id.path_of_file);
            timeText= itemView.findViewById(R.id.time) ;
            messageText= itemView.findViewById(R.id.message) ;
            mobileText= itemView.findViewById(R.id.mobile_number) ;
            CardView cardView = itemView.findViewById(R.id.char_cardview);
            chatLayout = itemView.findViewById(R.id.chat_layout);
            checkBox = itemView.findViewById(R.id.is_chat_selected);
            // Writes each tick change into hidden of the entry at the holder's current position,
            // so the tick survives scrolling and is what onBindViewHolder restores.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int position = getAdapterPosition();
                    items.get(position).hidden = isChecked;

                }
            });

            // Enters selection mode for the whole list, not just the pressed row. Every entry gets
            // selected = true, then notifyDataSetChanged rebinds so each checkbox appears.
            // Returning true consumes the press, so no click follows to open the chat.
            chatLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public boolean onLongClick(View view) {
                   // The static flag and both buttons are set on each pass. Repeating them has the
                   // same effect as setting them once, and a pressed row means the list has at
                   // least one entry.
                   for (int i = 0; i<items.size(); i++){
                        ActivityNewChat.selectionMode = true;
                        items.get(i).selected = true;
                        actionButton.setVisibility(View.VISIBLE);
                       secondActionButton.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();
                    return true;
                }
            });
            chatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // Read at tap time, so the intent carries the name of the entry now at this
                   // row.
                   int position  = getAdapterPosition();
                    // clickCount starts at 1 and is checked before it is incremented, so the 3rd,
                    // 6th, 9th… clicks also call AdHelper.showInterstitial(context). Both branches
                    // open ChatActivity with the row's name as "ChatTitle".
                    if (clickCount % 3 == 0) {

                                    Intent i = new Intent(context, ChatActivity.class);
                                    i.putExtra("ChatTitle",items.get(position).name);
                                    context.startActivity(i);
                                    AdHelper.showInterstitial(context);
                    } else {
                                Intent i = new Intent(context, ChatActivity.class);
                                i.putExtra("ChatTitle",items.get(position).name);
                                context.startActivity(i);
                            }
                    clickCount++;
                }
            });

        }
    }
}
