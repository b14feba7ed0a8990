/*
 * Stores login records in one SQLite table through an SQLiteOpenHelper, with methods to insert a
 * record, count rows, read the first row back into an EmployeeLogin and delete every row. Each
 * method opens the database when called and catches its own exceptions after printing the stack
 * trace. Failures therefore show up as default return values (0 or null) rather than as thrown
 * errors. Raising the helper version drops and recreates the table, which loses any stored rows.
 */
package app.employee.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennenor.empoweredtls.model.EmployeeLogin;

public class EmployeeLoginDb extends SQLiteOpenHelper {

    /**
     * SQLite fills uid by autoincrement, so insertLogin never supplies it. The other columns match
     * the getters used on insert and the setters used in findLogin.
     */
    String createTableSql = "CREATE TABLE EmployeeLogin (uid INTEGER PRIMARY KEY AUTOINCREMENT , user_id TEXT, password TEXT, org_code TEXT, imei_no TEXT, grant_type TEXT, isLoggedin_web TEXT, isSAML INTEGER, isDeleted INTEGER )";

    public EmployeeLoginDb(Context context) {
        // The database file is at version 1; passing a higher number here makes SQLiteOpenHelper
        // call onUpgrade the next time the database is opened.
        super(context, "ExampleLearningDb", null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(createTableSql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Upgrading discards all existing rows instead of migrating them; onCreate then rebuilds
        // the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + "EmployeeLogin");
        onCreate(db);

    }

    public int clearLogins() {

        int uptCount = 0;
        try {

            SQLiteDatabase database = this.getWritableDatabase();
            // A null where clause deletes every row and returns how many were removed; uptCount
            // stays 0 if opening the database throws.
            uptCount = database.delete("EmployeeLogin", null, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return uptCount;

    }


    public long insertLogin(EmployeeLogin employeeLogin) {
        // Returns the row id from SQLite, -1 if SQLite rejects the insert, or 0 if an exception is
        // thrown before the insert completes.
        long id = 0;
        try {

            SQLiteDatabase database = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("user_id", employeeLogin.getUser_id());
            values.put("password", employeeLogin.getPassword());
            values.put("org_code", employeeLogin.getOrg_code());
            values.put("imei_no", employeeLogin.getImei_no());
            values.put("grant_type", employeeLogin.getGrant_type());
            values.put("isLoggedin_web", employeeLogin.getIsLoggedin_web());
            values.put("isSAML", employeeLogin.isSAML());
            values.put("isDeleted", employeeLogin.getIsLoggedin_web());

            // Insert into the backed db
            id = database.insert("EmployeeLogin", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public int countLogins() {
        int loginsCount = 0;
        try {
            SQLiteDatabase database = this.getReadableDatabase();

            String selectQuery = "SELECT  * FROM EmployeeLogin";

            Cursor cursor = database.rawQuery(selectQuery, null);
            // The row count comes from running a full select and asking the cursor for its size.
            // Only SQLiteException is caught here, so any other exception reaches the caller.
            loginsCount = cursor.getCount();
            cursor.close();

        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return loginsCount;
    }


    public EmployeeLogin findLogin() {

        EmployeeLogin login = null;

        try {

            SQLiteDatabase database = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM EmployeeLogin";

            Cursor cursor = database.rawQuery(selectQuery, null);
            // Only the first returned row is read, and with no ORDER BY that is whichever row
            // SQLite yields first. An empty table leaves login null, so callers must handle null.
            if (cursor.moveToFirst()) {
                login = new EmployeeLogin();
                login.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                login.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                login.setOrg_code(cursor.getString(cursor.getColumnIndex("org_code")));
                login.setImei_no(cursor.getString(cursor.getColumnIndex("imei_no")));
                login.setGrant_type(cursor.getString(cursor.getColumnIndex("grant_type")));
                login.setIsLoggedin_web(cursor.getInt(cursor.getColumnIndex("isLoggedin_web")));
                login.setSAML(cursor.getInt(cursor.getColumnIndex("isSAML")));
                login.setIsDeleted(cursor.getInt(cursor.getColumnIndex("isDeleted")));
                login.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return login;
    }


}
