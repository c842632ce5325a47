package ui.statusbar.model;

/**
 * One recorded screen position in raw screen pixels: a tap's point, or a swipe's start or end.
 */
public class NodeTarget {
    private int x;
    private int y;

    public NodeTarget(int x1, int y1) {
        x = x1;
        y = y1;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
