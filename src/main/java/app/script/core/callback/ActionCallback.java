package app.script.core.callback;

import com.zy.click.Bean.SQL.ActionBean;

/**
 * 动作编辑结果回调: ok is false when the user cancels or the type needs no editing step.
 */
public interface ActionCallback {
    void onResult(boolean ok, ActionBean bean);
}
