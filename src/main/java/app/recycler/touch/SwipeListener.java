/*
 * Receives swipe results for a ViewHolder and names the idle, swipe and drag interaction states.
 */
package app.recycler.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeListener {
    int STATE_IDLE = 0;
    int STATE_SWIPE = 1;
    int STATE_DRAG = 2;

    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
}
