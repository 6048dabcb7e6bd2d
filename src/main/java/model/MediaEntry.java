/*
 * Holds one media file's id, name, paths, MIME type and selection state in public mutable fields.
 */
package model;

public class MediaEntry {

    public int id;
    public String name;
    public String path;
    public String parentPath;
    public String mimeType;
    public boolean hidden;
    public boolean selected;

    /**
     * title and duration are dropped; hidden stays false.
     */
    public MediaEntry(int id, String name, String path, String parentPath, String title, String mimeType, int duration, boolean selected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.parentPath = parentPath;
        this.mimeType = mimeType;
        this.selected = selected;
    }
}
