/*
 * Shows ConfigEntry files in one of three row layouts, chosen per entry by its flags. Audio rows
 * show a duration read from the file's metadata. Image and video rows show a Glide thumbnail, with
 * a play icon for .mp4 names. Document rows show the name and its extension. Taps open each kind:
 * videos in PlayVideoActivity, images in ViewImageActivity, documents through an ACTION_VIEW
 * intent, and audio through the play icon. A long press on any layout makes every entry
 * selectable, sets ActivityNewMedia.selectionMode and shows the two buttons; after that the
 * checkboxes write each entry's selected flag. Files are handed to other apps as FileProvider
 * content URIs on Android N and later, and as file URIs before that.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ActivityNewMedia;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.PlayVideoActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.ViewImageActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;
import model.ConfigEntry;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Held by reference; the checkbox and long-press listeners write selected and selectable
     * straight into these entries.
     */
    public ArrayList<ConfigEntry> items;
    public Button actionButton;
    public Button secondActionButton;

    /**
     * Read with no null check, so items must be non-null.
     */
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MediaViewHolder){
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            // An entry uses one of three layouts: audio; otherwise video/image unless it is a
            // document. Each branch shows its own layout and hides
            // the other two, so a recycled holder switches cleanly.
            if(items.get(position).audio){
                mediaViewHolder.audioModel.setVisibility(View.VISIBLE);
                mediaViewHolder.videoModel.setVisibility(View.GONE);
                mediaViewHolder.documentModel.setVisibility(View.GONE);
                mediaViewHolder.audioName.setText(items.get(position).name);
                // For audio entries, path is parsed as the source URI and name is shown.
                Uri uri = Uri.parse(items.get(position).path);
                // The retriever opens the source each time an audio row is bound, on the thread
                // doing the binding, and it is released before the result is parsed.
                MediaMetadataRetriever mediaPlayer = new MediaMetadataRetriever();
                mediaPlayer.setDataSource(context, uri);
                // METADATA_KEY_DURATION is a millisecond count returned as a string. If the source
                // reports none, extractMetadata gives null and the duration shows as 00:00.
                String durationText = mediaPlayer.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // release() is declared to throw IOException, so the call must be caught;
                // durationText was already read before it.
                try {
                    mediaPlayer.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Worked example: "125000" gives 125 seconds, so ms = 125 % 60 = 5 and the minutes
                // are 2, shown as 02:05. Minutes do not wrap into hours, so 3725000 shows as
                // 62:05. ms holds seconds, not milliseconds.
                int duration = durationText == null ? 0 : Integer.parseInt(durationText);
                long ms = TimeUnit.MILLISECONDS.toSeconds(duration)%60;
                String mm = String.format("%02d",TimeUnit.MILLISECONDS.toMinutes(duration));
                mm=mm+":"+String.format("%02d",ms);
                mediaViewHolder.audioDuration.setText(mm);
            }else if(!items.get(position).document){
                mediaViewHolder.videoModel.setVisibility(View.VISIBLE);
                mediaViewHolder.audioModel.setVisibility(View.GONE);
                mediaViewHolder.documentModel.setVisibility(View.GONE);

                mediaViewHolder.videoTitle.setText(items.get(position).name);
                // Glide loads the file at path asynchronously. Calling into() on a reused
                // ImageView replaces any earlier request for it, so a recycled row does not
                // receive an old thumbnail.
                Glide.with(context).load(items.get(position).path).into(mediaViewHolder.thumbnail);
                // The test is case-sensitive, so a name ending in .MP4 gets no play icon. The tap
                // handler uses the same test to choose between the video and image screens.
                if (items.get(position).name.endsWith(".mp4"))
                    mediaViewHolder.playIcon.setVisibility(View.VISIBLE);
                else
                    mediaViewHolder.playIcon.setVisibility(View.GONE);

            }else{
                mediaViewHolder.documentModel.setVisibility(View.VISIBLE);
                mediaViewHolder.audioModel.setVisibility(View.GONE);
                mediaViewHolder.videoModel.setVisibility(View.GONE);
                mediaViewHolder.documentTitle.setText(items.get(position).name);
                // Title and subtitle both show the name.
                mediaViewHolder.documentSubtitle.setText(items.get(position).name);
                // FilenameUtils.getExtension takes the text after the last dot. report.final.pdf
                // gives pdf, and a name with no dot gives an empty string.
                mediaViewHolder.fileExtension.setText(FilenameUtils.getExtension(items.get(position).name));
            }
            // selectable, which the long press sets on all entries, shows the checkbox. selected
            // ticks it, and the checkbox listener writes selected back. Both are set both ways,
            // because a holder is rebound to other entries.
            if(items.get(position).selectable){
                mediaViewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                mediaViewHolder.checkBox.setVisibility(View.GONE);
            }
            mediaViewHolder.checkBox.setChecked(items.get(position).selected);


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated against parent without attaching, so the root's layout attributes apply and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.media_model,parent,false);

        return new MediaViewHolder(view);
    }

    public MediaAdapter(Context context, ArrayList<ConfigEntry> items, Button actionButton, Button secondActionButton){
        this.context = context;
        this.items = items;
        this.actionButton = actionButton;
        this.secondActionButton = secondActionButton;
    }

    /**
     * Inner class, so every listener reads the adapter's items, context and buttons. Each listener
     * looks up its entry by getAdapterPosition when the event fires, not at bind time.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView playIcon;
        public TextView videoTitle;
        public LinearLayout videoModel;
        public TextView audioName;
        public TextView audioDuration;
        public ImageView audioPlay;
        public LinearLayout audioModel;
        public LinearLayout documentModel;
        public TextView documentTitle;
        public TextView documentSubtitle;
        public TextView fileExtension;
        public RelativeLayout videoLayout;

        public CheckBox checkBox;
        public CardView documentCard;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.file_selected);
            videoLayout = itemView.findViewById(R.id.video_layout);
            LinearLayout cardView = itemView.findViewById(R.id.char_cardview);
            //video views
            videoModel  = (LinearLayout)itemView.findViewById(R.id.model_video);
            thumbnail = (ImageView) itemView.findViewById(R.id.image_video_gif_thumbnail) ;
            playIcon = itemView.findViewById(R.id.thumb_play_video);
            videoTitle = (TextView) itemView.findViewById(R.id.video_image_gif_title) ;
            //audio views
            audioModel = itemView.findViewById(R.id.audio_model);
            audioName = itemView.findViewById(R.id.audio_name);
            audioDuration = itemView.findViewById(R.id.audio_duration);
            audioPlay = itemView.findViewById(R.id.audio_play);
            //document views
            documentModel = itemView.findViewById(R.id.document_model);
            documentSubtitle = itemView.findViewById(R.id.document_title2);
            documentTitle  = itemView.findViewById(R.id.document_title);
            fileExtension = itemView.findViewById(R.id.file_extention);
            CardView videoModel = itemView.findViewById(R.id.video_image_gif_click);
            documentCard = itemView.findViewById(R.id.document_click);
            // Writes each tick into selected of the entry at the holder's current position;
            // onBindViewHolder reads it back when the row is rebound.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int position = getAdapterPosition();
                    items.get(position).selected = isChecked;
                }
            });

            // All three long-press handlers do the same thing. They set
            // ActivityNewMedia.selectionMode, mark every entry selectable and show both buttons.
            // Returning true consumes the press, so the matching click handler does not also open
            // the file.
            videoLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public boolean onLongClick(View view) {
                    for (int i = 0; i<items.size(); i++){
                        ActivityNewMedia.selectionMode = true;
                        items.get(i).selectable = true;
                        actionButton.setVisibility(View.VISIBLE);
                        secondActionButton.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();
                    return true;
                }
            });

            audioModel.setOnLongClickListener(new View.OnLongClickListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public boolean onLongClick(View view) {
                    for (int i = 0; i<items.size(); i++){
                        ActivityNewMedia.selectionMode = true;
                        items.get(i).selectable = true;
                        actionButton.setVisibility(View.VISIBLE);
                        secondActionButton.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();
                    return true;
                }
            });

            documentCard.setOnLongClickListener(new View.OnLongClickListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public boolean onLongClick(View view) {
                    for (int i = 0; i<items.size(); i++){
                        ActivityNewMedia.selectionMode = true;
                        items.get(i).selectable = true;
                        actionButton.setVisibility(View.VISIBLE);
                        secondActionButton.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();
                    return true;
                }
            });

            // A document tap hands the stored path to openFile, which picks the viewing app by the
            // file's extension.
            documentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position =  getAdapterPosition();
                    openFile(items.get(position).path);
                }
            });

            // Image and video rows open in-app screens with the path as FileToDownload and
            // isFromDownloaded set to true. StatusAdapter sends false under the same keys.
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();

                    if (items.get(position).name.endsWith(".mp4")) {
                        Intent i = new Intent(context, PlayVideoActivity.class);
                        i.putExtra("FileToDownload", items.get(position).path);
                        i.putExtra("isFromDownloaded", true);
                        context.startActivity(i);
                    } else {
                        Intent i = new Intent(context, ViewImageActivity.class);
                        i.putExtra("FileToDownload", items.get(position).path);
                        i.putExtra("isFromDownloaded", true);
                        context.startActivity(i);
                    }
                }
            });

            // Only the play icon starts audio; the audio row itself has just the long-press
            // listener.
            audioPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // Only audio entries are played; a tap on any other row does
                    // nothing.
                    if(items.get(position).audio){
                        playAudio(items.get(position).path);
                    }
                }
            });

        }
        /**
         * Opens the file at file_path in another app. It builds a URI for the file, takes the MIME
         * type from its extension and starts ACTION_VIEW. Only ActivityNotFoundException is
         * caught, which turns a missing handler into a short toast.
         */
        public final void openFile(String file_path)  {
            try {
                File apkFile = new File(file_path);
                Uri photoURI;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(context,
                            "com.evdavia.recover.deleted.messages.recovermedia.status.saver.fileprovider",
                            apkFile);
                    context.grantUriPermission(context.getPackageName(), photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    photoURI = Uri.fromFile(apkFile.getAbsoluteFile());
                }
                MimeTypeMap mime = MimeTypeMap.getSingleton();

                Intent reportIntent = new Intent(Intent.ACTION_VIEW);
                String ext=getFileExtension(file_path);//file path or file name
                // getMimeTypeFromExtension maps pdf to application/pdf and returns null for an
                // unknown or null extension; in that case the intent carries no type.
                String type = mime.getMimeTypeFromExtension(ext);
                reportIntent.setDataAndType(photoURI,type);
                // NEW_TASK lets startActivity succeed even when context is not an Activity, and the
                // read grant lets the viewer open the content URI. setFlags replaces any flags set
                // earlier.
                reportIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                context.startActivity(reportIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_SHORT).show();
            }
        }
        /**
         * Returns the lower-cased text after the last dot, after dropping any query part and
         * cutting the result at the first % or /. Example: docs/Scan.PDF?v=2 becomes
         * docs/Scan.PDF, then PDF, then pdf. A name with no dot gives null, and a name ending in a
         * dot gives an empty string.
         */
        @Nullable
        public final String getFileExtension(@NonNull String fileName) {
            String extension = null;
            if (fileName.indexOf("?") > -1) {
                fileName = fileName.substring(0, fileName.indexOf("?"));
            }
            if (fileName.lastIndexOf(".") == -1) {
                return null;
            } else {
                String ext = fileName.substring(fileName.lastIndexOf(".") + 1);
                if (ext.indexOf("%") > -1) {
                    ext = ext.substring(0, ext.indexOf("%"));
                }
                if (ext.indexOf("/") > -1) {
                    ext = ext.substring(0, ext.indexOf("/"));
                }
                extension = ext.toLowerCase();
            }
            return extension;
        }

        public final void playAudio(String path) {
            File file = new File(path);
            Uri contentUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(context,
                        "com.evdavia.recover.deleted.messages.recovermedia.status.saver.fileprovider",
                        file);
                context.grantUriPermission(context.getPackageName(), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                contentUri = Uri.fromFile(file.getAbsoluteFile());
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, contentUri);
            intent.setDataAndType(contentUri,"audio/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // resolveActivity checks for a handler first, so a missing player shows a toast
            // instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
            }
        }

    }


}
