package model;

public class NameFlag {

    /** The file's path. */
    public String path;
    /** True for a video (.mp4). */
    public boolean video;
    /** Checked for deletion in the saved-status grid. */
    public boolean selected;

    /**
     * This form leaves selected at its default of false.
     */
    public NameFlag(String path, boolean video) {
        this.path = path;
        this.video = video;
    }

    public NameFlag(String path, boolean video, boolean selected) {
        this.path = path;
        this.video = video;
        this.selected = selected;
    }

}
