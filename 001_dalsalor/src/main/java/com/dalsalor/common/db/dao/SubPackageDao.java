/*
 * Maps SubPackage objects to the thirteen-column SUB_PACKAGE table. The Properties ordinals, the
 * column list in createTable, the parameter numbers in both bindValues overloads and the cursor
 * positions in both readEntity overloads follow one order, so any column change has to be made in
 * all five places. Unlike the other two tables its key is AUTOINCREMENT, and its one NOT NULL
 * column is the download time; the other twelve fields are objects and may be stored as NULL.
 */
package com.dalsalor.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalsalor.common.db.entity.SubPackage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUB_PACKAGE", written by hand in the form the greenDAO 3.2.2 generator gives it;
 * keep it in step with SubPackage.
 */
public class SubPackageDao extends AbstractDao<SubPackage, Long> {

    /**
     * DaoConfig reads this field by name to build the table's statements, so it must match
     * createTable and dropTable.
     */
    public static final String TABLENAME = "SUB_PACKAGE";

    /**
     * Properties of entity SubPackage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is read at cursor offset plus 0 and bound as parameter 1; each later property
         * follows the same shift, e.g. Extra at ordinal 12 binds as parameter 13.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Channel = new Property(2, String.class, "channel", false, "CHANNEL");
        public final static Property Platformid = new Property(3, String.class, "platformid", false, "PLATFORMID");
        public final static Property Pfgameid = new Property(4, String.class, "pfgameid", false, "PFGAMEID");
        public final static Property Pfgamename = new Property(5, String.class, "pfgamename", false, "PFGAMENAME");
        public final static Property Platformname = new Property(6, String.class, "platformname", false, "PLATFORMNAME");
        /**
         * Field names with underscores pair with getDownload_url and setDownload_url; renaming the
         * field means renaming those uses in this DAO too.
         */
        public final static Property Download_url = new Property(7, String.class, "download_url", false, "DOWNLOAD_URL");
        /**
         * The one primitive field, matching the one NOT NULL column; an unset value stores 0.
         */
        public final static Property Download_time = new Property(8, long.class, "download_time", false, "DOWNLOAD_TIME");
        public final static Property Icon = new Property(9, String.class, "icon", false, "ICON");
        public final static Property GameId = new Property(10, String.class, "gameId", false, "GAME_ID");
        public final static Property GameType = new Property(11, String.class, "gameType", false, "GAME_TYPE");
        public final static Property Extra = new Property(12, String.class, "extra", false, "EXTRA");
    }


    public SubPackageDao(DaoConfig config) {
        super(config);
    }

    public SubPackageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so the call does nothing on a database that already
        // has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite keep the largest id ever used, so ids of deleted rows are not
        // given out again: with rows 1, 2, 3, deleting 3 and inserting gives 4, where
        // DOWNLOAD_TASK and PLATFORM would give 3.
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_PACKAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"CHANNEL\" TEXT," + // 2: channel
                "\"PLATFORMID\" TEXT," + // 3: platformid
                "\"PFGAMEID\" TEXT," + // 4: pfgameid
                "\"PFGAMENAME\" TEXT," + // 5: pfgamename
                "\"PLATFORMNAME\" TEXT," + // 6: platformname
                "\"DOWNLOAD_URL\" TEXT," + // 7: download_url
                "\"DOWNLOAD_TIME\" INTEGER NOT NULL ," + // 8: download_time
                "\"ICON\" TEXT," + // 9: icon
                "\"GAME_ID\" TEXT," + // 10: gameId
                "\"GAME_TYPE\" TEXT," + // 11: gameType
                "\"EXTRA\" TEXT);"); // 12: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the DROP fails on a missing table; DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_PACKAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubPackage entity) {
        // Reused statements keep earlier bindings until cleared, so this step is what makes each
        // skipped null field store NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving parameter 1 unbound for a null id lets SQLite assign the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(3, channel);
        }

        String platformid = entity.getPlatformid();
        if (platformid != null) {
            stmt.bindString(4, platformid);
        }

        String pfgameid = entity.getPfgameid();
        if (pfgameid != null) {
            stmt.bindString(5, pfgameid);
        }

        String pfgamename = entity.getPfgamename();
        if (pfgamename != null) {
            stmt.bindString(6, pfgamename);
        }

        String platformname = entity.getPlatformname();
        if (platformname != null) {
            stmt.bindString(7, platformname);
        }

        String download_url = entity.getDownload_url();
        if (download_url != null) {
            stmt.bindString(8, download_url);
        }
        // Bound without a null check because getDownload_time returns a primitive, matching the
        // NOT NULL column.
        stmt.bindLong(9, entity.getDownload_time());

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(10, icon);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(11, gameId);
        }

        String gameType = entity.getGameType();
        if (gameType != null) {
            stmt.bindString(12, gameType);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            // Parameter 13 is the last of the thirteen placeholders, one past the Extra ordinal of
            // 12.
            stmt.bindString(13, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubPackage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(3, channel);
        }

        String platformid = entity.getPlatformid();
        if (platformid != null) {
            stmt.bindString(4, platformid);
        }

        String pfgameid = entity.getPfgameid();
        if (pfgameid != null) {
            stmt.bindString(5, pfgameid);
        }

        String pfgamename = entity.getPfgamename();
        if (pfgamename != null) {
            stmt.bindString(6, pfgamename);
        }

        String platformname = entity.getPlatformname();
        if (platformname != null) {
            stmt.bindString(7, platformname);
        }

        String download_url = entity.getDownload_url();
        if (download_url != null) {
            stmt.bindString(8, download_url);
        }
        stmt.bindLong(9, entity.getDownload_time());

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(10, icon);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(11, gameId);
        }

        String gameType = entity.getGameType();
        if (gameType != null) {
            stmt.bindString(12, gameType);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(13, extra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset, the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SubPackage readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the Properties order; with offset 0 download_time comes
        // from column 8, and with offset 5, where five other columns come first, from column 13.
        SubPackage entity = new SubPackage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // platformid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pfgameid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pfgamename
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // platformname
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // download_url
            cursor.getLong(offset + 8), // download_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // icon
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // gameId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // gameType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // extra
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubPackage entity, int offset) {
        // Overwrites every field of an existing object from the row, in the constructor's order;
        // NULL in a TEXT column sets the field to null rather than leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlatformid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPfgameid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPfgamename(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlatformname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDownload_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Read without isNull because the column is NOT NULL.
        entity.setDownload_time(cursor.getLong(offset + 8));
        entity.setIcon(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGameId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGameType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtra(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(SubPackage entity, long rowId) {
        // With AUTOINCREMENT, rowId is larger than any id the table has held, e.g. 4 after rows 1
        // to 3 were inserted and 3 deleted; the entity takes it as its id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SubPackage entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubPackage entity) {
        // A null id marks an entity with no row yet; the base class's save inserts it, and updates
        // an entity whose id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
