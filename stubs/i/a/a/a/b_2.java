// Stand-in for commons-io's FilenameUtils under its minified name: a(name) is the extension, by
// the served commons-io jar.
package i.a.a.a;

import org.apache.commons.io.FilenameUtils;

public class b_2 {
    public static String a(String fileName) {
        return FilenameUtils.getExtension(fileName);
    }
}
