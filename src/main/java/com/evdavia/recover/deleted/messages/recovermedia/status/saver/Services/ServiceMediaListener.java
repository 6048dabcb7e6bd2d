/*
 * Serves as the app's notification listener and, once started, as a sticky service that watches
 * seven folders under the media root. The first start command builds all the observers and starts
 * them. Later start commands find the array already set and do nothing. onDestroy stops the
 * observers and clears the array, so the next start rebuilds it. The observers call the static
 * onFileDeleted or onMediaFileDeleted with a deleted file's name to copy its backup out. Posted
 * notifications from three messaging packages become title, text and two time strings, which are
 * written to that package's chat DAO.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Services;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import app.data.chat.ChatDao;
import app.data.chat.FacebookChatDao;
import app.data.chat.InstaChatDao;
import observer.ChatCopyObserver;
import observer.ChatMoveObserver;
import observer.DeletedMediaObserver;
import observer.MediaCopyObserver;
import observer.MediaMoveObserver;
import observer.StatusCopyObserver;
import observer.StatusMoveObserver;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Backs up files appearing in WhatsApp's media folders into RecoverMedia/Backup Media and, when
 * one is deleted there, copies its backup into RecoverMedia/Downloaded Media. As the app's
 * notification listener it also stores WhatsApp, Messenger and Instagram messages in their DAOs.
 */
public class ServiceMediaListener extends NotificationListenerService {
    /** Running observers; null until the first start command. */
    public FileObserver[] observers;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check makes repeated start commands harmless: observers are created and started
        // only once per running instance.
        if (observers == null) {
            String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Same root choice as ActivityNewStatus.loadStatuses.
            String root = storage + (Build.VERSION.SDK_INT > 29 ? "/Android/media/com.whatsapp/WhatsApp/Media/" : "/WhatsApp/Media/");
            // All seven observers share this one backup folder.
            String backup = storage + "/RecoverMedia/Backup Media";
            // Backups of deleted files are copied here; copyFileToDirectory creates the folder if
            // it is missing.
            File recovered = new File(storage + "/RecoverMedia", "Downloaded Media");
            // Media* watch the gallery folders, Chat* what is sent in chats (voice notes,
            // documents), Status* the statuses and GIFs, DeletedMediaObserver the audio files.
            String[] folders = {"WhatsApp Images", "WhatsApp Video", "WhatsApp Voice Notes", "WhatsApp Documents", ".Statuses", "WhatsApp Animated Gifs", "WhatsApp Audio"};
            for (int i = 0; i < folders.length; i++) {
                // Each name becomes an absolute path. For example, on SDK 30 and above the first
                // becomes <storage>/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images.
                folders[i] = root + folders[i];
            }
            // sourceFile is the watched folder, destinationFile the folder deleted files return to.
            observers = new FileObserver[] {
                    new MediaCopyObserver(this, folders[0], backup, folders[0], new File(folders[0]), recovered),
                    new MediaMoveObserver(this, folders[1], backup, folders[1], new File(folders[1]), recovered),
                    new ChatCopyObserver(this, folders[2], backup, folders[2], new File(folders[2]), recovered),
                    new ChatMoveObserver(this, folders[3], backup, folders[3], new File(folders[3]), recovered),
                    new StatusCopyObserver(this, folders[4], backup, folders[4], new File(folders[4]), recovered),
                    new StatusMoveObserver(this, folders[5], backup, folders[5], new File(folders[5]), recovered),
                    new DeletedMediaObserver(this, folders[6], backup, folders[6], new File(folders[6]), recovered)};
            for (FileObserver observer : observers) {
                observer.startWatching();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed. The new
        // instance starts with observers null and builds them again on its next start command.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (observers != null) {
            for (FileObserver observer : observers) {
                observer.stopWatching();
            }
            // Cleared so that a later onStartCommand builds fresh observers instead of finding the
            // stopped ones.
            observers = null;
        }
        super.onDestroy();
    }

    /**
     * A watched file was deleted: its backup, destinationDir/file, is copied into destinationFile
     * (the Downloaded Media folder, made if missing).
     */
    public static void onFileDeleted(ServiceMediaListener listener, File sourceFile, File destinationFile, String destinationDir, String file) {
        try {
            // The backup is looked up by the deleted file's name inside destinationDir. If the
            // file was never backed up, the copy throws an IOException; its trace is only logged
            // and nothing is recovered.
            FileUtils.copyFileToDirectory(new File(destinationDir, file), destinationFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void onMediaFileDeleted(ServiceMediaListener listener, File sourceFile, File destinationFile, String destinationDir, String file) {
        // Passes its arguments to onFileDeleted unchanged.
        onFileDeleted(listener, sourceFile, destinationFile, destinationDir, file);
    }

    /**
     * Stores a message notification under its title. time is shown as is by the chat screens
     * ("hh:mm a"); date ("yyyy-MM-dd HH:mm:ss.SSS") sorts as text, so the DAOs' date DESC puts
     * the newest first. Group summaries and notifications without title or text are skipped. A DAO
     * handle a screen already opened is reused and left open.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification n = sbn.getNotification();
        CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
        // TextUtils.isEmpty covers both null and empty strings. A set FLAG_GROUP_SUMMARY bit drops
        // the notification even when it has a title and text. All of this happens before any DAO
        // is touched.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text) || (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        Date now = new Date();
        // Both strings come from the same Date, so they describe the same instant. time uses the
        // default locale, while date is fixed to Locale.US so its digits and text ordering do not
        // change with the device locale.
        String t = title.toString(), m = text.toString(), time = new SimpleDateFormat("hh:mm a").format(now);
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now);
        switch (sbn.getPackageName()) {
            case "com.whatsapp":
                ChatDao chatDao = new ChatDao(this);
                // isOpen reports the DAO class's shared static handle, so a handle any screen
                // opened counts as open. Only a handle this call opened is closed again.
                boolean open = chatDao.isOpen();
                if (!open) chatDao.open();
                // Only this package's store checks for an identical title and text first, so a
                // re-posted notification adds no second row.
                if (chatDao.isMessageMissing(t, m)) chatDao.insertChat(t, m, time, date, t, 0);
                if (!open) chatDao.close();
                break;
            case "com.facebook.orca":
                FacebookChatDao facebookDao = new FacebookChatDao(this);
                open = facebookDao.isOpen();
                if (!open) facebookDao.open();
                // No duplicate check here or for the next package: every posted notification adds
                // a row, repeats included.
                facebookDao.insertChat(t, m, time, date, 0);
                if (!open) facebookDao.close();
                break;
            case "com.instagram.android":
                InstaChatDao instaDao = new InstaChatDao(this);
                open = instaDao.isOpen();
                if (!open) instaDao.open();
                instaDao.insertChat(t, m, time, date, 0);
                if (!open) instaDao.close();
                // Notifications from any other package fall through the switch and store nothing.
                break;
        }
    }
}
