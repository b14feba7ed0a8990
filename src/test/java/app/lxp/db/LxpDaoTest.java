/*
 * Checks LxpDao against Robolectric's application context. One record is inserted through
 * credential, then existsPair and existsTriple are probed with matching and mismatching values. A
 * later updateRecord with a new password must replace the old one, not add a second match.
 */
package app.lxp.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.model.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Offline login credentials: stored at an online login, checked by user, org and password when
 * there is no network.
 */
@RunWith(RobolectricTestRunner.class)
public class LxpDaoTest {

    /**
     * Packs a credential into a Label: region carries the user id, colorHex the org and title the
     * password, while summary and tag are set to empty strings.
     */
    private static Label credential(String userId, String org, String password) {
        Label label = new Label();
        label.setRegion(userId);
        label.setColorHex(org);
        label.setTitle(password);
        label.setSummary("");
        label.setTag("");
        return label;
    }

    @Test
    public void offlineLoginMatchesUserOrgAndLatestPassword() {
        LxpDao dao = new LxpDao(RuntimeEnvironment.getApplication());
        dao.insertRecord(credential("asha", "uni01", "first"));

        assertTrue(dao.existsPair("asha", "uni01"));
        assertFalse(dao.existsPair("asha", "uni02"));
        assertTrue(dao.existsTriple("asha", "uni01", "first"));
        assertFalse(dao.existsTriple("asha", "uni01", "wrong"));
        assertFalse(dao.existsTriple("asha", "uni02", "first"));

        // a later online login with a changed password refreshes the stored credential
        dao.updateRecord(credential("asha", "uni01", "second"));
        assertTrue(dao.existsTriple("asha", "uni01", "second"));
        assertFalse(dao.existsTriple("asha", "uni01", "first"));
    }
}
