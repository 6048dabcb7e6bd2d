/*
 * Shows two lists: status files found in a status folder on external storage, in a horizontal list
 * backed by StatusAdapter, and files saved under "Downloaded Status", in a three-column grid
 * backed by DownloadedAdapter. loadStatuses runs in onCreate, on every resume and on
 * pull-to-refresh. It checks storage permission, fills statusItems and then calls loadDownloaded.
 * Two static flags track selection: selectionMode decides what back does, and selectionActive
 * keeps the delete button visible through a reload. Deletion goes through a confirmation dialog.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

import app.ads.AdHelper;
import app.chat.DownloadedAdapter;
import app.chat.StatusAdapter;
import app.dialog.ClearStatusClickListener;
import app.dialog.DeleteFilesClickListener;
import model.NameFlag;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ActivityNewStatus extends AppCompatActivity
{
    /**
     * Both flags are static and shared by all instances. selectionActive must be false before
     * loadDownloaded runs, or the delete button stays visible.
     */
    public static boolean selectionMode = false, selectionActive = false;
    public RecyclerView statusRecycler, downloadedRecycler;
    public StatusAdapter statusAdapter;
    public DownloadedAdapter downloadedAdapter;
    public ArrayList<NameFlag> statusItems, downloadedItems;
    /**
     * The arrays keep their last listing between calls. A status folder that is missing does not
     * reset statusFiles.
     */
    public File[] statusFiles, downloadedFiles;
    public SwipeRefreshLayout refreshLayout;
    public Context context;
    public FloatingActionButton deleteFab;
    public LinearLayout noDownloadedLayout, noStatusLayout;

    @Override
    @SuppressLint("RestrictedApi")
    public void onBackPressed()
    {
        // selectionActive is cleared first so that loadDownloaded hides the button and rebuilds
        // the grid without any marks. selectionMode is then cleared and the button is hidden.
        if (selectionMode)
        {
            selectionActive = false;
            loadDownloaded();
            selectionMode = false;
            deleteFab.setVisibility(View.GONE);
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
        setContentView(R.layout.activity_new_status);
        context = this;
        statusRecycler = findViewById(R.id.available_recycler);
        downloadedRecycler = findViewById(R.id.downloaded_recycler);
        deleteFab = findViewById(R.id.downloaded_status_delete);
        refreshLayout = findViewById(R.id.status_refresh);
        Toolbar toolbar = findViewById(R.id.statusToolbar);
        toolbar.setTitle("Status Saver");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The toolbar arrow mirrors onBackPressed, except that outside selection it calls finish
        // directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            @SuppressLint("RestrictedApi")
            public void onClick(View v)
            {
                if (selectionMode)
                {
                    selectionActive = false;
                    loadDownloaded();
                    selectionMode = false;
                    deleteFab.setVisibility(View.GONE);
                }
                else
                {
                    finish();
                }
            }
        });
        noDownloadedLayout = findViewById( R.id.no_downloaded);
        noStatusLayout = findViewById( R.id.no_status);
        // Both empty layouts stay hidden until a load decides which ones to show.
        noStatusLayout.setVisibility(View.GONE);
        noDownloadedLayout.setVisibility(View.GONE);
        downloadedItems = new ArrayList<>();
        statusItems = new ArrayList<>();
        // This runs before the refresh listener is set. onResume calls loadStatuses again, so a
        // first open loads twice.
        loadStatuses();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Pull-to-refresh goes through the static refreshStatuses. loadStatuses stops the
                // spinner on both of its paths.
                refreshStatuses(ActivityNewStatus.this);
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        SharedPreferences prefs = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        prefs.edit();
        if (prefs.getString("TransactionDetailsOffile", "").equalsIgnoreCase("") && prefs.getString("wmrofflinegames", "").equalsIgnoreCase(""))

        {
            RelativeLayout relativeLayout;
            relativeLayout = findViewById(R.id.status_add);
            AdHelper.addBanner(ActivityNewStatus.this, relativeLayout);
        }
        deleteFab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                File[] files = new File[1];
                // The dialog uses context, which was set to this activity at the start of
                // onCreate.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Delete");
                builder.setMessage("Do you want to delete");
                // Yes is handled by DeleteFilesClickListener and No by ClearStatusClickListener,
                // and both are given this activity.
                builder.setPositiveButton("Yes", new DeleteFilesClickListener(ActivityNewStatus.this, files));
                builder.setNegativeButton("No", new ClearStatusClickListener(ActivityNewStatus.this));
                builder.create();
                builder.create().show();
            }
        });
    }

    /**
     * Rebuilds the downloaded grid from the "Downloaded Status" folder, newest first. loadStatuses
     * calls it on every permitted load, and back and the toolbar arrow call it to drop selection.
     */
    @SuppressLint("RestrictedApi")
    public final void loadDownloaded()
    {
        downloadedItems.clear();
        // A reload made while a selection is active leaves the delete button as it is.
        if (!selectionActive)
        {
            deleteFab.setVisibility(View.GONE);
        }
        File downloadedDirectory;
        // The folder is the external storage root plus /RecoverMedia/Downloaded Status. mkdir
        // creates only the last folder, not a missing parent.
        downloadedDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/RecoverMedia", "Downloaded Status");
        if (downloadedDirectory.exists())
        {
            downloadedFiles = downloadedDirectory.listFiles();
            if (downloadedFiles != null)
            {
                Arrays.sort(downloadedFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
        }
        else
        {
            downloadedDirectory.mkdir();
        }
        // If the folder is missing, the downloadedFiles from an earlier call is reused.
        if (downloadedFiles != null && downloadedFiles.length > 0)
        {
            for (int i = 0; i <= downloadedFiles.length - 1; i++)
            {
                // Zero-length files are skipped. For .mp4 the second NameFlag argument is true:
                // clip.mp4 gives (path, true, false) and pic.jpg gives (path, false, false). The
                // match is case-sensitive.
                if (downloadedFiles[i].length() > 0)
                {
                    if (downloadedFiles[i].toString().endsWith(".mp4"))
                    {
                        downloadedItems.add(new NameFlag(downloadedFiles[i].toString(), true, false));
                    }
                    else
                    {
                        downloadedItems.add(new NameFlag(downloadedFiles[i].toString(), false, false));
                    }
                }
            }
            noDownloadedLayout.setVisibility(View.GONE);
            // Each load creates a new adapter, which is also given deleteFab.
            downloadedAdapter = new DownloadedAdapter(context, downloadedItems, deleteFab);
            downloadedRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            downloadedRecycler.setAdapter(downloadedAdapter);
            downloadedAdapter.notifyDataSetChanged();
        }
        else
        {
            // When there are no files, the previous adapter stays attached.
            noDownloadedLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void loadStatuses()
    {
        // Permission is requested only when both READ and WRITE are denied. If either is granted,
        // the folders are read. After a request, nothing loads on this call and the spinner is
        // stopped. The result comes back under request code 12.
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
        {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
            refreshLayout.setRefreshing(false);
        }
        else
        {
            statusItems.clear();
            File directory;
            // SDK_INT above 29 means API 30 and later, which read the folder under Android/media.
            // Earlier versions read the folder under the storage root.
            if (Build.VERSION.SDK_INT > 29)
            {
                directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
            }
            else
            {
                directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses");
            }
            if (directory.exists())
            {
                statusFiles = directory.listFiles();
                if (statusFiles != null)
                {
                    Arrays.sort(statusFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                }
            }
            // If the folder does not exist, the statusFiles from an earlier call is used again.
            if (statusFiles != null && statusFiles.length > 0)
            {
                for (int i = 0; i <= statusFiles.length - 1; i++)
                {
                    if (statusFiles[i].length() > 0)
                    {
                        if (statusFiles[i].toString().endsWith(".mp4"))
                        {
                            // Two-argument NameFlag, with true for names ending in .mp4.
                            statusItems.add(new NameFlag(statusFiles[i].toString(), true));
                        }
                        else
                        {
                            statusItems.add(new NameFlag(statusFiles[i].toString(), false));
                        }
                    }
                }
                noStatusLayout.setVisibility(View.GONE);
                statusAdapter = new StatusAdapter(context, statusItems);
                // Orientation 0 is the horizontal constant, so statuses scroll sideways while the
                // downloaded files use a grid.
                statusRecycler.setLayoutManager(new LinearLayoutManager(0, false));
                statusRecycler.setAdapter(statusAdapter);
                statusAdapter.notifyDataSetChanged();
            }
            else
            {
                noStatusLayout.setVisibility(View.VISIBLE);
            }
            // The downloaded grid is reloaded after the statuses on every permitted call, so one
            // refresh updates both lists.
            loadDownloaded();
            refreshLayout.setRefreshing(false);
        }
    }

    public static void refreshStatuses(ActivityNewStatus act)
    {
        act.loadStatuses();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading on resume also runs the permission check again, for example after the user
        // returns from the permission prompt.
        loadStatuses();
    }
}
