package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHelper;
import app.chat.ChatHistoryAdapter;
import app.data.chat.ChatDao;
import model.MediaEntry;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

import java.util.ArrayList;

/**
 * Screen listing the messages of one chat, looked up by the title passed in the "ChatTitle" extra.
 * In selection mode a counter and a contextual menu replace the title, and each entry's `hidden`
 * flag serves as its selected mark.
 */
public class ChatActivity extends AppCompatActivity implements View.OnLongClickListener {
    public RecyclerView recyclerView;
    public String chatTitle;
    public Toolbar toolbar;
    public TextView selectedCounter;
    public ChatHistoryAdapter adapter;
    public ChatDao chatLoader;
    public ArrayList<MediaEntry> messages;
    public ArrayList<MediaEntry> selectedMessages;
    public boolean selectionMode = false;
    public int selectedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_detail_activity);
        // Without extras, chatTitle stays null and is used as is for the toolbar title and the
        // message lookup.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chatTitle = extras.getString("ChatTitle");
        }

        toolbar = findViewById(R.id.detail_chat_toolbar);

        toolbar.setTitle(chatTitle);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While selecting, the navigation icon leaves selection mode instead of closing
                // the screen.
                if (selectionMode) {
                    exitSelection();
                } else {
                    finish();
                }
            }
        });
        selectedCounter = findViewById(R.id.selected_counter_text);
        selectedCounter.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.chat_details_recycler);
        chatLoader = new ChatDao(this);
        chatLoader.open();
        messages = new ArrayList<>();
        selectedMessages = new ArrayList<>();
        if (chatLoader != null) {
            messages = chatLoader.getMessages(chatTitle);
        }
        // The adapter is built after the load so it gets the loaded list, not the empty
        // placeholder.
        adapter = new ChatHistoryAdapter(this, this, messages, chatLoader);
        // Orientation 1 is vertical, and false keeps the non-reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.setAdapter(adapter);
        // Mode 0 is private. The preferences file is named after the app_name string.
        SharedPreferences sharedPreferences = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
        // The banner is shown only while both stored flags are empty
        if (sharedPreferences.getString("TransactionDetailsOffile", "").equalsIgnoreCase("")
                && sharedPreferences.getString("wmrofflinegames", "").equalsIgnoreCase("")) {
            AdHelper.addBanner(this,
                    (RelativeLayout) findViewById(R.id.chat_detial_adView));
        }
    }

    /**
     * Clearing the menu hides delete and select-all, so they are reachable only in selection mode.
     */
    public final void exitSelection() {
        toolbar.getMenu().clear();
        selectionMode = false;
        toolbar.setTitle(chatTitle);
        selectedCount = 0;
        selectedCounter.setVisibility(View.GONE);
        setAllSelected(false);
        adapter.notifyDataSetChanged();

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // deleteItems must run before exitSelection, which empties selectedMessages.
            case R.id.action_delete:
                adapter.deleteItems(selectedMessages);
                exitSelection();
                break;
            case R.id.action_select_all:
                setAllSelected(true);
                break;

        }

        return true;
    }


    /**
     * Marks or unmarks every entry. Selecting all starts from an empty selectedMessages, so no
     * entry is held twice. On an empty list the loop body never runs, so the counter keeps its
     * previous state.
     */
    public final void setAllSelected(boolean selectAll) {
        if (selectAll) {
            selectedMessages.clear();
            for (int i = 0; i <= messages.size() - 1; i++) {
                messages.get(i).hidden = true;
                selectedMessages.add(messages.get(i));
                selectedCount = messages.size();
                updateCounter();
            }


        } else {
            for (int i = 0; i <= messages.size() - 1; i++) {
                messages.get(i).hidden = false;
                selectedMessages.clear();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing outside selection mode. Flips one row while keeping selectedMessages,
     * selectedCount and the row's mark in step. position must be a valid index into messages.
     */
    public void toggleSelection(final int position) {
        if (selectionMode) {
            if (!messages.get(position).hidden) {
                selectedMessages.add(messages.get(position));
                selectedCount = selectedCount + 1;
                updateCounter();
                messages.get(position).hidden = true;
                adapter.notifyItemRangeChanged(position, 1);
            } else {
                selectedMessages.remove(messages.get(position));
                selectedCount = selectedCount - 1;
                updateCounter();
                messages.get(position).hidden = false;
                adapter.notifyItemRangeChanged(position, 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Enters selection mode and flips the pressed row the same way toggleSelection does. The title
     * is blanked so the counter stands in for it.
     */
    public void startSelection(int position) {
        toolbar.getMenu().clear();
        toolbar.setTitle("");
        toolbar.inflateMenu(R.menu.chat_detail_contextual_menu);
        selectionMode = true;

        if (!messages.get(position).hidden) {
            selectedMessages.add(messages.get(position));
            selectedCount = selectedCount + 1;
            updateCounter();
            messages.get(position).hidden = true;

            adapter.notifyItemRangeChanged(position, 1);
        } else {
            selectedMessages.remove(messages.get(position));
            selectedCount = selectedCount - 1;
            updateCounter();
            messages.get(position).hidden = false;

            adapter.notifyItemRangeChanged(position, 1);
        }
        adapter.notifyDataSetChanged();
        selectedCounter.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatLoader.isOpen()) {
            chatLoader.close();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    public final void updateCounter() {
        selectedCounter.setVisibility(View.VISIBLE);
        // With 3 rows selected this reads "3 Selected".
        selectedCounter.setText(selectedCount + " Selected");
    }
}
