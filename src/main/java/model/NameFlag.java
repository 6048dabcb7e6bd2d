package model;

public class NameFlag {

    public String name;
    public boolean visible;
    public boolean enabled;

    /**
     * This form leaves enabled at its default of false.
     */
    public NameFlag(String name, boolean visible) {
        this.name = name;
        this.visible = visible;
    }

    public NameFlag(String name, boolean visible, boolean enabled) {
        this.name = name;
        this.visible = visible;
        this.enabled = enabled;
    }

}
