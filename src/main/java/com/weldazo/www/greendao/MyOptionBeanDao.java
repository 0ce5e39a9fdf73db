/*
 * Maps option bean objects to rows of a thirteen-column SQLite table and back. Four orderings must
 * line up: the Properties ordinals, the CREATE TABLE columns, the 1-based bind indexes and the
 * cursor offsets. Column n in Properties is bound at index n+1 and read at offset+n. Booleans are
 * stored as integer 0 or 1, strings as nullable text, and the id as the primary key. bindValues
 * feeds inserts and updates, while readKey and readEntity build keys and objects from query rows.
 */
package com.weldazo.www.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.weldazo.www.beans.MyOptionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_OPTION_BEAN".
*/
public class MyOptionBeanDao extends AbstractDao<MyOptionBean, Long> {

    /**
     * The same name appears quoted inside the create and drop SQL below, so a rename must change
     * all three places.
     */
    public static final String TABLENAME = "MY_OPTION_BEAN";

    /**
     * Properties of entity MyOptionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal from which bind and read positions are derived.
         * true marks the primary key, which is stored in the column named _id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * Primitive-typed properties (integral and the three booleans) map to NOT NULL columns,
         * while String properties map to nullable TEXT columns.
         */
        public final static Property Integral = new Property(1, double.class, "integral", false, "INTEGRAL");
        public final static Property Mintime = new Property(2, String.class, "mintime", false, "MINTIME");
        public final static Property Maxtime = new Property(3, String.class, "maxtime", false, "MAXTIME");
        public final static Property Birthdaycards = new Property(4, String.class, "birthdaycards", false, "BIRTHDAYCARDS");
        public final static Property Ordertip = new Property(5, String.class, "ordertip", false, "ORDERTIP");
        public final static Property Disabledates = new Property(6, String.class, "disabledates", false, "DISABLEDATES");
        public final static Property Gonggao = new Property(7, String.class, "gonggao", false, "GONGGAO");
        public final static Property Overtime = new Property(8, String.class, "overtime", false, "OVERTIME");
        public final static Property Blockposttip = new Property(9, String.class, "blockposttip", false, "BLOCKPOSTTIP");
        /**
         * Booleans live in INTEGER columns holding 0 or 1.
         */
        public final static Property Minpm = new Property(10, boolean.class, "minpm", false, "MINPM");
        public final static Property Maxpm = new Property(11, boolean.class, "maxpm", false, "MAXPM");
        public final static Property Allowpost = new Property(12, boolean.class, "allowpost", false, "ALLOWPOST");
    }


    /**
     * Takes no session; DaoSession builds its DAO with the two-argument constructor below.
     */
    public MyOptionBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MyOptionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MY_OPTION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"INTEGRAL\" REAL NOT NULL ," + // 1: integral
                "\"MINTIME\" TEXT," + // 2: mintime
                "\"MAXTIME\" TEXT," + // 3: maxtime
                "\"BIRTHDAYCARDS\" TEXT," + // 4: birthdaycards
                "\"ORDERTIP\" TEXT," + // 5: ordertip
                "\"DISABLEDATES\" TEXT," + // 6: disabledates
                "\"GONGGAO\" TEXT," + // 7: gonggao
                "\"OVERTIME\" TEXT," + // 8: overtime
                "\"BLOCKPOSTTIP\" TEXT," + // 9: blockposttip
                "\"MINPM\" INTEGER NOT NULL ," + // 10: minpm
                "\"MAXPM\" INTEGER NOT NULL ," + // 11: maxpm
                "\"ALLOWPOST\" INTEGER NOT NULL );"); // 12: allowpost
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error
        // through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_OPTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyOptionBean entity) {
        // The statement may be reused, and null strings are skipped rather than bound. Without
        // this clear, a value bound for a previous entity would remain at that index. After
        // clearing, any unbound index writes NULL.
        stmt.clearBindings();
        // Index 1 is the _id column; SQL parameter indexes start at 1, one above the Properties
        // ordinal.
        stmt.bindLong(1, entity.getId());
        stmt.bindDouble(2, entity.getIntegral());
 
        // A null string is left unbound, so the column is written as NULL, which readEntity turns
        // back into null.
        String mintime = entity.getMintime();
        if (mintime != null) {
            stmt.bindString(3, mintime);
        }
 
        String maxtime = entity.getMaxtime();
        if (maxtime != null) {
            stmt.bindString(4, maxtime);
        }
 
        String birthdaycards = entity.getBirthdaycards();
        if (birthdaycards != null) {
            stmt.bindString(5, birthdaycards);
        }
 
        String ordertip = entity.getOrdertip();
        if (ordertip != null) {
            stmt.bindString(6, ordertip);
        }
 
        String disabledates = entity.getDisabledates();
        if (disabledates != null) {
            stmt.bindString(7, disabledates);
        }
 
        String gonggao = entity.getGonggao();
        if (gonggao != null) {
            stmt.bindString(8, gonggao);
        }
 
        String overtime = entity.getOvertime();
        if (overtime != null) {
            stmt.bindString(9, overtime);
        }
 
        String blockposttip = entity.getBlockposttip();
        if (blockposttip != null) {
            stmt.bindString(10, blockposttip);
        }
        // For example, minpm true binds 1 and false binds 0. readEntity treats any nonzero stored
        // value as true.
        stmt.bindLong(11, entity.getMinpm() ? 1L: 0L);
        stmt.bindLong(12, entity.getMaxpm() ? 1L: 0L);
        stmt.bindLong(13, entity.getAllowpost() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyOptionBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindDouble(2, entity.getIntegral());
 
        String mintime = entity.getMintime();
        if (mintime != null) {
            stmt.bindString(3, mintime);
        }
 
        String maxtime = entity.getMaxtime();
        if (maxtime != null) {
            stmt.bindString(4, maxtime);
        }
 
        String birthdaycards = entity.getBirthdaycards();
        if (birthdaycards != null) {
            stmt.bindString(5, birthdaycards);
        }
 
        String ordertip = entity.getOrdertip();
        if (ordertip != null) {
            stmt.bindString(6, ordertip);
        }
 
        String disabledates = entity.getDisabledates();
        if (disabledates != null) {
            stmt.bindString(7, disabledates);
        }
 
        String gonggao = entity.getGonggao();
        if (gonggao != null) {
            stmt.bindString(8, gonggao);
        }
 
        String overtime = entity.getOvertime();
        if (overtime != null) {
            stmt.bindString(9, overtime);
        }
 
        String blockposttip = entity.getBlockposttip();
        if (blockposttip != null) {
            stmt.bindString(10, blockposttip);
        }
        stmt.bindLong(11, entity.getMinpm() ? 1L: 0L);
        stmt.bindLong(12, entity.getMaxpm() ? 1L: 0L);
        stmt.bindLong(13, entity.getAllowpost() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the key is the first of them.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyOptionBean readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its Properties ordinal. With offset 0, integral comes
        // from cursor column 1 and allowpost from column 12.
        MyOptionBean entity = new MyOptionBean( //
            cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // integral
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mintime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // maxtime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // birthdaycards
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ordertip
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // disabledates
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gonggao
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // overtime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // blockposttip
            cursor.getShort(offset + 10) != 0, // minpm
            cursor.getShort(offset + 11) != 0, // maxpm
            cursor.getShort(offset + 12) != 0 // allowpost
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyOptionBean entity, int offset) {
        // Fills an existing object in place using the same offsets as the constructing variant
        // above, so the two must change together.
        entity.setId(cursor.getLong(offset + 0));
        entity.setIntegral(cursor.getDouble(offset + 1));
        entity.setMintime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMaxtime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBirthdaycards(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrdertip(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDisabledates(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGonggao(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOvertime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBlockposttip(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMinpm(cursor.getShort(offset + 10) != 0);
        entity.setMaxpm(cursor.getShort(offset + 11) != 0);
        entity.setAllowpost(cursor.getShort(offset + 12) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MyOptionBean entity, long rowId) {
        // The row id SQLite assigned on insert becomes the entity's id. Because _id is declared
        // INTEGER PRIMARY KEY, the row id and the key are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyOptionBean entity) {
        // Null comes back only for a null entity. Otherwise the primitive id is boxed, so an
        // entity whose id was never set reports 0.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyOptionBean entity) {
        // Throws for every entity: id is a primitive long that always holds some value, so this
        // method cannot report whether a key was assigned.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class run update operations for this entity.
        return true;
    }
    
}
