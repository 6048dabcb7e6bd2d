package model;

public class ConfigEntry {

    public String title;
    public String summary;
    public boolean enabled;
    public boolean visible;
    public boolean required;
    public boolean locked;

    /**
     * checked, expanded and highlighted are accepted but dropped; only the other six arguments end
     * up in fields.
     */
    public ConfigEntry(String title, String summary, boolean checked, boolean enabled, boolean expanded, boolean highlighted, boolean visible, boolean required, boolean locked) {
        this.title = title;
        this.summary = summary;
        this.enabled = enabled;
        this.visible = visible;
        this.required = required;
        this.locked = locked;
    }
}
