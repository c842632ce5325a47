/*
 * Saves two scripts through AutoBeanSqlUtil, opens a fresh session on the same database and checks
 * what comes back: the full list and its order, a lookup by id with the nested action, a lookup by
 * part of a name, and null for an unknown id.
 */
package com.zy.click.Bean.SQL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * A plain Application, so the app's own startup does not run before the database code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoBeanSqlUtilTest {

    private static AutoBean script(String id, String name, int level) {
        AutoBean bean = new AutoBean();
        bean.setAutoID(id);
        bean.setAutoName(name);
        bean.setLevel(level);
        ActionBean tap = new ActionBean();
        tap.setActionType("a_click");
        tap.setActionName("点击位置");
        bean.setAction_list(Collections.singletonList(tap));
        return bean;
    }

    @Test
    public void savedScriptsAreFoundByIdAndNameAndUnknownIdIsNot() {
        AutoBeanSqlUtil sql = AutoBeanSqlUtil.getInstance();
        Application app = RuntimeEnvironment.getApplication();
        sql.initDbHelp(app);
        sql.add(script("a1", "签到脚本", 2));
        sql.add(script("a2", "刷新脚本", 1));
        sql.initDbHelp(app); // a new session reads the rows back from the database

        assertEquals(2, sql.searchAll().size());
        // searchAll lists a2 first even though it was added second.
        assertEquals("a2", sql.searchAll().get(0).getAutoID());
        AutoBean found = sql.searchByID("a1");
        assertEquals("签到脚本", found.getAutoName());
        assertEquals("a_click", found.getAction_list().get(0).getActionType());
        // A partial name is enough for searchByName to find the row.
        assertEquals("a2", sql.searchByName("刷新").getAutoID());
        assertNull(sql.searchByID("missing"));
    }
}
