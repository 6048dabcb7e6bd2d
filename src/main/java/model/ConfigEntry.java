package model;

public class ConfigEntry {

    public String path;
    public String name;
    public boolean audio;
    public boolean document;
    public boolean selected;
    public boolean selectable;

    /**
     * video, image and other are accepted but dropped; only the other six arguments end
     * up in fields.
     */
    public ConfigEntry(String path, String name, boolean video, boolean audio, boolean image, boolean other, boolean document, boolean selected, boolean selectable) {
        this.path = path;
        this.name = name;
        this.audio = audio;
        this.document = document;
        this.selected = selected;
        this.selectable = selectable;
    }
}
