// Stand-in for commons-io's FileUtils under its minified name: a(file, dir) copies the file into
// the folder, by the served commons-io jar.
package i.a.a.a;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class a {
    public static void a(File file, File directory) throws IOException {
        FileUtils.copyFileToDirectory(file, directory);
    }
}
