/*
 * Supplies drag and swipe direction masks for a ViewHolder, built from the bit constants below.
 */
package app.recycler.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface MovementFlagProvider {
    /**
     * Each direction is a separate bit, so flags combine with OR: UP_FLAG | DOWN_FLAG is 3 for
     * vertical-only dragging, and NO_DIRECTION disables it.
     */
    int NO_DIRECTION = 0;
    int UP_FLAG = 1;
    int DOWN_FLAG = 2;
    int LEFT_FLAG = 4;
    int RIGHT_FLAG = 8;

    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
