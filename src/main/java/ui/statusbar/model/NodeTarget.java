package ui.statusbar.model;

/**
 * One recorded screen position in raw screen pixels: a tap's point, or a swipe's start or end.
 */
public class NodeTarget {
    private int x;
    private int y;

    public NodeTarget(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
