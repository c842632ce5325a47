/*
 * Mutable holder for one string, with no validation; null is accepted.
 */
package ui.statusbar;

public class NameHolder {
    private String text;

    public NameHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
