// Part of the learning server's stand-in (see LearningServer).
package standin;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static standin.Catalogue.str;
import static standin.LearningServer.decrypt;
import static standin.LearningServer.encrypt;
import static standin.LearningServer.error;
import static standin.LearningServer.json;
import static standin.LearningServer.obj;
import static standin.LearningServer.sha512;
import static standin.LearningServer.status;

/** Login, session, password, SSO, terms and organisation calls. */
final class Access {

    /** Wrong passwords in a row after which the account is locked (413). */
    static final int LOCK_AFTER = 3;

    /** The form of a user's last sign-in time, kept at each sign-in and answered as lastLoggedInTime. */
    static final DateTimeFormatter SIGNED_IN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Access() {
    }

    static void register(LearningServer s) {
        s.route("GET", "api/v1/Version/GetAndroidVersionV2/true/{OrgCode}", false, r -> json(s.seed.get("version")));
        s.route("GET", "api/v1/AccountConfiguration/IsOnPremise/{ORGCode}", false, r -> {
            JsonObject org = s.org(r.path.get("ORGCode"));
            return org == null ? error(400, "NotFound") : json(obj("onPremise", org.get("onPremise").getAsBoolean()));
        });
        s.route("POST", "connect/token", false, r -> login(s, r));
        s.route("POST", "api/v1/user/CheckUserToken", true, r -> json(1));
        s.route("PUT", "api/v1/user/userlogout", true, r -> {
            s.dropToken(r);
            return status(200);
        });
        s.route("GET", "api/v1/user/GetOrganizationDetails", true, r -> {
            JsonObject org = s.org(r.user.get("org").getAsString());
            return json(obj("customerCode", org.get("customerCode").getAsString(), "subOrgValue", org.get("subOrgValue").getAsString(),
                    "logoname", "", "theme", ""));
        });
        s.route("GET", "api/v1/User/GetMobilePermissions", true, r -> json(s.seed.get("permissions")));
        s.route("GET", "api/v1/User/TermsConditionsAccepted", true, r -> json(obj(
                "termsConditionsAccepted", r.user.get("termsAccepted").getAsBoolean(),
                "isPasswordModified", r.user.get("passwordModified").getAsBoolean())));
        s.route("POST", "api/v1/User/TermsConditionsAccepted", true, r -> {
            r.user.addProperty("termsAccepted", true);
            return json(obj("termsConditionsAccepted", true));
        });
        s.route("GET", "api/v1/Version/GetTermsAndConditions", true, r -> json(obj("licenseAgreementDescription", s.seed.get("terms").getAsString())));
        s.route("GET", "api/v1/user/GetUserConfiguration", true, r -> json(userDetails(s, r.user)));
        s.route("POST", "api/v1/User/ChangeUserPassword", true, r -> {
            String current = decrypt(r.field("currentPassword"));
            String fresh = decrypt(r.field("newPassword"));
            if (!sha512(current).equals(r.user.get("password").getAsString()) || fresh.isEmpty() || !fresh.equals(decrypt(r.field("repeatPassword")))) {
                return json(false);
            }
            r.user.addProperty("password", sha512(fresh));
            r.user.addProperty("passwordModified", true);
            return json(true);
        });
        s.route("POST", "api/v1/user/ForgotPassworKarnataka", false, r -> {
            JsonObject u = s.userById(decrypt(r.field("userId")));
            if (u == null || !u.get("org").getAsString().equals(decrypt(r.field("organizationCode")))) return json(false);
            s.otps().put(u.get("id").getAsInt(), s.newOtp());
            return json(true);
        });
        s.route("POST", "api/v1/user/ForgotPasswordotp", false, r -> json(otpMatches(s, r) != null));
        s.route("POST", "api/v1/user/NewPassword", false, r -> {
            JsonObject u = otpMatches(s, r);
            String fresh = decrypt(r.field("newPassword"));
            if (u == null || fresh.isEmpty() || !fresh.equals(decrypt(r.field("confirmPassword")))) return json(false);
            u.addProperty("password", sha512(fresh));
            s.otps().remove(u.get("id").getAsInt());
            s.failures().remove(u.get("id").getAsInt());
            return json(true);
        });
        s.route("POST", "api/v1/saml/GetUserName", false, r -> {
            String user = s.ssoReleased().get(r.field("Id"));
            return user == null ? status(204) : json(obj("username", user));
        });
    }

    private static LearningServer.Reply login(LearningServer s, LearningServer.Req r) throws Exception {
        JsonObject org = s.org(r.form.getOrDefault("display", ""));
        // an SSO login (saml=1) names the user the sign-in service released; the app sends no organisation then
        boolean saml = "1".equals(r.form.get("saml"));
        if (org == null && !saml) return error(400, "InvalidData");
        String userId = decrypt(r.form.getOrDefault("username", ""));
        JsonObject u = s.userById(userId);
        if (u == null || org != null && !u.get("org").getAsString().equals(org.get("code").getAsString())) return status(401);
        int id = u.get("id").getAsInt();
        if (s.failures().getOrDefault(id, 0) >= LOCK_AFTER) return status(413);
        boolean ok;
        if (saml) {
            ok = s.ssoReleased().values().remove(userId);
        } else {
            ok = passwordMatches(u, org, r.form.getOrDefault("password", ""));
        }
        if (!ok) {
            s.failures().merge(id, 1, Integer::sum);
            return status(401);
        }
        if (LearningServer.expired(u)) return status(412);
        s.failures().remove(id);
        u.addProperty("lastLoggedInTime", LocalDateTime.now().format(SIGNED_IN));
        return json(obj("access_token", s.issueToken(u), "token_type", "Bearer", "expires_in", 86400L));
    }

    /** Compares what the app sent with the stored SHA-512 form, as the app builds it for the organisation. */
    private static boolean passwordMatches(JsonObject u, JsonObject org, String sent) throws Exception {
        String stored = u.get("password").getAsString();
        if (sent.matches("[0-9A-F]{128}")) return sent.equals(stored);
        String plain = decrypt(sent);
        if (org.get("onPremise").getAsBoolean()) {
            String userId = u.get("userId").getAsString();
            return plain.startsWith(userId) && sha512(plain.substring(userId.length())).equals(stored);
        }
        return plain.equals(stored);
    }

    private static JsonObject otpMatches(LearningServer s, LearningServer.Req r) throws Exception {
        JsonObject u = s.userById(decrypt(r.field("userID")));
        if (u == null || !u.get("org").getAsString().equals(decrypt(r.field("organizationCode")))) return null;
        String otp = s.otps().get(u.get("id").getAsInt());
        return otp != null && otp.equals(decrypt(r.field("otp"))) ? u : null;
    }

    static JsonObject userDetails(LearningServer s, JsonObject u) throws Exception {
        JsonObject org = s.org(u.get("org").getAsString());
        return obj("userName", u.get("name").getAsString(), "userRole", encrypt(u.get("role").getAsString()),
                "emailId", encrypt(u.get("email").getAsString()), "customerCode", org.get("customerCode").getAsString(),
                "isShowTODODashboard", u.get("showTodo").getAsBoolean(), "isPasswordModified", u.get("passwordModified").getAsBoolean(),
                "profilePictureFullPath", People.fullPicturePath(s, u), "lastLoggedInTime", str(u, "lastLoggedInTime"));
    }
}
