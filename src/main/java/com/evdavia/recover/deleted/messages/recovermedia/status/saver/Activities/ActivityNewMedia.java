/*
 * Lists the files in a "Downloaded Media" folder on external storage, newest first, and lets the
 * user delete the selected ones. loadMedia runs on resume and on pull-to-refresh. It rebuilds
 * mediaItems as ConfigEntry objects tagged by file extension and hands them, with the two delete
 * buttons, to a fresh MediaAdapter. An entry counts as selected when its selected field is true,
 * and the static selectionMode flag says whether the screen is in that state. Back, the toolbar
 * arrow and the delete button leave selection by reloading and hiding both buttons.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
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
import app.chat.MediaAdapter;
import model.ConfigEntry;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ActivityNewMedia extends AppCompatActivity
{
    /**
     * This flag is static, so every instance of this screen shares it. In this class it is only
     * cleared, by back, the toolbar arrow and delete.
     */
    public static boolean selectionMode = false;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public Button deleteButton, deleteAllButton;
    public LinearLayout noMediaLayout;
    public ArrayList<ConfigEntry> mediaItems;
    /**
     * Starts as an empty array so the length check in loadMedia works before any listing. It keeps
     * its last listing between calls, and a missing folder does not reset it.
     */
    public File[] mediaFiles = new File[0];
    public MediaAdapter mediaAdapter;
    /**
     * Set to this in onCreate and passed to each new MediaAdapter.
     */
    public Context context;

    @Override
    public void onBackPressed()
    {
        // Reloading rebuilds the items and clears every selected mark before the buttons are
        // hidden.
        if (selectionMode)
        {
            loadMedia();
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
        setContentView(R.layout.activity_new_media);
        noMediaLayout = findViewById(R.id.no_media);
        Toolbar toolbar = findViewById(R.id.mediaToolbar);
        toolbar.setTitle("Media Recovery");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The toolbar arrow mirrors onBackPressed, except that outside selection it calls finish
        // directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (selectionMode)
                {
                    loadMedia();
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
        recyclerView = findViewById(R.id.recyclerMedia);
        deleteButton = findViewById(R.id.media_delete);
        deleteAllButton = findViewById(R.id.btnDeleteAllMedia);
        refreshLayout = findViewById( R.id.refreshMedia );
        context = this;
        mediaItems = new ArrayList<>();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Pull-to-refresh goes through the static refreshMedia. loadMedia stops the
                // spinner when it finishes.
                refreshMedia(ActivityNewMedia.this);
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        SharedPreferences prefs = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        prefs.edit();
        if (prefs.getString("TransactionDetailsOffile", "").equalsIgnoreCase("") && prefs.getString("wmrofflinegames", "").equalsIgnoreCase(""))

        {
            RelativeLayout relativeLayout;
            relativeLayout = findViewById(R.id.media_add);
            AdHelper.addBanner(ActivityNewMedia.this, relativeLayout);
        }
        deleteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Entries with selected set are the selection. Their path is used as the file
                // path, and files that no longer exist are skipped.
                for (int i = 0; i <= mediaItems.size() -1; i++)
                {
                    if (mediaItems.get(i).selected)
                    {
                        File file = new File(mediaItems.get(i).path);
                        if (file.exists())
                        {
                            file.delete();
                        }
                    }
                }
                // Reloading drops the deleted files from the list and installs a new adapter.
                // Selection then ends and both buttons are hidden.
                loadMedia();
                selectionMode = false;
                deleteButton.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);
            }
        });
        deleteAllButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Delete all only marks every entry and redraws the list. The files are removed
                // only when the delete button is pressed.
                for (int i = 0; i < mediaItems.size(); i++)
                {
                    mediaItems.get(i).selected = true;
                }
                mediaAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds mediaItems from the folder listing each time it is called. Clearing first means a
     * call that finds no files leaves the list empty.
     */
    public final void loadMedia()
    {
        mediaItems.clear();
        File directory;
        // The folder is the external storage root plus /RecoverMedia/Downloaded Media. mkdir
        // creates only the last folder, not a missing RecoverMedia parent.
        directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/RecoverMedia", "Downloaded Media");
        if (directory.exists())
        {
            mediaFiles = directory.listFiles();
            if (mediaFiles != null && mediaFiles.length > 0)
            {
                // LASTMODIFIED_REVERSE puts the newest file first. For example, files last
                // modified at times 5 and 9 come out in the order 9, 5.
                Arrays.sort(mediaFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
        }
        else
        {
            directory.mkdir();
        }
        if (mediaFiles != null && mediaFiles.length > 0)
        {
            for (int i = 0; i <= mediaFiles.length - 1; i++)
            {
                String fileName = mediaFiles[i].toString();
                // Zero-length files are skipped and get no row.
                if (mediaFiles[i].length() > 0)
                {
                    if (fileName.endsWith(".mp4"))
                    {
                        // The extension decides which boolean constructor arguments are true: the
                        // first for .mp4, the second for .mp3 or .ogg, the third for the image
                        // extensions, the fourth for .webp, and the fourth and fifth for anything
                        // else. The match is case-sensitive, so "a.JPG" falls into the last case.
                        mediaItems.add(new ConfigEntry(mediaFiles[i].getAbsolutePath(), mediaFiles[i].getName(), true, false, false, false, false, false, false));
                    }
                    else if (fileName.endsWith(".mp3") || fileName.endsWith(".ogg"))
                    {
                        mediaItems.add(new ConfigEntry(mediaFiles[i].getAbsolutePath(), mediaFiles[i].getName(), false, true, false, false, false, false, false));
                    }
                    else if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".gif"))
                    {
                        mediaItems.add(new ConfigEntry(mediaFiles[i].getAbsolutePath(), mediaFiles[i].getName(), false, false, true, false, false, false, false));
                    }
                    else if (fileName.endsWith(".webp"))
                    {
                        mediaItems.add(new ConfigEntry(mediaFiles[i].getAbsolutePath(), mediaFiles[i].getName(), false, false, false, true, false, false, false));
                    }
                    else
                    {
                        mediaItems.add(new ConfigEntry(mediaFiles[i].getAbsolutePath(), mediaFiles[i].getName(), false, false, false, true, true, false, false));
                    }
                }
            }
            // The empty layout is hidden whenever the listing had files, even if all of them were
            // zero length and no rows were added.
            noMediaLayout.setVisibility(View.GONE);
            mediaAdapter = new MediaAdapter(context, mediaItems, deleteButton, deleteAllButton);
            recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
            recyclerView.setAdapter(mediaAdapter);
            mediaAdapter.notifyDataSetChanged();
        }
        else
        {
            noMediaLayout.setVisibility(View.VISIBLE);
            // mediaItems is now empty: the list drops the rows it showed.
            if (mediaAdapter != null)
            {
                mediaAdapter.notifyDataSetChanged();
            }
        }
        // The spinner is stopped on both paths.
        refreshLayout.setRefreshing(false);
    }

    public static void refreshMedia(ActivityNewMedia act)
    {
        act.loadMedia();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading on every resume shows files saved or removed while the screen was away.
        loadMedia();
    }
}
