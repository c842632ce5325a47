package ui.statusbar.model;

import com.ralvoro.intentsdklibrary.Bean.TopClickType;

/**
 * A click type paired with text. The constructor takes the type first.
 */
public class ClickEntry {
    private String text;
    private TopClickType clickType;

    public ClickEntry(TopClickType clickType1, String text1) {
        clickType = clickType1;
        text = text1;
    }


    public String getText() {
        return text;
    }

    public TopClickType getClickType() {
        return clickType;
    }

    public void setText(String text1) {
        text = text1;
    }

    public void setClickType(TopClickType clickType1) {
        clickType = clickType1;
    }
}
