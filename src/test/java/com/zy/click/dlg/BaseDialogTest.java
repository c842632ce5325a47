/*
 * Runs a BaseDialog subclass under Robolectric that gives 0 as its layout id and null for width,
 * height and style. It checks that such a dialog can still be shown through a FragmentManager and
 * then dismissed. The dialog is shown under the tag "none" on a real FragmentActivity, and the
 * main looper is drained after each step so the fragment transaction runs before the check that
 * follows.
 */
package com.zy.click.dlg;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zy.click.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    @Rule
    public final AppRule reset = new AppRule();

    /** A dialog with no content view: getLayoutId returns 0. */
    public static class NoContentDialog extends BaseDialog {
        @Override
        public Integer getLayoutId() {
            return 0;
        }

        @Override
        public Integer getWidth() {
            return null;
        }

        @Override
        public Integer getHeight() {
            return null;
        }

        @Override
        public Integer getStyleId() {
            return null;
        }

        @Override
        public void initViews() {
        }
    }

    @Test
    public void dialogWithoutContentViewShowsAndCloses() {
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        NoContentDialog dialog = new NoContentDialog();
        dialog.show(fragments, "none");
        // show commits its fragment transaction asynchronously, so without this drain getDialog
        // would still be null.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        dialog.dismiss();
        // dismiss also commits later; before this drain the fragment would still be found under
        // "none".
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag("none"));
    }
}
