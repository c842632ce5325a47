/*
 * Mutable name and enabled flag with the same fields as NamedFlag; the two are separate types and
 * nothing here converts between them.
 */
package ui.statusbar.model;

public class NamedToggle {
    private String name;
    private boolean enabled;

    public NamedToggle(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }
}
