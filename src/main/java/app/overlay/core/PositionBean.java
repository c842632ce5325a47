package app.overlay.core;

/**
 * A tap position to mark on screen (WaveFloatWindow).
 */
public class PositionBean {
    private int x;
    private int y;

    public PositionBean(int x, int y) {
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
