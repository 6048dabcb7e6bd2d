package observer;

import android.os.FileObserver;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Services.ServiceMediaListener;

import org.apache.commons.io.FileUtils;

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
     * Events are matched with ==, so one carrying extra flag bits matches none. A file is copied
     * once written (CLOSE_WRITE), not at each MODIFY, and .probe is never copied.
     */
    @Override
    public void onEvent(int event, final String file) {
        // Copy created, written or moved-in files into destinationDir
        if ((event == CREATE || event == CLOSE_WRITE || event == MOVED_TO) && !file.equals(".probe")) {
            // Runs on the observer's callback thread, not the main thread.
            new Runnable() {
                @Override
                public void run() {
                    final File statusDir = new File(destinationDir);
                    if (!statusDir.exists()) {
                        // mkdir makes only the last path segment; if it fails the event is
                        // dropped.
                        if (!statusDir.mkdir()) return;
                        try {
                            FileUtils.copyFileToDirectory(new File(sourceDir + "/" + file), statusDir);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            FileUtils.copyFileToDirectory(new File(sourceDir + "/" + file), statusDir);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.run();
        }
        // Handled on the callback thread too, after any copy of an earlier event.
        if (event == DELETE) ServiceMediaListener.onFileDeleted(listener, sourceFile, destinationFile, destinationDir, file);
    }

}
