/*
 * Shows chat entries kept by ChatDao in a list and deletes the ones the user marks. Both onResume
 * and pull-to-refresh run loadChats, which opens the store if needed, replaces the chats list and
 * builds a new ChatListAdapter that is also given the two delete buttons. An entry counts as
 * selected when its hidden field is true. Back, the toolbar arrow and the delete button each leave
 * selection by reloading and hiding both buttons. onDestroy closes the store.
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

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

import app.ads.AdHelper;
import app.chat.ChatListAdapter;
import app.data.chat.ChatDao;
import model.MediaEntry;

import java.util.ArrayList;

public class ActivityNewChat extends AppCompatActivity
{
    /**
     * Static, so every instance of this screen shares it. It is only cleared in this class, by the
     * back button, the toolbar arrow and the delete button.
     */
    public static boolean selectionMode = false;
    public RecyclerView recyclerView;
    public ChatListAdapter chatAdapter;
    public LinearLayout noChatLayout;
    public SwipeRefreshLayout refreshLayout;
    public Button deleteButton, deleteAllButton;
    public ArrayList<MediaEntry> chats;
    public ChatDao chatStore;
    public ArrayList<String> selectedChatNames;

    /**
     * While selecting, back leaves selection rather than the screen. loadChats rebuilds the list
     * from the store, so hidden marks set in memory are dropped before both buttons are hidden.
     * Otherwise the dispatcher handles back as usual.
     */
    @Override
    public void onBackPressed()
    {
        if (selectionMode)
        {
            loadChats();
            selectionMode = false;
            deleteButton.setVisibility(View.GONE);
            deleteAllButton.setVisibility(View.GONE);
        }
        else
        {
            // default back navigation
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        noChatLayout = findViewById(R.id.no_chat);
        Toolbar toolbar = findViewById(R.id.chatToolbar);
        toolbar.setTitle(("Chat Recovery"));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The toolbar arrow does the same as onBackPressed, except that outside selection it calls
        // finish directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (selectionMode)
                {
                    loadChats();
                    selectionMode = false;
                    deleteButton.setVisibility(View.GONE);
                    deleteAllButton.setVisibility(View.GONE);
                }
                else
                {
                    finish();
                }
            }
        });
        recyclerView = findViewById(R.id.recycler_chat);
        refreshLayout = findViewById(R.id.chat_refresh);
        deleteButton = findViewById(R.id.chat_delete);
        deleteAllButton = findViewById(R.id.btnDeleteAll);
        // The store is created here but opened later, in loadChats or the delete handler, and
        // closed in onDestroy.
        chatStore = new ChatDao(this);
        chats = new ArrayList<>();
        // Pull-to-refresh goes through the static refreshChats. loadChats stops the spinner at its
        // end.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                refreshChats(ActivityNewChat.this);
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        SharedPreferences prefs = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        prefs.edit();
        // AdHelper.addBanner is only called for chat_add when both stored strings are empty. A
        // missing key counts as empty because "" is the default.
        if (prefs.getString("TransactionDetailsOffile", "").equalsIgnoreCase("") && prefs.getString("wmrofflinegames", "").equalsIgnoreCase(""))

        {
            RelativeLayout relativeLayout;
            relativeLayout = findViewById(R.id.chat_add);
            AdHelper.addBanner(ActivityNewChat.this, relativeLayout);
        }
        deleteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Builds the list of names to delete from entries whose hidden field is true. For
                // example, entries A (hidden), B and C (hidden) give the array {A, C}. When
                // nothing is marked, an empty array is still passed to deleteByTitles.
                selectedChatNames = new ArrayList<>();
                for (int i = 0; i < chats.size(); i++)
                {
                    if (chats.get(i).hidden)
                    {
                        selectedChatNames.add(chats.get(i).name);
                    }
                }
                String[] selectedChatArray = new String[selectedChatNames.size()];
                selectedChatArray = selectedChatNames.toArray(selectedChatArray);
                // A closed store is opened once. If it is still not open, nothing is deleted, but
                // the list is still reloaded and selection still ends.
                if (chatStore.isOpen())
                {
                    chatStore.deleteByTitles(selectedChatArray);
                }
                else
                {
                    chatStore.open();
                    if (chatStore.isOpen())
                    {
                        chatStore.deleteByTitles(selectedChatArray);
                    }
                }
                // Reloading makes the rows match the store after deletion. loadChats installs a
                // new adapter, so the notify call below goes to that new adapter.
                loadChats();
                selectionMode = false;
                deleteButton.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);
                chatAdapter.notifyDataSetChanged();
            }
        });
        deleteAllButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Delete all only marks every entry. Nothing is removed until the delete button is
                // pressed.
                for (int i = 0; i < chats.size(); i++)
                {
                    chats.get(i).hidden = true;
                }
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens the store if needed, then replaces chats with the result of getAllChats. A null result
     * shows the empty layout and leaves the previous adapter in place. An empty but non-null list
     * still hides the empty layout and installs an adapter with no rows.
     */
    public final void loadChats()
    {
        if (!chatStore.isOpen())
        {
            chatStore.open();
        }
        if (chats != null)
        {
            chats.clear();
        }
        chats = chatStore.getAllChats();
        if (chats != null)
        {
            noChatLayout.setVisibility(View.GONE);
            chatAdapter = new ChatListAdapter(this, chats, chatStore, deleteButton, deleteAllButton);
            recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
            recyclerView.setAdapter(chatAdapter);
            chatAdapter.notifyDataSetChanged();
        }
        else
        {
            noChatLayout.setVisibility(View.VISIBLE);
        }
        // The spinner is stopped in both branches, so a refresh always ends.
        refreshLayout.setRefreshing(false);
    }

    public static void refreshChats(ActivityNewChat act)
    {
        act.loadChats();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The check covers the case where the store was never opened or has already been closed.
        if (chatStore.isOpen())
        {
            chatStore.close();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading on every resume picks up chats stored while the screen was not visible.
        loadChats();
    }
}
