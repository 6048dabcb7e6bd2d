// Stand-in for Glide: with(context).load(path).into(imageView) puts the picture at the path, or a
// video's first frame, into the view, decoded at once and scaled down to thumbnail size. This one
// object serves as Glide's request manager and request.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

public class Glide {
    private static final int MAX_SIDE = 512;
    private String path;

    private Glide(Context context) {
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide load(String path) {
        this.path = path;
        return this;
    }

    /** Shows the decoded picture, or nothing if the path holds neither image nor video. */
    public void into(ImageView view) {
        // Decodes on the calling thread with no cache, to at most 512 px a side; Glide loads in
        // the background, caches, and sizes the picture to the view.
        Bitmap bitmap = null;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                bitmap = videoFrame(path);
            }
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageDrawable(null);
        }
    }

    private static Bitmap videoFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null && Math.max(frame.getWidth(), frame.getHeight()) > MAX_SIDE) {
                float scale = (float) MAX_SIDE / Math.max(frame.getWidth(), frame.getHeight());
                frame = Bitmap.createScaledBitmap(frame, Math.max(1, (int) (frame.getWidth() * scale)), Math.max(1, (int) (frame.getHeight() * scale)), true);
            }
            return frame;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
