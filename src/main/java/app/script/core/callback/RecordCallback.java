package app.script.core.callback;

import com.zy.click.Bean.SQL.ActionBean;

import java.util.List;

/**
 * 录制结果回调: the recorded actions when ok is true, null when recording could not start.
 */
public interface RecordCallback {
    void onResult(boolean ok, List<ActionBean> list);
}
