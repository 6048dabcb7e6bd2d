/*
 * Plays one video file and offers to save or share it. onCreate reads the path and a downloaded
 * flag from the intent extras, starts playback with media controls, hides the download button for
 * already-downloaded files, and fixes the target folder RecoverMedia/Downloaded Status. A download
 * tap either shows a loaded rewarded ad, whose reward callback performs the copy, or copies at
 * once and then shows an interstitial. Both paths end by calling AdHelper.loadRewarded.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

import app.ads.AdHelper;

import org.apache.commons.io.FileUtils;

import java.io.File;

public class PlayVideoActivity extends AppCompatActivity implements OnUserEarnedRewardListener {
    /**
     * Comes from the "FileToDownload" extra. It stays null when there are no extras, and playback
     * is then skipped.
     */
    public String videoPath;
    /**
     * From the "isFromDownloaded" extra. It defaults to false when there are no extras or the key
     * is absent.
     */
    public boolean fromDownloaded;
    /**
     * The same Downloaded Status folder that MainActivity creates under RecoverMedia.
     */
    public File downloadDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play_activity);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoPath = extras.getString("FileToDownload");
            fromDownloaded = extras.getBoolean("isFromDownloaded");
        }

        VideoView videoView = findViewById(R.id.play_video);
        if (videoPath != null) {

            videoView.setVideoPath(videoPath);
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            mediaController.setMediaPlayer(videoView);
            videoView.setMediaController(mediaController);
            videoView.start();
        }

        ImageView share = findViewById(R.id.btn_share);
        ImageView buttonDownload = findViewById(R.id.btn_download);
        if (fromDownloaded) {
            buttonDownload.setVisibility(View.GONE);
        }
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/RecoverMedia", "Downloaded Status");

        buttonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When AdHelper.rewardedAd is non-null, the copy waits for onUserEarnedReward.
                // Otherwise it happens at once.
                if (AdHelper.rewardedAd != null) {
                    // This activity is passed as the reward listener, so the copy runs in
                    // onUserEarnedReward only if the reward is earned.
                    AdHelper.rewardedAd.show(PlayVideoActivity.this, PlayVideoActivity.this);
                } else {
                    startDownload(PlayVideoActivity.this);
                    AdHelper.showInterstitial(PlayVideoActivity.this);
                    AdHelper.loadRewarded(PlayVideoActivity.this);
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                Uri val;
                // From API 23 on, the file is shared as a content URI through the FileProvider
                // with this authority, which must match a declared provider. Older versions share
                // a plain file URI.
                if (Build.VERSION.SDK_INT >= 23) {
                    File finalVideo = new File(videoPath);
                    val = FileProvider.getUriForFile(PlayVideoActivity.this, "com.evdavia.recover.deleted.messages.recovermedia.status.saver.fileprovider", finalVideo);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    val = Uri.fromFile(new File(videoPath));
                }
                // The read-grant flag lets the receiving app open the URI. The generic video type
                // lets any video-capable target appear.
                intent.setType("video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, val);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Reloads after the copy so the next download tap can show a fresh rewarded ad.
        copyToDownloads();
        AdHelper.loadRewarded(this);
    }

    /**
     * Static entry point into copyToDownloads for the non-reward path.
     */
    public static void startDownload(PlayVideoActivity playVideoActivity) {
        playVideoActivity.copyToDownloads();
    }

    /**
     * Copies only when downloadDir is set, and creates the folder and its parents first if
     * missing. Any exception, including from a null videoPath, shows the error toast instead of
     * the completion toast.
     */
    public final void copyToDownloads() {
        try {

            if (downloadDir != null) {
                if (!downloadDir.exists()) {
                    if (downloadDir.mkdirs()) {
                        // The copy goes into the folder under the source file's own name.
                        FileUtils.copyFileToDirectory(new File(videoPath), downloadDir);
                    }
                } else {
                    FileUtils.copyFileToDirectory(new File(videoPath), downloadDir);
                }
            }
            Toast.makeText(this, "Download Complete", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Error in Downloading File", Toast.LENGTH_SHORT).show();
        }
    }
}
