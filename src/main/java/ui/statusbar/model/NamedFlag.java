package ui.statusbar.model;

/**
 * A name with an on/off state. It mirrors NamedToggle, but the two types are not interchangeable.
 */
public class NamedFlag {
    private String name;
    private boolean enabled;

    public NamedFlag(String name1, boolean enabled1) {
        name = name1;
        enabled = enabled1;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled1) {
        enabled = enabled1;
    }

    public void setName(String name1) {
        name = name1;
    }
}
