/*
 * Maps AddressBean objects to rows of the ADDRESS_BEAN SQLite table for greenDAO. Properties gives
 * each field a cursor column index and column name, createTable builds the columns in that same
 * order, bindValues writes an entity into an insert or update statement, and readKey and
 * readEntity read a row back. AbstractDao drives these methods, and after an insert
 * updateKeyAfterInsert copies the new row id into the entity. The column order in Properties,
 * createTable, both bindValues and both readEntity methods must agree, or values land in the wrong
 * fields.
 */
package com.weldazo.www.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.weldazo.www.beans.AddressBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADDRESS_BEAN".
*/
public class AddressBeanDao extends AbstractDao<AddressBean, Long> {

    /**
     * The table holds at most two rows that callers overwrite with insertOrReplace: id 0 is the
     * store chosen for pickup and id 1 the delivery address. Column indexes start at 0 for the
     * cursor, statement bind indexes at 1.
     */
    public static final String TABLENAME = "ADDRESS_BEAN";

    /**
     * Properties of entity AddressBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the 0-based cursor column index used by readEntity; true marks the
         * primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Aid = new Property(1, String.class, "aid", false, "AID");
        public final static Property Receipt_name = new Property(2, String.class, "receipt_name", false, "RECEIPT_NAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Otherphone = new Property(4, String.class, "otherphone", false, "OTHERPHONE");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property Flag = new Property(6, String.class, "flag", false, "FLAG");
        public final static Property Streetstr = new Property(7, String.class, "streetstr", false, "STREETSTR");
        public final static Property Streetpos = new Property(8, String.class, "streetpos", false, "STREETPOS");
        /**
         * int and boolean properties map to NOT NULL columns and are always bound; every String
         * and the Long id may be NULL.
         */
        public final static Property Def_addr = new Property(9, int.class, "def_addr", false, "DEF_ADDR");
        public final static Property Sex = new Property(10, int.class, "sex", false, "SEX");
        public final static Property Shopname = new Property(11, String.class, "shopname", false, "SHOPNAME");
        public final static Property Shopid = new Property(12, String.class, "shopid", false, "SHOPID");
        public final static Property Distance = new Property(13, String.class, "distance", false, "DISTANCE");
        public final static Property Opentime = new Property(14, String.class, "opentime", false, "OPENTIME");
        public final static Property Wx_appid = new Property(15, String.class, "wx_appid", false, "WX_APPID");
        public final static Property Wx_mch_id = new Property(16, String.class, "wx_mch_id", false, "WX_MCH_ID");
        public final static Property Alipay_app_id = new Property(17, String.class, "alipay_app_id", false, "ALIPAY_APP_ID");
        public final static Property Location = new Property(18, String.class, "location", false, "LOCATION");
        /**
         * Stored as INTEGER 1 or 0, written in bindValues and read back as getShort(...) != 0.
         */
        public final static Property Candelivery = new Property(19, boolean.class, "candelivery", false, "CANDELIVERY");
        public final static Property ShippingFeetitle = new Property(20, String.class, "shippingFeetitle", false, "SHIPPING_FEETITLE");
        /**
         * Index 21 is the last, so the table has 22 columns and statements 22 parameters.
         */
        public final static Property ShippingFee = new Property(21, String.class, "shippingFee", false, "SHIPPING_FEE");
    }


    /**
     * Takes only the table config; the second constructor also receives the DaoSession this DAO
     * belongs to.
     */
    public AddressBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when a DaoSession builds its DAOs, so entities are tied to that session.
     */
    public AddressBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as is; DaoMaster.OpenHelper.onCreate
        // passes false, so a leftover table there makes creation fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the id an alias of SQLite's rowid, which is why an
        // unbound id on insert gets a fresh value.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AID\" TEXT," + // 1: aid
                "\"RECEIPT_NAME\" TEXT," + // 2: receipt_name
                "\"PHONE\" TEXT," + // 3: phone
                "\"OTHERPHONE\" TEXT," + // 4: otherphone
                "\"ADDRESS\" TEXT," + // 5: address
                "\"FLAG\" TEXT," + // 6: flag
                "\"STREETSTR\" TEXT," + // 7: streetstr
                "\"STREETPOS\" TEXT," + // 8: streetpos
                "\"DEF_ADDR\" INTEGER NOT NULL ," + // 9: def_addr
                "\"SEX\" INTEGER NOT NULL ," + // 10: sex
                "\"SHOPNAME\" TEXT," + // 11: shopname
                "\"SHOPID\" TEXT," + // 12: shopid
                "\"DISTANCE\" TEXT," + // 13: distance
                "\"OPENTIME\" TEXT," + // 14: opentime
                "\"WX_APPID\" TEXT," + // 15: wx_appid
                "\"WX_MCH_ID\" TEXT," + // 16: wx_mch_id
                "\"ALIPAY_APP_ID\" TEXT," + // 17: alipay_app_id
                "\"LOCATION\" TEXT," + // 18: location
                "\"CANDELIVERY\" INTEGER NOT NULL ," + // 19: candelivery
                "\"SHIPPING_FEETITLE\" TEXT," + // 20: shippingFeetitle
                "\"SHIPPING_FEE\" TEXT );"); // 21: shippingFee
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Helper.onUpgrade passes true, so dropping a table that was never created does not fail
        // the upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Statement parameters are 1-based, one above the property index: def_addr, property 9, binds
     * at 10.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressBean entity) {
        // The statement may be reused across entities; clearing first sets every parameter to
        // NULL, so a skipped null field cannot keep the previous entity's value.
        stmt.clearBindings();
 
        // The id is a Long: left null it stays unbound, and the database then gives a new
        // row its own id, which updateKeyAfterInsert writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable String is bound only when present; otherwise its column gets NULL from
        // clearBindings.
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(2, aid);
        }
 
        String receipt_name = entity.getReceipt_name();
        if (receipt_name != null) {
            stmt.bindString(3, receipt_name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String otherphone = entity.getOtherphone();
        if (otherphone != null) {
            stmt.bindString(5, otherphone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(7, flag);
        }
 
        String streetstr = entity.getStreetstr();
        if (streetstr != null) {
            stmt.bindString(8, streetstr);
        }
 
        String streetpos = entity.getStreetpos();
        if (streetpos != null) {
            stmt.bindString(9, streetpos);
        }
        // def_addr and sex are primitives, so they need no null check and always fill their NOT
        // NULL columns.
        stmt.bindLong(10, entity.getDef_addr());
        stmt.bindLong(11, entity.getSex());
 
        String shopname = entity.getShopname();
        if (shopname != null) {
            stmt.bindString(12, shopname);
        }
 
        String shopid = entity.getShopid();
        if (shopid != null) {
            stmt.bindString(13, shopid);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(14, distance);
        }
 
        String opentime = entity.getOpentime();
        if (opentime != null) {
            stmt.bindString(15, opentime);
        }
 
        String wx_appid = entity.getWx_appid();
        if (wx_appid != null) {
            stmt.bindString(16, wx_appid);
        }
 
        String wx_mch_id = entity.getWx_mch_id();
        if (wx_mch_id != null) {
            stmt.bindString(17, wx_mch_id);
        }
 
        String alipay_app_id = entity.getAlipay_app_id();
        if (alipay_app_id != null) {
            stmt.bindString(18, alipay_app_id);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(19, location);
        }
        // true binds 1 and false 0, e.g. a store that cannot deliver stores CANDELIVERY 0.
        stmt.bindLong(20, entity.getCandelivery() ? 1L: 0L);
 
        String shippingFeetitle = entity.getShippingFeetitle();
        if (shippingFeetitle != null) {
            stmt.bindString(21, shippingFeetitle);
        }
 
        String shippingFee = entity.getShippingFee();
        if (shippingFee != null) {
            // Parameter 22 is the last; the count here must equal the 22 columns in createTable.
            stmt.bindString(22, shippingFee);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressBean entity) {
        // Same binding as the DatabaseStatement variant; the two must stay in step with each other
        // and with createTable.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // As in the other variant, a null id is left unbound so the insert gets a rowid from the
        // database.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(2, aid);
        }
 
        String receipt_name = entity.getReceipt_name();
        if (receipt_name != null) {
            stmt.bindString(3, receipt_name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String otherphone = entity.getOtherphone();
        if (otherphone != null) {
            stmt.bindString(5, otherphone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(7, flag);
        }
 
        String streetstr = entity.getStreetstr();
        if (streetstr != null) {
            stmt.bindString(8, streetstr);
        }
 
        String streetpos = entity.getStreetpos();
        if (streetpos != null) {
            stmt.bindString(9, streetpos);
        }
        // Indexes 10 and 11 here are columns DEF_ADDR and SEX, the same shift by one as above.
        stmt.bindLong(10, entity.getDef_addr());
        stmt.bindLong(11, entity.getSex());
 
        String shopname = entity.getShopname();
        if (shopname != null) {
            stmt.bindString(12, shopname);
        }
 
        String shopid = entity.getShopid();
        if (shopid != null) {
            stmt.bindString(13, shopid);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(14, distance);
        }
 
        String opentime = entity.getOpentime();
        if (opentime != null) {
            stmt.bindString(15, opentime);
        }
 
        String wx_appid = entity.getWx_appid();
        if (wx_appid != null) {
            stmt.bindString(16, wx_appid);
        }
 
        String wx_mch_id = entity.getWx_mch_id();
        if (wx_mch_id != null) {
            stmt.bindString(17, wx_mch_id);
        }
 
        String alipay_app_id = entity.getAlipay_app_id();
        if (alipay_app_id != null) {
            stmt.bindString(18, alipay_app_id);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(19, location);
        }
        // The boolean is encoded the same way as in the DatabaseStatement variant so both read
        // back alike.
        stmt.bindLong(20, entity.getCandelivery() ? 1L: 0L);
 
        String shippingFeetitle = entity.getShippingFeetitle();
        if (shippingFeetitle != null) {
            stmt.bindString(21, shippingFeetitle);
        }
 
        String shippingFee = entity.getShippingFee();
        if (shippingFee != null) {
            // Ends at the same parameter as the other variant; adding a column means adding it to
            // both.
            stmt.bindString(22, shippingFee);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor row, so the key sits at offset +
     * 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AddressBean readEntity(Cursor cursor, int offset) {
        // Constructor argument order must match the column order of createTable.
        AddressBean entity = new AddressBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // aid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // receipt_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // otherphone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // flag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // streetstr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // streetpos
            cursor.getInt(offset + 9), // def_addr
            cursor.getInt(offset + 10), // sex
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shopname
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // shopid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // distance
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // opentime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // wx_appid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // wx_mch_id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // alipay_app_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // location
            cursor.getShort(offset + 19) != 0, // candelivery
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // shippingFeetitle
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // shippingFee
        );
        // The entity is filled straight from the constructor, with NULL Text columns as null
        // fields and CANDELIVERY turned back into a boolean.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AddressBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, including setting fields to
        // null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReceipt_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOtherphone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFlag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStreetstr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStreetpos(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // def_addr and sex come from NOT NULL columns, so they are read without an isNull check.
        entity.setDef_addr(cursor.getInt(offset + 9));
        entity.setSex(cursor.getInt(offset + 10));
        entity.setShopname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShopid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDistance(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOpentime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWx_appid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWx_mch_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAlipay_app_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLocation(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Any non-zero stored value reads as true, matching the 1 written for true.
        entity.setCandelivery(cursor.getShort(offset + 19) != 0);
        entity.setShippingFeetitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setShippingFee(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AddressBean entity, long rowId) {
        // rowId is the SQLite rowid of the new row and, since _id aliases it, the row's key;
        // inserting with a null id into an empty table gives rowid 1, so the entity's id becomes
        // 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AddressBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AddressBean entity) {
        // Unlike getKey, this needs a non-null entity; a null id means the entity has not been
        // stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that AddressBean can be changed after construction, which the setters used by
        // the three-argument readEntity rely on.
        return true;
    }
    
}
