/*
 * Reads and writes rows of the user info table in the database that LxpDbHelper opens, mapping
 * Label fields onto user info columns. A row is addressed by its user id and org id together.
 * insertRecord adds a row, existsPair and existsTriple test for a match on that pair (the latter
 * also on password), and updateRecord rewrites name, email and password for the matching pair.
 * Every method takes a connection from the helper and closes it before returning.
 */
package app.lxp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.Label;
import app.schema.TableNames;

public class LxpDao {
    /**
     * One helper per DAO, and every method gets its connection through it.
     */
    private LxpDbHelper helper;

    public LxpDao(Context context) {
        this.helper = new LxpDbHelper(context);
    }

    //region Common methods
    private SQLiteDatabase readableDb() {

        return helper.getReadableDatabase();
    }

    private SQLiteDatabase writableDb() {

        return helper.getWritableDatabase();
    }
    //endregion

    //region User Info Table Methods

    public void insertRecord(Label userinfo) {

        SQLiteDatabase db = writableDb();

        try {

            ContentValues values = new ContentValues();
            // The mapping is: region to user id, summary to name, tag to email, title to password,
            // and colorHex to org id. updateRecord builds its where arguments from this same
            // mapping.
            values.put(TableNames.UserInfoColumns.userId, userinfo.getRegion());
            values.put(TableNames.UserInfoColumns.userName, userinfo.getSummary());
            values.put(TableNames.UserInfoColumns.userEmail, userinfo.getTag());
            values.put(TableNames.UserInfoColumns.userPassword, userinfo.getTitle());
            values.put(TableNames.UserInfoColumns.orgId, userinfo.getColorHex());

            // The insert result is ignored and no existence check runs first, so a failed insert
            // goes unnoticed here.
            db.insert(TableNames.userInfo, null, values);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public boolean existsPair(final String userId, final String orgId) {
        final String QUERY = "SELECT  " + TableNames.UserInfoColumns.userId + " FROM " + TableNames.userInfo + " WHERE " + TableNames.UserInfoColumns.userId + " = ? AND " + TableNames.UserInfoColumns.orgId + " = ?";
        int count = 0;
        SQLiteDatabase db = readableDb();
        // Values are bound as ? arguments instead of being joined into the SQL. String.valueOf
        // turns a null argument into the text "null", so a null id matches only a stored "null"
        // string.
        Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(userId), String.valueOf(orgId)});
        count = cursor.getCount();
        cursor.close();
        db.close();
        // Returns true for one or more matching rows, so duplicate rows still count as a single
        // yes.
        return count > 0;
    }

    public boolean existsTriple(final String userId, final String orgId, final String pwd) {
        final String QUERY = "SELECT  " + TableNames.UserInfoColumns.userId + " FROM " + TableNames.userInfo + " WHERE " + TableNames.UserInfoColumns.userId + " = ? AND " + TableNames.UserInfoColumns.orgId + " = ? AND " + TableNames.UserInfoColumns.userPassword + " = ?";
        int count = 0;
        SQLiteDatabase db = readableDb();
        Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(userId), String.valueOf(orgId), String.valueOf(pwd)});
        count = cursor.getCount();
        cursor.close();
        db.close();
        return count > 0;
    }

    public void updateRecord(Label userinfo) {
        SQLiteDatabase db = writableDb();
        try {

            ContentValues argValues = new ContentValues();

            argValues.put(TableNames.UserInfoColumns.userName, userinfo.getSummary());
            argValues.put(TableNames.UserInfoColumns.userEmail, userinfo.getTag());
            argValues.put(TableNames.UserInfoColumns.userPassword, userinfo.getTitle());


            // Updates the backed database
            db.update(TableNames.userInfo, argValues, TableNames.UserInfoColumns.userId + " = ? AND " + TableNames.UserInfoColumns.orgId + " = ? ", new String[]{String.valueOf(userinfo.getRegion()), String.valueOf(userinfo.getColorHex())});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


}
