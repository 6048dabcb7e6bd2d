// Stand-in for commons-io's LastModifiedFileComparator under its minified name: g sorts newest
// modified first, the served jar's LASTMODIFIED_REVERSE.
package i.a.a.a.c;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.Comparator;

public class b_2 {
    public static final Comparator<File> g = LastModifiedFileComparator.LASTMODIFIED_REVERSE;
}
