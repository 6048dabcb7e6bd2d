package model;

public class NameFlag {

    /** The file's path. */
    public String name;
    /** True for a video (.mp4). */
    public boolean enabled;
    /** Checked for deletion in the saved-status grid. */
    public boolean selected;

    /**
     * This form leaves selected at its default of false.
     */
    public NameFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public NameFlag(String name, boolean enabled, boolean selected) {
        this.name = name;
        this.enabled = enabled;
        this.selected = selected;
    }

}
