/*
 * Shows chats from a chat store in a list and supports selecting and deleting them. Every onResume
 * and every swipe-to-refresh goes through loadChats. It opens the store when closed, takes the
 * store's current list and attaches a new adapter that also gets both delete buttons. An entry
 * counts as selected while its hidden flag is set: select-all sets the flag on all entries, and
 * delete removes the flagged ones by name before reloading. Back and toolbar navigation reload and
 * leave selection mode when it is on, otherwise they exit. The store is closed in onDestroy.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdHelper;
import app.chat.InstagramChatListAdapter;
import app.data.chat.InstaChatDao;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

import model.RecordEntry;

import java.util.ArrayList;

public class ActivityForInstagramChat extends AppCompatActivity {

    /**
     * Filled afresh on every delete press with the names of flagged entries.
     */
    public ArrayList<String> selectedJids;
    /**
     * Static, so every instance shares it and it outlives onCreate. Only the back, navigation
     * and delete handlers clear it.
     */
    public static boolean selectionMode;
    public RecyclerView chatRecyclerView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout noChatLayout;
    public InstagramChatListAdapter chatAdapter;
    public InstaChatDao chatStore;
    /**
     * Each loadChats call assigns a new list here, and it is null whenever the store returns null.
     */
    public ArrayList<RecordEntry> chats;
    public Button deleteButton, deleteAllButton;
    /**
     * While selecting, back reloads, clears the flag after the reload and hides the delete
     * buttons. It leaves the screen only outside selection mode.
     */
    @Override
    public void onBackPressed() {
        if(selectionMode){
            loadChats();
            selectionMode = false;
            deleteButton.setVisibility(View.GONE);
            deleteAllButton.setVisibility(View.GONE);
        }else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_instagram_chat);
        noChatLayout = findViewById(R.id.no_chat_available);
        Toolbar toolbar = findViewById(R.id.ToolbarForChat);
        toolbar.setTitle("Chat Recovery");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Applies the same rule as onBackPressed: exit selection mode if it is on, otherwise
        // finish.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectionMode){
                    loadChats();
                    selectionMode = false;
                    deleteButton.setVisibility(View.GONE);
                    deleteAllButton.setVisibility(View.GONE);
                }else {
                    finish();
                }

            }
        });

        chatRecyclerView = findViewById(R.id.chat_recyclerview);
        refreshLayout = findViewById(R.id.refresh_layout);
        deleteButton = findViewById(R.id.chat_delete);
        deleteAllButton = findViewById(R.id.DeleteAll);
        // The store is opened later, by loadChats or by the delete handler, not here.
        chatStore = new InstaChatDao(this);
        chats = new ArrayList<>();
        // A pull-down reload goes through refreshChats, and loadChats ends the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshChats(ActivityForInstagramChat.this);
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        SharedPreferences prefs = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        prefs.edit();
        // The ad banner appears only when both stored strings are empty or missing.
        if(prefs.getString("TransactionDetailsOffile", "").equalsIgnoreCase("") && prefs.getString("wmrofflinegames", "").equalsIgnoreCase("")) {
            RelativeLayout chatAdLay = findViewById(R.id.ad_chat);
            AdHelper.addBanner(this, chatAdLay);
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries with hidden set count as selected. Their names go to deleteByTitles, and
                // an empty selection yields an empty array.
                selectedJids = new ArrayList<>();
                for(int i =0; i<chats.size();i++) {
                    if(chats.get(i).hidden){
                        selectedJids.add(chats.get(i).name);
                    }
                }
                // Marked entries X and Z out of X, Y, Z yield convJids {X, Z}; no marks yield an
                // empty array.
                String[] convJids = new String[selectedJids.size()];
                convJids = selectedJids.toArray(convJids);
                // When opening fails, no rows are deleted, but the reload and exit from selection
                // mode still happen.
                if (chatStore.isOpen()) {
                    chatStore.deleteByTitles(convJids);
                } else {
                    chatStore.open();
                    if (chatStore.isOpen()) {
                        chatStore.deleteByTitles(convJids);
                    }
                }
                // The reload attaches a fresh adapter built from the store, so removed chats
                // vanish from the list.
                loadChats();
                selectionMode = false;
                deleteButton.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);
                chatAdapter.notifyDataSetChanged();

            }
        });
        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the selection flag on all entries without deleting anything. Deletion still
                // needs the delete button.
                for(int i =0; i<chats.size();i++) {
                    chats.get(i).hidden = true;
                }
                chatAdapter.notifyDataSetChanged();
            }
        });



    }

    /**
     * Depends on onCreate having found the views and created chatStore. onResume makes the first
     * call.
     */
    public final void loadChats() {
        if (!chatStore.isOpen()) {
            chatStore.open();
        }
        if (chats != null) {
            // The old list object is cleared before chats is reassigned to the store's result.
            chats.clear();
        }
        chats = chatStore.getAllChats();
        // On a null result only the empty-state layout is shown, and no adapter is created.
        if (chats != null) {
            noChatLayout.setVisibility(View.GONE);
            chatAdapter = new InstagramChatListAdapter(this, chats, chatStore, deleteButton, deleteAllButton);
            // vertical list, not reversed
            chatRecyclerView.setLayoutManager(new LinearLayoutManager(1, false));
            chatRecyclerView.setAdapter(chatAdapter);
            // notify the adapter that its data changed
            chatAdapter.notifyDataSetChanged();

        } else {
            noChatLayout.setVisibility(View.VISIBLE);
        }
        // Executed on either branch, so the refresh indicator stops even when no chats exist.
        refreshLayout.setRefreshing(false);

    }

    /**
     * Static helper for the refresh listener that just calls loadChats on the passed activity.
     */
    public static void refreshChats(ActivityForInstagramChat context1) {
        context1.loadChats();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the store is opened lazily, it is closed only if it is open.
        if (chatStore.isOpen()) {
            chatStore.close();
        }
    }

    @Override
    public void onResume() {
        // Provides the initial load after onCreate and refreshes the list whenever the screen
        // comes back.
        super.onResume();
        loadChats();
    }
}
