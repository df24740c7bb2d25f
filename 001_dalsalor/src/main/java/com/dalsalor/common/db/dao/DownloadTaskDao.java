/*
 * Maps DownloadTask objects to rows of the fifteen-column DOWNLOAD_TASK table. Properties fixes
 * each field's column position and name; createTable and both overloads of bindValues and
 * readEntity use the same order, so a column added or moved must change in all of them at once.
 * Writes bind fields to positional parameters, reads pull them back from a cursor starting at a
 * given column, and after an insert the row id SQLite assigns becomes the entity's id.
 */
package com.dalsalor.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalsalor.common.db.entity.DownloadTask;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_TASK", written by hand in the form the greenDAO 3.2.2 generator gives it;
 * keep it in step with DownloadTask.
 */
public class DownloadTaskDao extends AbstractDao<DownloadTask, Long> {

    /**
     * DaoConfig reads this static field by name to build the table's statements, so it must match
     * the name in createTable and dropTable.
     */
    public static final String TABLENAME = "DOWNLOAD_TASK";

    /**
     * Properties of entity DownloadTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position counting from 0, matching the cursor offset
         * in readEntity; bindValues parameters count from 1, so Id binds at 1. true marks the
         * primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property Extra = new Property(4, String.class, "extra", false, "EXTRA");
        public final static Property GameId = new Property(5, String.class, "gameId", false, "GAME_ID");
        public final static Property IsGame = new Property(6, String.class, "isGame", false, "IS_GAME");
        public final static Property PfGameId = new Property(7, String.class, "pfGameId", false, "PF_GAME_ID");
        /**
         * Primitive types here match the NOT NULL columns; an unset field still carries a value, 0
         * for createTime.
         */
        public final static Property CreateTime = new Property(8, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property Offset = new Property(10, long.class, "offset", false, "OFFSET");
        public final static Property Total = new Property(11, long.class, "total", false, "TOTAL");
        public final static Property Progress = new Property(12, int.class, "progress", false, "PROGRESS");
        public final static Property PackageName = new Property(13, String.class, "packageName", false, "PACKAGE_NAME");
        /**
         * Stored as an INTEGER 0 or 1, since SQLite has no boolean column type.
         */
        public final static Property ShowInstalled = new Property(14, boolean.class, "showInstalled", false, "SHOW_INSTALLED");
    }


    public DownloadTaskDao(DaoConfig config) {
        super(config);
    }

    public DownloadTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table exists, so it can run
        // against a database that already has it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid and a
        // null id on insert gets the largest id plus one; an id can be given out again, e.g. rows
        // 1, 2, 3, delete 3, and the next insert gets 3.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"PATH\" TEXT," + // 2: path
                "\"ICON\" TEXT," + // 3: icon
                "\"EXTRA\" TEXT," + // 4: extra
                "\"GAME_ID\" TEXT," + // 5: gameId
                "\"IS_GAME\" TEXT," + // 6: isGame
                "\"PF_GAME_ID\" TEXT," + // 7: pfGameId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 8: createTime
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"OFFSET\" INTEGER NOT NULL ," + // 10: offset
                "\"TOTAL\" INTEGER NOT NULL ," + // 11: total
                "\"PROGRESS\" INTEGER NOT NULL ," + // 12: progress
                "\"PACKAGE_NAME\" TEXT," + // 13: packageName
                "\"SHOW_INSTALLED\" INTEGER NOT NULL );"); // 14: showInstalled
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the DROP fails on a missing table; DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadTask entity) {
        // The statement is reused across rows and SQLite keeps old bindings until cleared;
        // clearing first makes each skipped null field bind as SQL NULL instead of the previous
        // row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite choose the id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(6, gameId);
        }

        String isGame = entity.getIsGame();
        if (isGame != null) {
            stmt.bindString(7, isGame);
        }

        String pfGameId = entity.getPfGameId();
        if (pfGameId != null) {
            stmt.bindString(8, pfGameId);
        }
        // These five come from primitive getters, so they are bound without a null check, matching
        // the NOT NULL columns at parameters 9 to 13.
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getOffset());
        stmt.bindLong(12, entity.getTotal());
        stmt.bindLong(13, entity.getProgress());

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(14, packageName);
        }
        // Stored as 1 for true and 0 for false; readEntity turns any nonzero value back into true.
        stmt.bindLong(15, entity.getShowInstalled() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadTask entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(6, gameId);
        }

        String isGame = entity.getIsGame();
        if (isGame != null) {
            stmt.bindString(7, isGame);
        }

        String pfGameId = entity.getPfGameId();
        if (pfGameId != null) {
            stmt.bindString(8, pfGameId);
        }
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getOffset());
        stmt.bindLong(12, entity.getTotal());
        stmt.bindLong(13, entity.getProgress());

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(14, packageName);
        }
        stmt.bindLong(15, entity.getShowInstalled() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadTask readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which is the Properties order; with offset 0,
        // column 8 is createTime, and with offset 3, where three other columns come first,
        // createTime is read from column 11.
        DownloadTask entity = new DownloadTask( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // extra
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gameId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isGame
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pfGameId
            cursor.getLong(offset + 8), // createTime
            cursor.getInt(offset + 9), // status
            cursor.getLong(offset + 10), // offset
            cursor.getLong(offset + 11), // total
            cursor.getInt(offset + 12), // progress
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // packageName
            cursor.getShort(offset + 14) != 0 // showInstalled
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadTask entity, int offset) {
        // Fills an existing object in place from the same columns in the same order as the
        // constructor form; nullable columns go through isNull so SQL NULL becomes Java null,
        // while the NOT NULL columns are read straight.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtra(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGameId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsGame(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPfGameId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setOffset(cursor.getLong(offset + 10));
        entity.setTotal(cursor.getLong(offset + 11));
        entity.setProgress(cursor.getInt(offset + 12));
        entity.setPackageName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Any nonzero stored value reads back as true, so the 1 written by bindValues returns
        // true.
        entity.setShowInstalled(cursor.getShort(offset + 14) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadTask entity, long rowId) {
        // rowId is what SQLite returned for the insert; since _id aliases the rowid it is the
        // row's id, e.g. the first insert into an empty table sets id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadTask entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadTask entity) {
        // A null id marks an entity with no row yet; the base class's save inserts such an entity
        // and updates one whose id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
