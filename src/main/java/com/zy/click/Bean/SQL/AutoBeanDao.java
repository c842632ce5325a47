/*
 * Maps AutoBean objects to rows of the AUTO_BEAN SQLite table through greenDAO's AbstractDao,
 * keyed by the Long id in the _id column. Properties gives each column's index, Java type,
 * property name and column name, and createTable declares the same twenty columns in the same
 * order. On write, bindValues puts each field into statement slot index+1, turning lists into text
 * through the converters and booleans into 1 or 0. On read, readEntity takes cursor column
 * offset+index and turns it back. Properties, createTable, bindValues and readEntity must agree on
 * each field's index, so a new field has to go in at the same position in all four.
 */
package com.zy.click.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.List;

public class AutoBeanDao extends AbstractDao<AutoBean, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "AUTO_BEAN";

    /**
     * Properties of entity AutoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The index is the column position used by bindValues (index+1) and readEntity
         * (offset+index); true marks id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AutoID = new Property(1, String.class, "autoID", false, "AUTO_ID");
        public final static Property AutoType = new Property(2, String.class, "autoType", false, "AUTO_TYPE");
        public final static Property AutoName = new Property(3, String.class, "autoName", false, "AUTO_NAME");
        public final static Property RepeatNum = new Property(4, int.class, "repeatNum", false, "REPEAT_NUM");
        public final static Property IsEnable = new Property(5, boolean.class, "isEnable", false, "IS_ENABLE");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        /**
         * The three string lists and action_list are declared as String because they are stored as
         * converted text, not as their Java list types.
         */
        public final static Property Execute_timeList = new Property(7, String.class, "execute_timeList", false, "EXECUTE_TIME_LIST");
        public final static Property Execute_textList = new Property(8, String.class, "execute_textList", false, "EXECUTE_TEXT_LIST");
        public final static Property Execute_noticList = new Property(9, String.class, "execute_noticList", false, "EXECUTE_NOTIC_LIST");
        public final static Property Action_list = new Property(10, String.class, "action_list", false, "ACTION_LIST");
        public final static Property PhoneWidth = new Property(11, int.class, "phoneWidth", false, "PHONE_WIDTH");
        public final static Property PhoneHeight = new Property(12, int.class, "phoneHeight", false, "PHONE_HEIGHT");
        public final static Property IconString = new Property(13, String.class, "iconString", false, "ICON_STRING");
        public final static Property GroupID = new Property(14, String.class, "groupID", false, "GROUP_ID");
        public final static Property IsLocked = new Property(15, boolean.class, "isLocked", false, "IS_LOCKED");
        public final static Property Password = new Property(16, String.class, "password", false, "PASSWORD");
        public final static Property Level = new Property(17, int.class, "level", false, "LEVEL");
        public final static Property UserID = new Property(18, String.class, "userID", false, "USER_ID");
        public final static Property Remark = new Property(19, String.class, "remark", false, "REMARK");
    }

    /**
     * One converter per list field; each list passes through its converter on write in bindValues
     * and back on read in readEntity.
     */
    private final String_Converter execute_timeListConverter = new String_Converter();
    private final String_Converter execute_textListConverter = new String_Converter();
    private final String_Converter execute_noticListConverter = new String_Converter();
    private final ActionBean_Converter action_listConverter = new ActionBean_Converter();

    public AutoBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the session as well as the config, for use when the DAO belongs to a DaoSession.
     */
    public AutoBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists set, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows; UNIQUE on AUTO_ID makes
        // inserting a second row with the same autoID fail a constraint; the NOT NULL columns are
        // exactly the primitive fields, which bindValues binds every time.
        db.execSQL("CREATE TABLE " + constraint + "\"AUTO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUTO_ID\" TEXT UNIQUE ," + // 1: autoID
                "\"AUTO_TYPE\" TEXT," + // 2: autoType
                "\"AUTO_NAME\" TEXT," + // 3: autoName
                "\"REPEAT_NUM\" INTEGER NOT NULL ," + // 4: repeatNum
                "\"IS_ENABLE\" INTEGER NOT NULL ," + // 5: isEnable
                "\"CREATE_TIME\" TEXT," + // 6: createTime
                "\"EXECUTE_TIME_LIST\" TEXT," + // 7: execute_timeList
                "\"EXECUTE_TEXT_LIST\" TEXT," + // 8: execute_textList
                "\"EXECUTE_NOTIC_LIST\" TEXT," + // 9: execute_noticList
                "\"ACTION_LIST\" TEXT," + // 10: action_list
                "\"PHONE_WIDTH\" INTEGER NOT NULL ," + // 11: phoneWidth
                "\"PHONE_HEIGHT\" INTEGER NOT NULL ," + // 12: phoneHeight
                "\"ICON_STRING\" TEXT," + // 13: iconString
                "\"GROUP_ID\" TEXT," + // 14: groupID
                "\"IS_LOCKED\" INTEGER NOT NULL ," + // 15: isLocked
                "\"PASSWORD\" TEXT," + // 16: password
                "\"LEVEL\" INTEGER NOT NULL ," + // 17: level
                "\"USER_ID\" TEXT," + // 18: userID
                "\"REMARK\" TEXT);"); // 19: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table is a no-op instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AutoBean entity) {
        // Resets every slot left from the previous entity; null fields are skipped rather than
        // bound, so without this reset they would keep that entity's values instead of being NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, which is NULL, so SQLite assigns the next row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }
 
        String autoType = entity.getAutoType();
        if (autoType != null) {
            stmt.bindString(3, autoType);
        }
 
        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(4, autoName);
        }
        // Slot numbers are one more than the Properties index, e.g. repeatNum has index 4 and
        // binds to slot 5.
        stmt.bindLong(5, entity.getRepeatNum());
        // Booleans are stored as 1 for true and 0 for false; readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(6, entity.getIsEnable() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        List<String> execute_timeList = entity.getExecute_timeList();
        if (execute_timeList != null) {
            // The list is bound as the converter's text form; a null list is skipped and its
            // column stays NULL.
            stmt.bindString(8, execute_timeListConverter.convertToDatabaseValue(execute_timeList));
        }
 
        List<String> execute_textList = entity.getExecute_textList();
        if (execute_textList != null) {
            stmt.bindString(9, execute_textListConverter.convertToDatabaseValue(execute_textList));
        }
 
        List<String> execute_noticList = entity.getExecute_noticList();
        if (execute_noticList != null) {
            stmt.bindString(10, execute_noticListConverter.convertToDatabaseValue(execute_noticList));
        }
 
        List<ActionBean> action_list = entity.getAction_list();
        if (action_list != null) {
            // The actions list becomes one JSON text value in the ACTION_LIST column through
            // ActionBean_Converter.
            stmt.bindString(11, action_listConverter.convertToDatabaseValue(action_list));
        }
        // Width and height are ints and are bound unconditionally, matching their NOT NULL
        // columns.
        stmt.bindLong(12, entity.getPhoneWidth());
        stmt.bindLong(13, entity.getPhoneHeight());
 
        String iconString = entity.getIconString();
        if (iconString != null) {
            stmt.bindString(14, iconString);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(15, groupID);
        }
        // The locked flag is stored as 1 or 0, like the enabled flag in slot 6.
        stmt.bindLong(16, entity.getIsLocked() ? 1L: 0L);
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(17, password);
        }
        stmt.bindLong(18, entity.getLevel());
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(19, userID);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(20, remark);
        }
    }
    
    /**
     * Same binding as the DatabaseStatement overload, written for Android's SQLiteStatement; the
     * slot numbers and null checks in the two methods must be kept identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AutoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }
 
        String autoType = entity.getAutoType();
        if (autoType != null) {
            stmt.bindString(3, autoType);
        }
 
        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(4, autoName);
        }
        stmt.bindLong(5, entity.getRepeatNum());
        stmt.bindLong(6, entity.getIsEnable() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        List<String> execute_timeList = entity.getExecute_timeList();
        if (execute_timeList != null) {
            stmt.bindString(8, execute_timeListConverter.convertToDatabaseValue(execute_timeList));
        }
 
        List<String> execute_textList = entity.getExecute_textList();
        if (execute_textList != null) {
            stmt.bindString(9, execute_textListConverter.convertToDatabaseValue(execute_textList));
        }
 
        List<String> execute_noticList = entity.getExecute_noticList();
        if (execute_noticList != null) {
            stmt.bindString(10, execute_noticListConverter.convertToDatabaseValue(execute_noticList));
        }
 
        List<ActionBean> action_list = entity.getAction_list();
        if (action_list != null) {
            stmt.bindString(11, action_listConverter.convertToDatabaseValue(action_list));
        }
        stmt.bindLong(12, entity.getPhoneWidth());
        stmt.bindLong(13, entity.getPhoneHeight());
 
        String iconString = entity.getIconString();
        if (iconString != null) {
            stmt.bindString(14, iconString);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(15, groupID);
        }
        stmt.bindLong(16, entity.getIsLocked() ? 1L: 0L);
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(17, password);
        }
        stmt.bindLong(18, entity.getLevel());
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(19, userID);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(20, remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the start of this table's columns; a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    public AutoBean readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row, so field i is read from
        // column offset+i in Properties order, e.g. with offset 0 repeatNum is column 4 and remark
        // column 19. Reference columns are checked with isNull before reading, and list columns go
        // through their converters. Primitive columns are read without a null check because
        // createTable declares them NOT NULL. Booleans come back true for any nonzero stored
        // value.
        AutoBean entity = new AutoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // autoID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // autoType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // autoName
            cursor.getInt(offset + 4), // repeatNum
            cursor.getShort(offset + 5) != 0, // isEnable
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : execute_timeListConverter.convertToEntityProperty(cursor.getString(offset + 7)), // execute_timeList
            cursor.isNull(offset + 8) ? null : execute_textListConverter.convertToEntityProperty(cursor.getString(offset + 8)), // execute_textList
            cursor.isNull(offset + 9) ? null : execute_noticListConverter.convertToEntityProperty(cursor.getString(offset + 9)), // execute_noticList
            cursor.isNull(offset + 10) ? null : action_listConverter.convertToEntityProperty(cursor.getString(offset + 10)), // action_list
            cursor.getInt(offset + 11), // phoneWidth
            cursor.getInt(offset + 12), // phoneHeight
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // iconString
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // groupID
            cursor.getShort(offset + 15) != 0, // isLocked
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // password
            cursor.getInt(offset + 17), // level
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userID
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // remark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AutoBean entity, int offset) {
        // Refreshes an existing object in place with the same column order and null handling as
        // the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAutoID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAutoType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAutoName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRepeatNum(cursor.getInt(offset + 4));
        entity.setIsEnable(cursor.getShort(offset + 5) != 0);
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExecute_timeList(cursor.isNull(offset + 7) ? null : execute_timeListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setExecute_textList(cursor.isNull(offset + 8) ? null : execute_textListConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setExecute_noticList(cursor.isNull(offset + 9) ? null : execute_noticListConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setAction_list(cursor.isNull(offset + 10) ? null : action_listConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setPhoneWidth(cursor.getInt(offset + 11));
        entity.setPhoneHeight(cursor.getInt(offset + 12));
        entity.setIconString(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGroupID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsLocked(cursor.getShort(offset + 15) != 0);
        entity.setPassword(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLevel(cursor.getInt(offset + 17));
        entity.setUserID(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRemark(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    public Long getKey(AutoBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AutoBean entity) {
        // True once the entity carries an id, that is, after an insert or a read from the table.
        return entity.getId() != null;
    }

    @Override
    public final Long updateKeyAfterInsert(AutoBean entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so later updates and
        // deletes through this DAO can find the row by id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows already stored for AutoBean objects.
        return true;
    }
    
}
