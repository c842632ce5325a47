package ui.statusbar.model;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Pairs an accessibility node with edge coordinates that are copied in, so later changes to the
 * node do not update them.
 */
public class NodeBounds {
    private AccessibilityNodeInfo node;

    private int left;

    private int top;

    private int right;

    private int bottom;

    /**
     * Arguments run left, top, right, bottom. Nothing checks that left ≤ right or top ≤ bottom.
     */
    public NodeBounds(AccessibilityNodeInfo node1, int left1, int top1, int right1, int bottom1) {
        node = node1;
        left = left1;
        top = top1;
        right = right1;
        bottom = bottom1;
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

    public void setNode(AccessibilityNodeInfo node1) {
        node = node1;
    }

    public void setBottom(int bottom1) {
        bottom = bottom1;
    }

    public void setLeft(int left1) {
        left = left1;
    }

    public void setTop(int top1) {
        top = top1;
    }

    public void setRight(int right1) {
        right = right1;
    }
}
