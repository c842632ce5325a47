/*
 * Couples an AccessibilityNodeInfo with four edge coordinates kept as separate ints. The
 * coordinates are stored as passed and are neither read from the node nor kept in step with it, so
 * they can drift from the node's own bounds after either is changed.
 */
package ui.statusbar.model;

import android.view.accessibility.AccessibilityNodeInfo;

public class NodeBounds {
    private AccessibilityNodeInfo node;

    private int left;

    private int top;

    private int right;

    private int bottom;

    /**
     * Edges come in left, top, right, bottom order; left <= right and top <= bottom are not
     * checked.
     */
    public NodeBounds(AccessibilityNodeInfo node, int left, int top, int right, int bottom) {
        this.node = node;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public AccessibilityNodeInfo getNode() {
        return node;
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public void setNode(AccessibilityNodeInfo node) {
        this.node = node;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }
}
