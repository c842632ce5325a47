/*
 * Plain mutable record of a named item's width, height, weight and x, y, z coordinates. This class
 * fixes no units and checks no value, so negative or zero sizes are stored as given.
 */
package ui.statusbar.model;

public class LayoutSpec {
    private String name;
    private int width;
    private int height;
    private int weight;
    private int x;
    private int y;
    private int z;


    /**
     * Parameters follow name, width, height, weight, x, y, z; the six ints are easy to swap since
     * none is checked.
     */
    public LayoutSpec(String name, int width, int height, int weight, int x, int y, int z) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.weight = weight;
        this.x = x;
        this.y = y;
        this.z = z;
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

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
