/*
 * Runs the app's home screen. onCreate does the setup in order: purchase verification wiring,
 * storage permission requests, the RecoverMedia folders, a delayed start of ServiceMediaListener,
 * ads (only for users with no stored purchase), the ChatDao connection, the drawer, the feature
 * buttons, and an install-referrer connection. The prefs, bannerAd and manager fields are set in
 * onCreate and read again by later lifecycle callbacks, so they must be assigned before onPause,
 * onResume or onDestroy can use them. The back key goes through the drawer or showExitDialog, and
 * the activity finishes only from that dialog's Yes button.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Services.ServiceMediaListener;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.ActivityRemoveAds;

import app.ads.AdHelper;
import app.billing.PurchasePreferences;
import app.billing.data.model.VerificationResult;
import app.billing.viewmodel.PurchaseViewModel;
import app.data.chat.ChatDao;
import app.dialog.AdEventListener;
import app.dialog.ConfirmActionListener;
import app.dialog.DismissClickListener;
import app.dialog.RestartServiceClickListener;

import java.io.File;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Created in onCreate before the verification observer and the ad check, because both read it.
     */
    public PurchasePreferences prefs;
    /**
     * Scoped to this activity by ViewModelProvider. Its verification LiveData drives the observer
     * registered in onCreate.
     */
    public PurchaseViewModel viewModel;
    /**
     * Stays null when the user has a stored purchase, because addBanner is then never called.
     * onPause, onResume and onDestroy check for null before using it.
     */
    public AdView bannerAd;
    /**
     * Assigned only inside showExitDialog, and only when both purchase keys read back as empty.
     */
    public AdView exitAdView;
    public DrawerLayout drawer;
    public ImageView btnChat,btnMedia, btnStatus,btnShare,btnFacebook,btnInstagram;
    /**
     * Opened in onCreate and closed in onDestroy when isOpen still reports true.
     */
    public ChatDao manager;
    /**
     * Asks the connected client for the referrer details and copies the referrer URL, click time,
     * install-begin time and instant flag into locals. A RemoteException takes the early-return
     * path, so endConnection runs exactly once on either path.
     */
    public final void readReferrerDetails(final InstallReferrerClient referrerClient) {
        ReferrerDetails response = null;
        try {
            response = referrerClient.getInstallReferrer();
        } catch (RemoteException e) {
            e.printStackTrace();
            // No details to read: the connection is still released.
            referrerClient.endConnection();
            return;
        }

        final String referrerUrl = response.getInstallReferrer();
        final long referrerClickTime = response.getReferrerClickTimestampSeconds();
        final long appInstallTime = response.getInstallBeginTimestampSeconds();
        final boolean instantExperienceLaunched = response.getGooglePlayInstantParam();

        referrerClient.endConnection();
    }

    // Entry point for the referrer state listener once the connection is set up.
    public static void handleReferrerDetails(MainActivity activity, InstallReferrerClient referrerClient) {
        activity.readReferrerDetails(referrerClient);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before any findViewById below, otherwise those lookups return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        prefs = new PurchasePreferences(this);

        viewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        // The Observer is raw, so the value arrives as Object and is cast to VerificationResult. A
        // null value changes nothing. A verified result stores the package name as both purchase
        // and transaction details. An unverified one writes empty strings to both keys, which the
        // ad check below treats as "no purchase".
        viewModel.getVerificationResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                VerificationResult verificationResult = (VerificationResult) o;
                if (verificationResult != null) {
                    if (verificationResult.verified) {
                        prefs.setTransactionDetails(getPackageName());
                        prefs.setPurchaseDetails(getPackageName());
                    } else {
                        // showExitDialog reads keys with these same two names from the
                        // SharedPreferences file named by the app_name string.
                        prefs.editor.putString("wmrofflinegames", "").commit();
                        prefs.editor.putString("TransactionDetailsOffile", "").commit();
                    }
                }
            }
        });

        // A request with code 12 goes out only when both permissions are missing and at least one
        // of them has no rationale to show. Example: write denied, read denied, and the rationale
        // is due for write but not for read gives true || false, so the request is made.
        if (ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") || !ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        12);
            }
        }


        // mkdir creates only the last path element, so the RecoverMedia root must exist before its
        // three subfolders below. A false return from mkdir is ignored, so a failed create is not
        // reported.
        File rootPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/RecoverMedia");
        if (!rootPath.exists()) {
            rootPath.mkdir();
        }

        File downloadedStatusPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/RecoverMedia", "Downloaded Status");
        if (!downloadedStatusPath.exists()) {
            downloadedStatusPath.mkdir();
        }

        String backupPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/RecoverMedia/Backup Media";
        String downloadedPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/RecoverMedia/Downloaded Media";

        File backupFile = new File(backupPath);
        if (!backupFile.exists()) {
            backupFile.mkdir();
        }

        File downloadedFile = new File(downloadedPath);
        if (!downloadedFile.exists()) {
            downloadedFile.mkdir();
        }
        // The no-argument Handler posts to the main thread's looper. The service therefore starts
        // about 2000 ms after onCreate, on the main thread.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                startService(new Intent(getBaseContext(), ServiceMediaListener.class));
            }
        };
        handler.postDelayed(runnable, 2000);

        // Ads load only when both purchase details and transaction details are empty strings. Any
        // non-empty value in either one skips every ad setup in this block.
        if (prefs.getPurchaseDetails().equalsIgnoreCase("")) {
            if (prefs.getTransactionDetails().equalsIgnoreCase("")) {
                MobileAds.initialize(this, new AdEventListener(this));
                AdHelper.loadInterstitial(this);
                bannerAd = AdHelper.addBanner(this, (RelativeLayout) findViewById(R.id.ll_adview));

                FrameLayout adContainerView = findViewById(R.id.adaptive_banner);
                // The adaptive banner lives in a static AdHelper field and is tied to this
                // activity's context. onDestroy compares that context against this activity before
                // releasing it.
                AdHelper.adaptiveBanner = new AdView(this);
                AdHelper.adaptiveBanner.setAdUnitId(getResources().getString(R.string.adaptive_banner));
                adContainerView.addView(AdHelper.adaptiveBanner);
                AdRequest adRequest = new AdRequest.Builder().build();
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Width in dp is pixels divided by density, truncated by the cast. Example: 1080
                // px at density 2.75 gives 392.7, stored as 392.
                int adWidth = (int) (widthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MainActivity.this, adWidth);
                AdHelper.adaptiveBanner.setAdSize(adSize);
                AdHelper.adaptiveBanner.loadAd(adRequest);
                AdHelper.loadRewarded(this);
            }
        }
        manager = new ChatDao(this);
        // The connection stays open for the activity's lifetime and is closed in onDestroy.
        manager.open();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);


        // Ties the toolbar's navigation button to opening and closing the drawer. The two strings
        // are accessibility descriptions for those two actions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        // Sync the drawer indicator with the current drawer state.
        toggle.syncState();
        // Each feature button starts its screen and then calls AdHelper.showInterstitial with this
        // activity.
        btnChat = (ImageView) findViewById(R.id.btnChat);
        btnMedia = (ImageView) findViewById(R.id.btnMedia);
        btnStatus = (ImageView) findViewById(R.id.btnStatus);
        btnShare= (ImageView) findViewById(R.id.btnShare);
        btnFacebook= (ImageView) findViewById(R.id.btnFacebook);
        btnInstagram= (ImageView) findViewById(R.id.btnInstagram);

        btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,ActivityForFacebookChat.class);
                startActivity(intent);
                AdHelper.showInterstitial(MainActivity.this);

            }
        });
        btnInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,ActivityForInstagramChat.class);
                startActivity(intent);
                AdHelper.showInterstitial(MainActivity.this);

            }
        });
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,ActivityNewChat.class);
                startActivity(intent);
                AdHelper.showInterstitial(MainActivity.this);

            }
        });
        btnMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,ActivityNewMedia.class);
                startActivity(intent);
                AdHelper.showInterstitial(MainActivity.this);

            }
        });
        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,ActivityNewStatus.class);
                startActivity(intent);
                AdHelper.showInterstitial(MainActivity.this);

            }
        });

        // Remove-ads starts its screen without the AdHelper.showInterstitial call the other buttons
        // make.
        findViewById(R.id.remove_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ActivityRemoveAds.class));
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,ActivityDirectChat.class);
                startActivity(intent);
                AdHelper.showInterstitial(MainActivity.this);

            }
        });
        // Repeats the both-missing check without the rationale condition, so a second request with
        // code 12 can follow the first.
        if (ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    12);
        }

        // The connection is set up asynchronously. ConfirmActionListener receives this activity
        // and the client, and handleReferrerDetails is the path into readReferrerDetails.
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new ConfirmActionListener(this,referrerClient));

    }

    /**
     * Shows the dialog first and then wires its buttons; this works because the buttons are
     * already in the inflated layout. Tapping outside or No only dismisses. Yes dismisses and
     * finishes the activity. Rate-us opens this app's store page when an activity can handle it,
     * then dismisses.
     */
    public void showExitDialog() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            final View customLayout = LayoutInflater.from(MainActivity.this).inflate(R.layout.exit_dialog, null);
            builder.setView(customLayout);
            builder.setCancelable(true);
            final AlertDialog dialog = builder.create();
            dialog.show();

            customLayout.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            customLayout.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    MainActivity.this.finish();
                }
            });

            customLayout.findViewById(R.id.btn_rate_us).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getPackageName();
                    Uri launchUri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);

                    Intent intent= new Intent(Intent.ACTION_VIEW,launchUri);
                    // resolveActivity returns null when no installed app handles the view intent,
                    // and the startActivity call is then skipped.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    dialog.dismiss();

                }
            });

            // This local prefs hides the prefs field. It is the SharedPreferences file named by
            // the app_name string, opened in private mode.
            SharedPreferences prefs = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
            prefs.edit();
            String transactionDetails = prefs.getString("TransactionDetailsOffile", "");
            String WMRPaypal = prefs.getString("wmrofflinegames" , "");
            // The exit ad loads only when both stored values are empty, the same rule the onCreate
            // ad check applies to its own pair of values.
            if (transactionDetails.equalsIgnoreCase("") && WMRPaypal.equalsIgnoreCase("")) {
                exitAdView = (AdView) customLayout.findViewById(R.id.exit_adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                exitAdView.loadAd(adRequest);
                // The ad view becomes visible only after a successful load. A failed load leaves
                // it in its layout-defined visibility.
                exitAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        exitAdView.setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent i;
        switch (menuItem.getItemId()) {

            case R.id.action_share_app:
                try {
                    // Sends a plain-text store link for this package through a chooser. An
                    // exception while starting it shows a short toast instead.
                    String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "App");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share App"));

                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "can not share App", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.action_more_app:
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The developer page opens only when some app can resolve the view intent;
                // otherwise nothing happens.
                if (goToMarket.resolveActivity(getPackageManager()) != null) {
                    startActivity(goToMarket);
                }
                break;


            case R.id.action_privacy:
                i = new Intent(MainActivity.this, PrivacyPoilcy.class);
                startActivity(i);
                break;

            case R.id.action_problem:
                i = new Intent(MainActivity.this, ActivityHelp.class);
                startActivity(i);


                break;
            case R.id.reset_service:
                // Yes is handled by RestartServiceClickListener and No by DismissClickListener,
                // each given this activity.
                final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Reset");
                builder.setMessage("Do you want to Reset service ?");
                builder.setPositiveButton("Yes", new RestartServiceClickListener(MainActivity.this));
                builder.setNegativeButton("No", new DismissClickListener(MainActivity.this));
                builder.create();
                builder.show();


                break;

        }
        return true;
    }
    @Override
    public void onBackPressed() {
        // The exit dialog shows only while the drawer is closed. The activity finishes only
        // through the dialog's Yes button.
        if (drawer.isDrawerOpen(Gravity.START))
            drawer.closeDrawer(Gravity.LEFT);
        else
            showExitDialog();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the main menu into the toolbar. Returning true makes it visible.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // The adaptive banner is kept in a static field: released with the screen that made it.
        if (AdHelper.adaptiveBanner != null && AdHelper.adaptiveBanner.getContext() == this) {
            AdHelper.adaptiveBanner.destroy();
            AdHelper.adaptiveBanner = null;
        }
        super.onDestroy();
        if (manager.isOpen()) {
            manager.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_settings:
                Intent settingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                startActivity(settingsIntent);
                break;
            case R.id.action_help:
                Intent intent = new Intent(MainActivity.this,ActivityHelp.class);
                startActivity(intent);
                break;

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        if (bannerAd != null) {
            bannerAd.resume();
        }
        super.onResume();
    }

}
