/*
 * Maps Platform objects, with an id, a name and an icon, to the three-column PLATFORM table. The
 * column order set in Properties is repeated in createTable, bindValues and readEntity, and
 * parameter positions run one past the ordinals. Writes bind only non-null fields after clearing
 * the statement, reads turn SQL NULL into null, and a new row's id is copied back into the entity
 * after insert.
 */
package com.dalsalor.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalsalor.common.db.entity.Platform;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLATFORM", written by hand in the form the greenDAO 3.2.2 generator gives it;
 * keep it in step with Platform.
 */
public class PlatformDao extends AbstractDao<Platform, Long> {

    /**
     * DaoConfig reads this field by name to build the table's statements, so it must match
     * createTable and dropTable.
     */
    public static final String TABLENAME = "PLATFORM";

    /**
     * Properties of entity Platform.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the primary key; it maps to _id, which, declared INTEGER PRIMARY KEY in
         * createTable, is SQLite's rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
    }


    public PlatformDao(DaoConfig config) {
        super(config);
    }

    public PlatformDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL: every field is an object type, so any of them may be stored as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PLATFORM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ICON\" TEXT);"); // 2: icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLATFORM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Platform entity) {
        // Clearing first makes a null name or icon store NULL rather than a value bound for an
        // earlier row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Platform entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Platform readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0, 1 and 2 give id, name and icon; a NULL in any of them gives
        // null.
        Platform entity = new Platform( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // icon
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Platform entity, int offset) {
        // Overwrites all three fields, so a NULL column clears the matching field instead of
        // keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Platform entity, long rowId) {
        // Setting the id keeps the object in step with its row, so a later update or delete of it
        // finds the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Platform entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Platform entity) {
        // A null id makes the base class's save insert the entity rather than update it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
