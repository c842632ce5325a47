/*
 * Wraps a greenDAO AutoBeanDao for the AutoBean table behind one eagerly created singleton,
 * offering insert-or-replace, delete, update and filtered queries. initDbHelp must run before any
 * other method, since every data method calls through mAutoBeanDao and it stays null until then.
 * Most queries sort by the Level column ascending, and none of the list queries returns null.
 * saveListJson parses JSON strings into beans and feeds them through addList, and
 * searchAllByGroupOther subtracts the searchAllByGroup result from the searchAll result.
 */
package com.zy.click.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class AutoBeanSqlUtil {

    /**
     * Created when the class loads, but the DAO inside it is not, so getInstance alone does not
     * give a usable object.
     */
    private static final AutoBeanSqlUtil ourInstance = new AutoBeanSqlUtil();

    /**
     * Null until initDbHelp assigns it.
     */
    private AutoBeanDao mAutoBeanDao;

    private AutoBeanSqlUtil() {
    }

    public static AutoBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void add(AutoBean bean) {
        // insertOrReplace replaces any row with the same primary key instead of failing on the
        // duplicate.
        mAutoBeanDao.insertOrReplace(bean);
    }

    public void addList(List<AutoBean> list) {
        // The whole list is written in one transaction, and rows whose keys are already stored are
        // overwritten rather than rejected.
        mAutoBeanDao.insertOrReplaceInTx(list);
    }

    public void delAll() {
        try {
            // Loads every row and deletes them in one transaction; any failure is printed and
            // swallowed, so callers cannot tell whether the table was emptied.
            List<AutoBean> list = mAutoBeanDao.queryBuilder().build().list();
            mAutoBeanDao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delByID(String id) {
        // A null id becomes the empty string so the eq condition has a value, which then matches
        // only rows whose AutoID is the empty string.
        id = id == null ? "" : id;
        // Only the first match is deleted, and with no ordering the database decides which row
        // that is when AutoIDs repeat.
        ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoID.eq(id)).list();
        if (list.size() > 0) {
            mAutoBeanDao.delete(list.get(0));
        }
    }

    public void delByIntID(Long id) {
        try {
            // Exceptions here are printed and swallowed, unlike in delByID.
            ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.Id.eq(id)).list();
            if (list.size() > 0) {
                mAutoBeanDao.delete(list.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delByName(String name) {
        name = name == null ? "" : name;
        // Among rows sharing the name, the one with the lowest Level is deleted: rows at Levels 3
        // and 1 lose the Level 1 row.
        ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoName.eq(name))
                .orderAsc(AutoBeanDao.Properties.Level).list();
        if (list.size() > 0) {
            mAutoBeanDao.delete(list.get(0));
        }
    }

    public void initDbHelp(Context context) {
        // Opens or creates the database file AutoBean-db; the DevOpenHelper drops and recreates
        // the table when the schema version rises, so stored rows do not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "AutoBean-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Only the session's AutoBeanDao is kept; calling initDbHelp again replaces it with a DAO
        // on a new connection.
        DaoSession mDaoSession = new DaoMaster(db).newSession();
        mAutoBeanDao = mDaoSession.getAutoBeanDao();
    }

    public void saveListJson(String... s) {
        for (String str : s) {
            // Null or empty strings are skipped, a parse that yields null adds nothing, and each
            // remaining string is written in its own transaction.
            if (!TextUtils.isEmpty(str)) {
                List<AutoBean> list = new JsonUtil().fromJsonList(str, AutoBean.class);
                if (list != null) {
                    addList(list);
                }
            }
        }
    }

    public List<AutoBean> searchAll() {
        List<AutoBean> list = mAutoBeanDao.queryBuilder()
                .orderAsc(AutoBeanDao.Properties.Level).build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Action is matched against the AutoType column.
     */
    public List<AutoBean> searchAllAction(String Action) {
        ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoType.eq(Action))
                .orderAsc(AutoBeanDao.Properties.Level).list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public List<AutoBean> searchAllByGroup(String groupId) {
        ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.GroupID.eq(groupId))
                .orderAsc(AutoBeanDao.Properties.Level).list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public List<AutoBean> searchAllByGroupOther(String groupId) {
        // removeAll relies on AutoBean equality, so which beans count as members of the group
        // depends on how AutoBean defines equals; the result keeps Level order.
        List<AutoBean> allList = searchAll();
        List<AutoBean> groupList = searchAllByGroup(groupId);
        allList.removeAll(groupList);
        return allList;
    }


    public List<AutoBean> searchAllByType(String autoType) {
        ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoType.eq(autoType)).list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public List<AutoBean> searchAllNotic() {
        List<AutoBean> resultList = new ArrayList<>();
        // Rows of type notic come first in Level order, then rows of type notic_now are appended
        // without sorting.
        ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoType.eq("notic"))
                .orderAsc(AutoBeanDao.Properties.Level).list();
        if (list != null) {
            resultList.addAll(list);
        }
        list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoType.eq("notic_now")).list();
        if (list != null) {
            resultList.addAll(list);
        }
        return resultList;
    }

    /**
     * setTime is compared with AutoType, and enabled filters on IsEnable.
     */
    public List<AutoBean> searchAllTime(String setTime, boolean enabled) {
        // Both conditions must hold: setTime "daily" with enabled false returns only disabled rows
        // whose AutoType is "daily".
        ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoType.eq(setTime),
                        AutoBeanDao.Properties.IsEnable.eq(enabled))
                .orderAsc(AutoBeanDao.Properties.Level).list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public AutoBean searchByID(String id) {
        // A null id returns null before any query, whereas delByID maps null to the empty string.
        if (id == null) return null;
        ArrayList<AutoBean> autoBeans = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoID.eq(id))
                .orderAsc(AutoBeanDao.Properties.Level).list();
        if (autoBeans.size() > 0) {
            return autoBeans.get(0);
        }
        return null;
    }

    public AutoBean searchByName(String name) {
        // Substring match: the name is wrapped in % wildcards, so "ab" finds "xaby", and any % or
        // _ inside name also acts as a wildcard.
        ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoName.like("%" + name + "%"))
                .orderAsc(AutoBeanDao.Properties.Level).list();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public void update(AutoBean bean) {
        // Unlike add, this does not insert a row that is missing.
        mAutoBeanDao.update(bean);
    }

    public void updateAll(List<AutoBean> beanList) {
        try {
            // Beans not yet stored are inserted as well as existing ones replaced; failures are
            // printed and swallowed.
            mAutoBeanDao.insertOrReplaceInTx(beanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
