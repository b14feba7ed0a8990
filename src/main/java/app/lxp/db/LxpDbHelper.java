/*
 * Creates the LXP_DB SQLite database at schema version 7 by running each table-creation statement
 * from TableSchemas when the database is first made.
 */
package app.lxp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.schema.TableSchemas;

/**
 * SQLite helper class to open and create the database
 */
public class LxpDbHelper extends SQLiteOpenHelper {
    public LxpDbHelper(Context context) {
        // SQLiteOpenHelper compares this version 7 with the version stored in the file. An
        // existing file with a lower version goes to onUpgrade, not onCreate.
        super(context, "LXP_DB", null, 7);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // onCreate runs only when the database file does not exist yet, and it creates all
        // fourteen tables in one pass inside the transaction that SQLiteOpenHelper opens around
        // it.
        db.execSQL(TableSchemas.createCourseInfoTable);
        db.execSQL(TableSchemas.createModuleInfoTable);
        db.execSQL(TableSchemas.createSectionInfoTable);
        db.execSQL(TableSchemas.createUserInfoTable);
        db.execSQL(TableSchemas.createCourseUserAssignmentTable);
        db.execSQL(TableSchemas.createCourseValuesTable);
        db.execSQL(TableSchemas.createContentCompletionValuesTable);
        db.execSQL(TableSchemas.createSubjectTable);
        db.execSQL(TableSchemas.createPaperTable);
        db.execSQL(TableSchemas.createUnitTable);
        db.execSQL(TableSchemas.createAssessmentDetailsTable);
        db.execSQL(TableSchemas.createAssessmentQuestionsTable);
        db.execSQL(TableSchemas.createAssessmentOptionsTable);
        db.execSQL(TableSchemas.createAssessmentCompletionTable);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
