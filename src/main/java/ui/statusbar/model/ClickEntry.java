/*
 * Pairs a TopClickType with a text; both fields are mutable and unchecked.
 */
package ui.statusbar.model;

import com.ralvoro.intentsdklibrary.Bean.TopClickType;

public class ClickEntry {
    private String text;
    private TopClickType clickType;

    /**
     * Takes the click type first and then the text, the reverse of the field declarations.
     */
    public ClickEntry(TopClickType clickType, String text) {
        this.clickType = clickType;
        this.text = text;
    }


    public String getText() {
        return text;
    }

    public TopClickType getClickType() {
        return clickType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setClickType(TopClickType clickType) {
        this.clickType = clickType;
    }
}
