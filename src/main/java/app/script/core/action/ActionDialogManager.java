/*
 * Turns a pick in a two-level menu into a new action. showActionDialog lists every action; the
 * picked index maps back into the same array. A locked VIP entry is refused at once, the app
 * action opens a second list of installed apps, and any other entry goes straight to ActionEditor.
 * Both menus go through showChoice, which answers the callback when the dialog fails to show or is
 * cancelled.
 */
package app.script.core.action;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.zy.click.App.MyApp;
import com.zy.click.Bean.ItemBean;
import com.zy.click.R;
import com.zy.click.Util.Constants;

import java.util.ArrayList;
import java.util.List;

import action.editor.ActionEditor;
import app.script.core.callback.ActionCallback;
import app.util.AppListUtil;
import app.util.DialogManager;
import app.util.ToastUtils;
import ui.statusbar.model.AppItem;

/**
 * 动作目录: lists Constants.ActionEnum in the choice dialog and hands the picked entry to
 * ActionEditor.createAction. "手机APP" first asks for the app, whose name and package the ItemBean
 * carries. Cancel, or a dialog that could not be shown, answers onResult(false, null).
 */
public class ActionDialogManager {
    /**
     * Built eagerly when the class loads, so every caller shares this one manager, which keeps no
     * state of its own.
     */
    private static final ActionDialogManager INSTANCE = new ActionDialogManager();

    private ActionDialogManager() {
    }

    public static ActionDialogManager getInstance() {
        return INSTANCE;
    }

    public void showActionDialog(final ActionCallback callback) {
        // Kept final and captured by the callback, so menu row i is always actions[i]; the menu
        // and the lookup must come from this same array.
        final Constants.ActionEnum[] actions = Constants.ActionEnum.values();
        List<DialogManager.MenuItem> items = new ArrayList<>();
        for (Constants.ActionEnum action : actions) {
            items.add(new DialogManager.MenuItem(action.getActionImg(), action.getActionName(), null));
        }
        showChoice(items, new DialogManager.IndexCallback() {
            @Override
            public void onIndexChosen(int index) {
                Constants.ActionEnum action = actions[index];
                // A VIP entry stays locked until the user is VIP.
                if (action.isVip() && !MyApp.getInstance().isVip()) {
                    ToastUtils.showWarning("开通会员后才能使用该动作");
                    callback.onResult(false, null);
                    return;
                }
                // The constant is on the left of equals, so an action with a null type goes on to
                // createAction instead of throwing.
                if (Constants.APP_ACTION.equals(action.getActionType())) {
                    showAppDialog(action, callback);
                    return;
                }
                // Non-app actions pass null as the last ItemBean argument, the slot the app branch
                // fills with the app's icon.
                ActionEditor.getInstance().createAction(new ItemBean(action.getActionGroup(), action.getActionType(),
                        action.getActionName(), action.isAs(), action.isVip(), action.getActionImg(),
                        action.getActionDetail(), null), callback);
            }
        }, callback, false);
    }

    private void showAppDialog(final Constants.ActionEnum action, final ActionCallback callback) {
        // The list is read once and captured, so the chosen row maps to the same AppItem even if
        // installs change while the menu is open.
        final List<AppItem> apps = AppListUtil.getInstalledApps(MyApp.getContext());
        List<DialogManager.MenuItem> items = new ArrayList<>();
        for (AppItem app : apps) {
            // Every row reuses the action's image; the app's title becomes the ItemBean name and
            // its subtitle the detail.
            items.add(new DialogManager.MenuItem(action.getActionImg(), app.getTitle(), app.getSubtitle()));
        }
        showChoice(items, new DialogManager.IndexCallback() {
            @Override
            public void onIndexChosen(int index) {
                AppItem app = apps.get(index);
                ActionEditor.getInstance().createAction(new ItemBean(action.getActionGroup(), action.getActionType(),
                        app.getTitle(), action.isAs(), action.isVip(), action.getActionImg(),
                        app.getSubtitle(), app.getIcon()), callback);
            }
        }, callback, false);
    }

    /**
     * The choice dialog's own cancel only closes it; here it also answers the callback.
     */
    private void showChoice(List<DialogManager.MenuItem> items, DialogManager.IndexCallback indexCallback,
                            final ActionCallback callback, boolean isCH) {
        DialogManager.getInstance().showChoiceDialog(MyApp.getContext(), 0, items, indexCallback, isCH);
        // Read right after showChoiceDialog, so the check below only holds if that call shows the
        // dialog before it returns.
        final Dialog dialog = DialogManager.getDialog(DialogManager.getInstance());
        // With no dialog on screen, the caller is answered false at once and no listeners are
        // attached.
        if (dialog == null || !dialog.isShowing()) {
            callback.onResult(false, null);
            return;
        }
        // Replaces the button's own handler. dismiss() does not fire the cancel listener, so this
        // click answers the callback only once.
        dialog.findViewById(R.id.id_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onResult(false, null);
            }
        });
        // Covers the back key and a touch outside the dialog, which cancel it without passing
        // through the button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                callback.onResult(false, null);
            }
        });
    }
}
