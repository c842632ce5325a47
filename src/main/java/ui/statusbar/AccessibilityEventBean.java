package ui.statusbar;

/**
 * The text of one notification, as the accessibility service read it.
 */
public class AccessibilityEventBean {
    private String text;

    public AccessibilityEventBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
