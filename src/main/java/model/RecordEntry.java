/*
 * Holds one entry's id, name, paths and selection state in public mutable fields.
 */
package model;

public class RecordEntry {

    public int id;
    public String name;
    public String path;
    public String parentPath;
    public boolean hidden;
    public boolean selected;

    /**
     * path2 and duration are dropped; hidden stays false.
     */
    public RecordEntry(int id, String name, String path, String parentPath, String path2, int duration, boolean selected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.parentPath = parentPath;
        this.selected = selected;
    }
}
