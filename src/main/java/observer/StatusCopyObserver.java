package observer;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Services.ServiceMediaListener;

import java.io.File;
import java.io.IOException;

public class StatusCopyObserver extends FileObserver {

    public final ServiceMediaListener listener;
    public final String destinationDir;
    public final String sourceDir;
    public final File sourceFile;
    public final File destinationFile;

    public StatusCopyObserver(ServiceMediaListener listener, String path, String destinationDir, String sourceDir, File sourceFile, File destinationFile) {
        super(path);
        this.listener = listener;
        this.destinationDir = destinationDir;
        this.sourceDir = sourceDir;
        this.sourceFile = sourceFile;
        this.destinationFile = destinationFile;
    }

    /**
     * Events are matched with ==, so one carrying extra flag bits matches none. && binds tighter
     * than ||, so .probe is excluded only for MOVED_TO.
     */
    @Override
    public void onEvent(int event, final String file) {
        // Copy created, written, modified or moved-in files into destinationDir
        if (event == CREATE || event == CLOSE_WRITE || event == MODIFY || event == MOVED_TO && !file.equals(".probe")) {
            // Runs on the main thread, not the observer's callback thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final File statusDir = new File(destinationDir);
                    if (!statusDir.exists()) {
                        // mkdir makes only the last path segment; if it fails the event is
                        // dropped.
                        if (!statusDir.mkdir()) return;
                        try {
                            i.a.a.a.a.a(new File(sourceDir + "/" + file), statusDir);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            i.a.a.a.a.a(new File(sourceDir + "/" + file), statusDir);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // Handled straight on the callback thread, not posted like the branch above.
        if (event == DELETE) ServiceMediaListener.onFileDeleted(listener, sourceFile, destinationFile, destinationDir, file);
    }

}
