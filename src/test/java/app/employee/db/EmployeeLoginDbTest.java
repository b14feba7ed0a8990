/*
 * Checks the one-table login store on a Robolectric application context: it starts empty, an
 * inserted login reads back with every field intact, the count follows inserts, and clearing
 * removes all rows and reports how many.
 */
package app.employee.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zennenor.empoweredtls.model.EmployeeLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The remembered login that WelcomeActivity uses for auto-login (exactly one row) or clears.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeLoginDbTest {

    /**
     * Only user id and password vary between logins; org code, device id, grant type and the web
     * flag are fixed so the read-back checks can compare them.
     */
    private static EmployeeLogin login(String userId, String password) {
        EmployeeLogin login = new EmployeeLogin();
        login.setUser_id(userId);
        login.setPassword(password);
        login.setOrg_code("uni01");
        login.setImei_no("imei-1");
        login.setGrant_type("implicit");
        login.setIsLoggedin_web(0);
        return login;
    }

    @Test
    public void rememberedLoginIsCountedFoundAndCleared() {
        EmployeeLoginDb db = new EmployeeLoginDb(RuntimeEnvironment.getApplication());
        // A fresh store has no rows: the count is 0 and findLogin returns null rather than an
        // empty object.
        assertEquals(0, db.countLogins());
        assertNull(db.findLogin());

        // insertLogin returns the new row id, which is positive on success.
        assertTrue(db.insertLogin(login("encUser1", "secret1")) > 0);
        assertEquals(1, db.countLogins());
        EmployeeLogin found = db.findLogin();
        assertEquals("encUser1", found.getUser_id());
        assertEquals("secret1", found.getPassword());
        assertEquals("uni01", found.getOrg_code());
        assertEquals("imei-1", found.getImei_no());
        assertEquals("implicit", found.getGrant_type());

        // A second row is kept alongside the first, not replacing it, so the count rises to 2.
        db.insertLogin(login("encUser2", "secret2"));
        assertEquals(2, db.countLogins());
        // clearLogins returns the number of rows it deleted: both of them.
        assertEquals(2, db.clearLogins());
        assertEquals(0, db.countLogins());
        assertNull(db.findLogin());
    }
}
