/*
 * Mutable holder for a single string value, exposed by the public field and accessors.
 */
package app.floatwindow;

public class ValueHolder {
    public String value;

    public ValueHolder(String s) {
        this.value = s;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String s) {
        this.value = s;
    }
}
