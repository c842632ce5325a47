/*
 * Mutable holder for one string value; any value, null included, is stored unchanged.
 */
package ui.statusbar.model;

public class ValueHolder {
    private String value;

    public ValueHolder(String value) {
        this.value = value;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
