/*
 * Callback contract for drag-and-drop among RecyclerView items: decides whether a drop is allowed
 * and reports selection.
 */
package app.recycler.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface DragCallback {
    boolean canDropOver(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target);

    void onSelected(RecyclerView.ViewHolder selected);
}
