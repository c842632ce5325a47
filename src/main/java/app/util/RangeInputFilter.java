package app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an edit only if the text parses to an int inside the range. Both bounds are inclusive and
 * may be given in either order.
 */
public class RangeInputFilter implements InputFilter {
    private int rangeStart, rangeEnd;

    public RangeInputFilter(int start, int end) {
        rangeStart = start;
        rangeEnd = end;
    }

    public RangeInputFilter(String start, String end) {
        rangeStart = Integer.parseInt(start);
        rangeEnd = Integer.parseInt(end);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate is dest with dstart..dend replaced by the new text: "4" then "2"
            // typed after it gives 42. Returning null keeps the edit and "" rejects it.
            int input = Integer.parseInt(dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend));
            if (isInRange(rangeStart, rangeEnd, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // (10, 1) accepts the same values as (1, 10).
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
