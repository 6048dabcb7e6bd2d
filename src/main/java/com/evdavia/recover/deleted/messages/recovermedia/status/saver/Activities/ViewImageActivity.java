/*
 * Reads an image path and a from-downloaded flag from the launching intent's extras, shows the
 * image with Glide and wires two buttons. Download has two paths. If a rewarded ad is loaded, it
 * shows that ad, and the reward callback on this activity does the copy. Otherwise it copies at
 * once, shows any loaded interstitial and starts loading a rewarded ad for the next download.
 * Share sends the file through the app's FileProvider and grants the receiving app read access.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

import app.ads.AdHelper;

import org.apache.commons.io.FileUtils;

import java.io.File;

/**
 * Shows the image whose path comes in the extras, the counterpart of PlayVideoActivity: it offers
 * sharing and, unless opened from downloaded files, a copy into RecoverMedia/Downloaded Status.
 */
public class ViewImageActivity extends AppCompatActivity implements OnUserEarnedRewardListener {
    public String imagePath;
    /**
     * False when the extra is absent, so by default the download button stays visible.
     */
    public boolean fromDownloaded;
    public File downloadDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_image_activity);
        Bundle extras = getIntent().getExtras();
        // With no extras, both fields keep their defaults: imagePath stays null and nothing is
        // loaded into the view.
        if (extras != null) {
            imagePath = extras.getString("FileToDownload");
            fromDownloaded = extras.getBoolean("isFromDownloaded");
        }
        if (imagePath != null) {
            Glide.with(this).load(imagePath).into((ImageView) findViewById(R.id.imageView));
        }

        ImageView share = findViewById(R.id.btn_share);
        ImageView buttonDownload = findViewById(R.id.btn_download);
        if (fromDownloaded) {
            buttonDownload.setVisibility(View.GONE);
        }
        // Set on every create, before any click can reach copyToDownloads.
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/RecoverMedia", "Downloaded Status");

        // As in PlayVideoActivity: with a loaded rewarded ad the copy waits for the reward.
        buttonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdHelper.rewardedAd != null) {
                    // The activity is both the host and the reward listener. The copy runs in
                    // onUserEarnedReward, and only if the user earns the reward.
                    AdHelper.rewardedAd.show(ViewImageActivity.this, ViewImageActivity.this);
                } else {
                    copyToDownloads();
                    AdHelper.showInterstitial(ViewImageActivity.this);
                    // Requests a rewarded ad so that the next download goes through the reward
                    // path.
                    AdHelper.loadRewarded(ViewImageActivity.this);
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match the provider the app declares. getUriForFile throws
                // IllegalArgumentException for a path outside that provider's configured roots.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ViewImageActivity.this, "com.evdavia.recover.deleted.messages.recovermedia.status.saver.fileprovider", new File(imagePath)));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        copyToDownloads();
        // The reward's type and amount are ignored; a fresh rewarded ad is requested for the next
        // download.
        AdHelper.loadRewarded(this);
    }

    /**
     * Copies the image into downloadDir (made if missing) and reports the outcome in a toast.
     */
    public final void copyToDownloads() {
        try {
            // Keeps the file name and overwrites an existing copy in the folder. Any exception
            // ends in the logged trace and the short error toast, including the
            // NullPointerException that a null imagePath causes.
            FileUtils.copyFileToDirectory(new File(imagePath), downloadDir);
            Toast.makeText(this, "Download Complete", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Error in Downloading File", Toast.LENGTH_SHORT).show();
        }
    }
}
