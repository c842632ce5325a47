package ui.statusbar.model;

/**
 * All five values are stored independently. Nothing keeps length equal to end minus start.
 */
public class RangeInfo {
    private int start;
    private int end;
    private int length;
    private int count;
    private int index;

    /**
     * Argument order is start, length, end, so length comes before end.
     */
    public RangeInfo(int start1, int length1, int end1, int count1, int index1) {
        start = start1;
        length = length1;
        end = end1;
        count = count1;
        index = index1;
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

    public void setIndex(int index1) {
        index = index1;
    }

    public void setStart(int start1) {
        start = start1;
    }

    public void setEnd(int end1) {
        end = end1;
    }

    public void setLength(int length1) {
        length = length1;
    }

    public void setCount(int count1) {
        count = count1;
    }
}
