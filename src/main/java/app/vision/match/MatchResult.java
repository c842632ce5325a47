package app.vision.match;

/**
 * The screen region where an image was found (RectFloatWindow outlines it).
 */
public class MatchResult {
    private int x;
    private int y;
    private int width;
    private int height;

    public MatchResult(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
