/*
 * Lists chats read from a chat store and lets the user select and delete them. loadChats opens the
 * store if needed and replaces the chat list with the store's current rows. It then builds a fresh
 * adapter that also receives both delete buttons, and it runs on every onResume and on
 * swipe-to-refresh. Each entry's hidden flag serves as its selection mark: select-all sets it on
 * every entry, and delete removes the marked entries by name, reloads and leaves selection mode.
 * Back and toolbar navigation leave selection mode by reloading when it is on, otherwise they
 * exit. onDestroy closes the store.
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
import app.chat.FacebookChatListAdapter;
import app.data.chat.FacebookChatDao;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

import model.FileEntry;

import java.util.ArrayList;

public class ActivityForFacebookChat extends AppCompatActivity {

    /**
     * Rebuilt on each delete press from the entries whose hidden flag is set.
     */
    public ArrayList<String> selectedJids;
    /**
     * Static, so the flag is shared by every instance and survives a new onCreate. Only the back,
     * navigation and delete handlers reset it.
     */
    public static boolean selectionMode;
    public RecyclerView chatRecyclerView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout noChatLayout;
    public FacebookChatListAdapter chatAdapter;
    public FacebookChatDao chatStore;
    /**
     * Replaced rather than refilled by each loadChats call, and it becomes null when the store
     * returns null.
     */
    public ArrayList<FileEntry> chats;
    public Button deleteButton, deleteAllButton;
    /**
     * In selection mode a back press reloads the list and hides both delete buttons instead of
     * leaving. The flag is cleared after the reload.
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
        setContentView(R.layout.activity_for_facebook_chat);
        noChatLayout = findViewById(R.id.no_chat_available);
        Toolbar toolbar = findViewById(R.id.ToolbarForChat);
        toolbar.setTitle("Chat Recovery");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Follows the same rule as onBackPressed: leave selection mode if it is on, otherwise
        // finish the activity.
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
        // Created here but opened only on demand, by loadChats or by the delete handler.
        chatStore = new FacebookChatDao(this);
        chats = new ArrayList<>();
        // Pulling down reloads through refreshChats, and loadChats switches the spinner off when
        // it finishes.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshChats(ActivityForFacebookChat.this);
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        SharedPreferences prefs = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        prefs.edit();
        // The banner is added only while both stored strings are empty or absent.
        if(prefs.getString("TransactionDetailsOffile", "").equalsIgnoreCase("") && prefs.getString("wmrofflinegames", "").equalsIgnoreCase("")) {
            RelativeLayout chatAdLay = findViewById(R.id.ad_chat);
            AdHelper.addBanner(this, chatAdLay);
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hidden flag marks an entry as selected. Each marked entry's name is passed
                // to deleteByTitles. With nothing marked, an empty array is passed.
                selectedJids = new ArrayList<>();
                for(int i =0; i<chats.size();i++) {
                    if(chats.get(i).hidden){
                        selectedJids.add(chats.get(i).name);
                    }
                }
                // For chats A, B and C with A and C marked, convJids ends up as {A, C}.
                String[] convJids = new String[selectedJids.size()];
                convJids = selectedJids.toArray(convJids);
                // If the store still cannot be opened, nothing is deleted, yet the list is
                // reloaded and selection mode is still ended.
                if (chatStore.isOpen()) {
                    chatStore.deleteByTitles(convJids);
                } else {
                    chatStore.open();
                    if (chatStore.isOpen()) {
                        chatStore.deleteByTitles(convJids);
                    }
                }
                // Reloading builds a new adapter from the store, so deleted chats drop out of the
                // list.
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
                // Only marks every entry as selected. Nothing is deleted until the delete button
                // is pressed.
                for(int i =0; i<chats.size();i++) {
                    chats.get(i).hidden = true;
                }
                chatAdapter.notifyDataSetChanged();
            }
        });



    }

    /**
     * Needs the views and chatStore set up by onCreate. Its first call comes from onResume.
     */
    public final void loadChats() {
        if (!chatStore.isOpen()) {
            chatStore.open();
        }
        if (chats != null) {
            // The previous list object is emptied before chats is pointed at the store's new list.
            chats.clear();
        }
        chats = chatStore.getAllChats();
        // A null result shows the empty-state layout, and no new adapter is built.
        if (chats != null) {
            noChatLayout.setVisibility(View.GONE);
            chatAdapter = new FacebookChatListAdapter(this, chats, chatStore, deleteButton, deleteAllButton);
            // vertical list, not reversed
            chatRecyclerView.setLayoutManager(new LinearLayoutManager(1, false));
            chatRecyclerView.setAdapter(chatAdapter);
            // notify the adapter that its data changed
            chatAdapter.notifyDataSetChanged();

        } else {
            noChatLayout.setVisibility(View.VISIBLE);
        }
        // Runs on both branches, so any swipe-refresh animation is stopped whether or not chats
        // were found.
        refreshLayout.setRefreshing(false);

    }

    /**
     * Static entry point used by the refresh listener. It only forwards to loadChats on the given
     * activity.
     */
    public static void refreshChats(ActivityForFacebookChat context1) {
        context1.loadChats();
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // The store is opened on demand, so it is closed only when it is actually open.
        if (chatStore.isOpen()) {
            chatStore.close();
        }
    }

    @Override
    public void onResume() {
        // Gives the first load after onCreate and picks up store changes each time the activity
        // returns.
        super.onResume();
        loadChats();
    }
}
