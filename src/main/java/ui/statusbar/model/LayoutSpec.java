package ui.statusbar.model;

/**
 * A name with width, height, weight and x, y, z. All are set together in the constructor and each
 * can be changed afterwards.
 */
public class LayoutSpec {
    private String name;
    private int width;
    private int height;
    private int weight;
    private int x;
    private int y;
    private int z;


    /**
     * Argument order is name, width, height, weight, x, y, z. Swapping any two ints still compiles
     * without warning.
     */
    public LayoutSpec(String name1, int width1, int height1, int weight1, int x1, int y1, int z1) {
        name = name1;
        width = width1;
        height = height1;
        weight = weight1;
        x = x1;
        y = y1;
        z = z1;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public int getWeight() {
        return weight;
    }

    public void setX(int x1) {
        x = x1;
    }

    public void setY(int y1) {
        y = y1;
    }

    public void setZ(int z1) {
        z = z1;
    }

    public void setWidth(int width1) {
        width = width1;
    }

    public void setHeight(int height1) {
        height = height1;
    }

    public void setName(String name1) {
        name = name1;
    }

    public void setWeight(int weight1) {
        weight = weight1;
    }
}
