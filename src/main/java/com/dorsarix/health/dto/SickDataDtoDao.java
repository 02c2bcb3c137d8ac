/*
 * Maps SickDataDto objects to the six-column SICK_DATA_DTO table for greenDAO. createTable and
 * dropTable manage the schema. bindValues copies the six fields into statement parameters 1 to 6,
 * and the two readEntity methods read cursor columns offset to offset+5 back, in the same order.
 * The table declares no primary key column, so the key methods return null or false, and the
 * unique index on SICK_NAME is the only uniqueness rule.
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
 * DAO for table "SICK_DATA_DTO".
*/
public class SickDataDtoDao extends AbstractDao<SickDataDto, Void> {

    public static final String TABLENAME = "SICK_DATA_DTO";

    /**
     * Properties of entity SickDataDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Indexes 0 to 5 here must stay in step with bind positions 1 to 6 and cursor offsets 0 to
         * 5 below. Adding a column means changing all three.
         */
        public final static Property ClassifyName = new Property(0, String.class, "classifyName", false, "CLASSIFY_NAME");
        public final static Property SickName = new Property(1, String.class, "sickName", false, "SICK_NAME");
        public final static Property Cause = new Property(2, String.class, "cause", false, "CAUSE");
        public final static Property Perform = new Property(3, String.class, "perform", false, "PERFORM");
        public final static Property Xueweis = new Property(4, String.class, "xueweis", false, "XUEWEIS");
        public final static Property Music = new Property(5, String.class, "music", false, "MUSIC");
    }


    public SickDataDtoDao(DaoConfig config) {
        super(config);
    }
    
    public SickDataDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Shared by the table and the index statement, so with true both can run again on an
        // existing database without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is nullable TEXT. The unique index on SICK_NAME makes a second row with an
        // existing disease name fail to insert, while rows with a null name are all allowed,
        // because SQLite treats nulls as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"SICK_DATA_DTO\" (" + //
                "\"CLASSIFY_NAME\" TEXT," + // 0: classifyName
                "\"SICK_NAME\" TEXT," + // 1: sickName
                "\"CAUSE\" TEXT," + // 2: cause
                "\"PERFORM\" TEXT," + // 3: perform
                "\"XUEWEIS\" TEXT," + // 4: xueweis
                "\"MUSIC\" TEXT);"); // 5: music
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SICK_DATA_DTO_SICK_NAME ON \"SICK_DATA_DTO\"" +
                " (\"SICK_NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SICK_DATA_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SickDataDto entity) {
        // Reset first, so that a null field leaves its parameter NULL rather than a value bound
        // earlier to the same statement.
        stmt.clearBindings();
 
        // Bind positions count from 1: column 0, classifyName, goes to parameter 1, and so on up
        // to music at parameter 6.
        String classifyName = entity.getClassifyName();
        if (classifyName != null) {
            stmt.bindString(1, classifyName);
        }
 
        // A null sickName is stored as NULL, which the unique index does not reject.
        String sickName = entity.getSickName();
        if (sickName != null) {
            stmt.bindString(2, sickName);
        }
 
        String cause = entity.getCause();
        if (cause != null) {
            stmt.bindString(3, cause);
        }
 
        String perform = entity.getPerform();
        if (perform != null) {
            stmt.bindString(4, perform);
        }
 
        String xueweis = entity.getXueweis();
        if (xueweis != null) {
            stmt.bindString(5, xueweis);
        }
 
        String music = entity.getMusic();
        if (music != null) {
            stmt.bindString(6, music);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SickDataDto entity) {
        // Same binding as the DatabaseStatement version, for the platform SQLiteStatement type;
        // the two must be changed together.
        stmt.clearBindings();
 
        String classifyName = entity.getClassifyName();
        if (classifyName != null) {
            stmt.bindString(1, classifyName);
        }
 
        String sickName = entity.getSickName();
        if (sickName != null) {
            stmt.bindString(2, sickName);
        }
 
        String cause = entity.getCause();
        if (cause != null) {
            stmt.bindString(3, cause);
        }
 
        String perform = entity.getPerform();
        if (perform != null) {
            stmt.bindString(4, perform);
        }
 
        String xueweis = entity.getXueweis();
        if (xueweis != null) {
            stmt.bindString(5, xueweis);
        }
 
        String music = entity.getMusic();
        if (music != null) {
            stmt.bindString(6, music);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read.
        return null;
    }    

    @Override
    public SickDataDto readEntity(Cursor cursor, int offset) {
        // Builds the entity through the six-argument constructor. offset is the first of this
        // entity's columns, so with offset 3, classifyName comes from column 3 and music from
        // column 8. A SQL NULL becomes a null field.
        SickDataDto entity = new SickDataDto( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // classifyName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cause
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // perform
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // xueweis
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // music
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SickDataDto entity, int offset) {
        // Refreshes an existing object in place, using the same offsets and null handling as the
        // constructor path above.
        entity.setClassifyName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCause(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPerform(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setXueweis(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMusic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(SickDataDto entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(SickDataDto entity) {
        // Returns null for every entity; hasKey below returns false to match.
        return null;
    }

    @Override
    public boolean hasKey(SickDataDto entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this entity type.
        return true;
    }
    
}
