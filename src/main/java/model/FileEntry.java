/*
 * Holds one file's id, name, paths and selection state in public mutable fields.
 */
package model;

public class FileEntry {

    public int id;
    public String name;
    public String path;
    public String parentPath;
    public boolean hidden;
    public boolean selected;

    /**
     * fileType and fileSize are dropped; hidden stays false.
     */
    public FileEntry(int id, String name, String path, String parentPath, String fileType, int fileSize, boolean selected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.parentPath = parentPath;
        this.selected = selected;
    }
}
