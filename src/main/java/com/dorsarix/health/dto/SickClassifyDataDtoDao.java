/*
 * Maps SickClassifyDataDto objects to the one-column SICK_CLASSIFY_DATA_DTO table for greenDAO.
 * createTable and dropTable manage the schema. bindValues writes the entity's name into insert and
 * update statements, and the two readEntity methods build a new entity from a cursor row or refill
 * an existing one. The table has no primary key, so every key method returns null or false.
 */
package com.dorsarix.health.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SICK_CLASSIFY_DATA_DTO".
*/
public class SickClassifyDataDtoDao extends AbstractDao<SickClassifyDataDto, Void> {

    public static final String TABLENAME = "SICK_CLASSIFY_DATA_DTO";

    /**
     * Properties of entity SickClassifyDataDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column index 0 must match the cursor offset 0 in readEntity and the bind parameter 1 in
         * bindValues.
         */
        public final static Property ClassifyName = new Property(0, String.class, "classifyName", false, "CLASSIFY_NAME");
    }


    public SickClassifyDataDtoDao(DaoConfig config) {
        super(config);
    }
    
    public SickClassifyDataDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index statement, so calling with true on
        // an existing database raises no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on CLASSIFY_NAME makes a second row with an existing name fail to
        // insert. Rows with a null name are all allowed, because SQLite treats nulls as distinct
        // in unique indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"SICK_CLASSIFY_DATA_DTO\" (" + //
                "\"CLASSIFY_NAME\" TEXT);"); // 0: classifyName
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SICK_CLASSIFY_DATA_DTO_CLASSIFY_NAME ON \"SICK_CLASSIFY_DATA_DTO\"" +
                " (\"CLASSIFY_NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SICK_CLASSIFY_DATA_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SickClassifyDataDto entity) {
        // Clearing first leaves parameter 1 as NULL when the name is null, instead of whatever
        // value was bound earlier to the same statement.
        stmt.clearBindings();
 
        String classifyName = entity.getClassifyName();
        if (classifyName != null) {
            stmt.bindString(1, classifyName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SickClassifyDataDto entity) {
        // Same binding as the DatabaseStatement version, for the platform SQLiteStatement type;
        // change the two together.
        stmt.clearBindings();
 
        String classifyName = entity.getClassifyName();
        if (classifyName != null) {
            stmt.bindString(1, classifyName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read.
        return null;
    }    

    @Override
    public SickClassifyDataDto readEntity(Cursor cursor, int offset) {
        // offset is the first of this entity's columns in the row, for example 0 for a plain
        // query. A SQL NULL comes back as a null name.
        SickClassifyDataDto entity = new SickClassifyDataDto( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // classifyName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SickClassifyDataDto entity, int offset) {
        // Refreshes an existing object in place, using the same offset and null handling as the
        // method above.
        entity.setClassifyName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(SickClassifyDataDto entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(SickClassifyDataDto entity) {
        return null;
    }

    @Override
    public boolean hasKey(SickClassifyDataDto entity) {
        // Always false, which matches the null from getKey.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
