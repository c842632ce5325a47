/*
 * Mutable holder for a single string label, reachable by the public field or by the accessors.
 */
package app.floatwindow;

public class LabelHolder {
    public String label;

    public LabelHolder(String s) {
        this.label = s;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String s) {
        this.label = s;
    }
}
