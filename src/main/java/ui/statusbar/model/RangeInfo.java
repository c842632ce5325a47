/*
 * Mutable record of start, end, length, count and index values, with no check that they agree, for
 * example that end equals start plus length.
 */
package ui.statusbar.model;

public class RangeInfo {
    private int start;
    private int end;
    private int length;
    private int count;
    private int index;

    /**
     * Argument order is start, length, end, count, index, which differs from the field order, so
     * end and length are easy to swap.
     */
    public RangeInfo(int start, int length, int end, int count, int index) {
        this.start = start;
        this.length = length;
        this.end = end;
        this.count = count;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getLength() {
        return length;
    }

    public int getCount() {
        return count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
