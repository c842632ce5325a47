/*
 * Connects one arrow button to one PointView and direction. It stores the repeat timer in the
 * ActionEditor's shared fields, so a new press on any arrow stops the repeat of the previous one.
 */
package action.editor;

import android.view.MotionEvent;
import android.view.View;

import com.lorleren.floatwindow.PointView;

import java.util.Timer;

public class PressListener implements View.OnTouchListener {
    public final String direction;
    public final PointView pointView;
    public final ActionEditor editor;

    public PressListener(ActionEditor editor, PointView pointView, String direction) {
        this.editor = editor;
        this.pointView = pointView;
        this.direction = direction;
    }

    // 按下时移动一次并每 20 毫秒重复移动，抬起时停止
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pointView.moveByDirection(direction);
                // Stopping any running repeat before scheduling keeps a single timer, even if an
                // earlier release was never seen.
                editor.cancelTimers();
                ActionEditor.setTimer(editor, new Timer());
                ActionEditor.setTimerTask(editor, new PressRepeatTask(this));
                ActionEditor.getTimer(editor).schedule(ActionEditor.getTimerTask(editor), 20L, 20L);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                editor.cancelTimers();
                break;
        }

        // Consuming every event keeps the rest of the gesture on this button.
        return true;
    }
}
