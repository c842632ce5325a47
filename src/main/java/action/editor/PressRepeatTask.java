package action.editor;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread, not the UI thread, every 20 ms until cancelTimers, so the move
 * is posted to the view.
 */
public class PressRepeatTask extends TimerTask {
    public final PressListener listener;

    public PressRepeatTask(PressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.pointView.post(() -> listener.pointView.moveByDirection(listener.direction));
    }
}
