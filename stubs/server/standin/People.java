// Part of the learning server's stand-in (see LearningServer).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import static standin.Catalogue.STAMP;
import static standin.Catalogue.all;
import static standin.Catalogue.bool;
import static standin.Catalogue.byId;
import static standin.Catalogue.id;
import static standin.Catalogue.intOr;
import static standin.Catalogue.none;
import static standin.Catalogue.now;
import static standin.Catalogue.num;
import static standin.Catalogue.objects;
import static standin.Catalogue.page;
import static standin.Catalogue.real;
import static standin.Catalogue.store;
import static standin.Catalogue.str;
import static standin.Catalogue.uid;
import static standin.LearningServer.array;
import static standin.LearningServer.decrypt;
import static standin.LearningServer.encrypt;
import static standin.LearningServer.error;
import static standin.LearningServer.json;
import static standin.LearningServer.obj;
import static standin.LearningServer.status;

/**
 * Profile and people (incl. GetProfilePicture), job responsibilities, key result areas and job aids
 * ("jobResponsibilities", "keyResultAreas", "jobAids"), rewards, leaderboard and gamification, career
 * path and competencies. Profile details beyond the seed users live in "profiles"; uploaded pictures in
 * "profilePictureUploads". The rewards ledger "rewardLedger" is written from what users did (completed modules
 * and courses, passed assessments, quiz scores, surveys, attendance, assignments, audits; see {@link #syncRewards}); totals, ranks
 * and the leaderboard are computed from it. Dream roles are stored in "dreamRoles".
 */
public final class People {

    static final DateTimeFormatter REWARD_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    private static final Pattern MOBILE = Pattern.compile("[6-9][0-9]{9}");
    private static final int MAX_PICTURE = 5 * 1024 * 1024;

    private People() {
    }

    static void register(LearningServer s) {
        // ---- profile and people ----
        s.route("GET", "api/v1/user/GetUserProfile", true, r -> json(profile(s, r.user)));
        s.route("POST", "api/v1/User/GetUserDetailsById", true, r -> {
            JsonObject who = resolve(s, r.field("ID"));
            if (who == null) return error(400, "NotFound");
            if (uid(who) != uid(r.user) && num(who, "supervisor") != uid(r.user)) return error(403, "NotPermitted");
            return json(profile(s, who));
        });
        s.route("GET", "api/v1/user/UserSetting/{index}/{pageSize}", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : all(s, "profileSettings")) {
                String column = str(o, "configuredColumnName");
                rows.add(obj("id", id(o), "configuredColumnName", column, "configuredColumnModel", Character.toLowerCase(column.charAt(0)) + column.substring(1),
                        "fieldType", "Text", "changedColumnName", str(o, "changedColumnName"), "isConfigured", bool(o, "isConfigured"),
                        "isMandatory", false, "isShowInReport", bool(o, "isConfigured")));
            }
            return json(page(rows, intOr(r.path.get("index"), 1), intOr(r.path.get("pageSize"), -1)));
        });
        s.route("PUT", "api/v1/user/UpdateUserMobileEmail", true, r -> updateContact(s, r));
        s.route("POST", "api/v1/user/ProfilePictureUpload", true, r -> uploadPicture(s, r));
        s.route("GET", "api/v1/user/GetProfilePicture", true, r -> {
            // FragmentUjjivanDashboard sends the encrypted user id in an "id" header; other callers only the token
            JsonObject who = r.headers.containsKey("id") ? resolve(s, r.headers.get("id")) : r.user;
            return pictureReply(s, who == null ? r.user : who);
        });
        s.route("GET", "profile-pictures/{id}", false, r -> pictureReply(s, s.user(intOr(r.path.get("id"), 0))));
        s.route("GET", "api/v1/user/GetUserSupervisor", true, r -> {
            JsonObject sup = s.user(num(r.user, "supervisor"));
            if (sup == null) return status(204);
            return json(obj("id", uid(sup), "name", str(sup, "name"), "userRole", roleName(s, sup), "emailId", str(sup, "email"),
                    "profilePictureFullPath", fullPicturePath(s, sup)));
        });
        s.route("GET", "api/v1/user/GetUserMyTeam", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : all(s, "users")) {
                if (num(u, "supervisor") != uid(r.user)) continue;
                out.add(obj("id", uid(u), "userId", String.valueOf(uid(u)), "name", str(u, "name"), "userRole", str(u, "role"),
                        "changedUserRole", roleName(s, u), "profilePictureFullPath", fullPicturePath(s, u)));
            }
            return json(out);
        });

        s.route("GET", "api/v1/JobResponsibility/GetJobDescription", true, r -> {
            JsonObject role = currentRole(s, uid(r.user));
            JsonArray out = new JsonArray();
            for (JsonObject j : all(s, "jobResponsibilities")) {
                if (role == null || num(j, "jobRole") != id(role)) continue;
                out.add(obj("id", id(j), "jobResponsibilityId", id(j), "jobDescription", str(j, "jobDescription"),
                        "additionalDescription", str(j, "additionalDescription"), "modifiedDate", str(j, "modifiedDate"),
                        "user", str(s.user(num(j, "by")), "name"), "userName", str(s.user(num(j, "by")), "name"), "userId", uid(r.user)));
            }
            return json(out);
        });
        // the app asks with a double slash (KeyAreaSetting//GetKeyAreaSetting); empty segments are dropped
        s.route("GET", "api/v1/KeyAreaSetting/GetKeyAreaSetting", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject k : all(s, "keyResultAreas")) {
                if (num(k, "user") != uid(r.user)) continue;
                out.add(obj("id", id(k), "keyAreaUserId", id(k), "userId", uid(r.user), "keyResultAreaDescription", str(k, "keyResultAreaDescription"),
                        "additionalDescription", str(k, "additionalDescription"), "status", str(k, "status"), "modifiedDate", str(k, "modifiedDate"),
                        "userName", str(s.user(num(k, "by")), "name"), "assignedByUserName", str(s.user(num(k, "by")), "name")));
            }
            return json(out);
        });
        s.route("GET", "api/v1/JobAid", true, r -> {
            JsonObject role = currentRole(s, uid(r.user));
            JsonArray out = new JsonArray();
            for (JsonObject a : all(s, "jobAids")) {
                if (role == null || num(a, "jobRole") != id(role)) continue;
                String file = str(a, "file");
                out.add(obj("id", id(a), "contentId", String.valueOf(id(a)), "title", str(a, "title"), "content", "/files/" + file,
                        "fileType", file.substring(file.lastIndexOf('.') + 1), "modifiedDate", str(a, "modifiedDate"),
                        "userName", str(s.user(num(a, "by")), "name"), "customerCode", str(s.org(str(r.user, "org")), "customerCode")));
            }
            return json(out);
        });

        // ---- rewards, leaderboard, gamification ----
        s.route("GET", "api/v1/RewardPoints/GetRewarPointTotalUser", true, r -> json(total(s, uid(r.user))));
        s.route("GET", "api/v1/RewardPoints/GetRewarPointUser/count", true, r -> json(rewardDays(s, uid(r.user)).size()));
        s.route("GET", "api/v1/RewardPoints/GetRewarPointUser/{index}/{pageSize}", true, r -> {
            List<JsonObject> days = rewardDays(s, uid(r.user));
            return json(page(days, intOr(r.path.get("index"), 1), intOr(r.path.get("pageSize"), -1)));
        });
        s.route("GET", "api/v1/RewardPoints/GetRewarPointDetails/{rewardDate}", true, r -> {
            LocalDate day;
            try {
                day = LocalDate.parse(r.path.get("rewardDate").trim().substring(0, 10));
            } catch (RuntimeException e) {
                return error(400, "InvalidData");
            }
            Map<String, Integer> byText = new LinkedHashMap<>();
            for (JsonObject e : ledger(s, uid(r.user))) {
                if (date(str(e, "date")).toLocalDate().equals(day)) byText.merge(str(e, "description"), num(e, "points"), Integer::sum);
            }
            JsonArray out = new JsonArray();
            byText.forEach((text, points) -> out.add(obj("description", text, "totalPoint", points)));
            return json(out);
        });
        s.route("GET", "api/v1/User/GetLeaderBoardByStudentIDTotalRecords/null", true, r -> json(board(s, r.user).size()));
        s.route("GET", "api/v1/User/GetLeaderBoardByStudentID/{studentID}/{boolean}/{pageIndex}/{pageSize}", true, r -> {
            List<JsonObject> rows = board(s, r.user);
            String student = r.path.get("studentID");
            // the dashboard's own-rank card asks with the flag true and no student: the caller's row
            if (none(student) && "true".equalsIgnoreCase(r.path.get("boolean"))) student = String.valueOf(uid(r.user));
            if (!none(student)) {
                JsonObject who = resolve(s, student);
                List<JsonObject> one = new ArrayList<>();
                for (JsonObject row : rows) if (who != null && num(row, "id") == uid(who)) one.add(row);
                rows = one;
            }
            return json(page(rows, intOr(r.path.get("pageIndex"), 1), intOr(r.path.get("pageSize"), -1)));
        });
        s.route("POST", "api/v1/User/GetTopRanking", true, r -> {
            // LeaderBoardActivity's filter sends a subject name as configuredColumnName: ranks by the points earned in it
            int subject = 0;
            for (JsonObject sub : all(s, "subjects")) if (str(sub, "name").equalsIgnoreCase(String.valueOf(r.field("configuredColumnName")).trim())) subject = id(sub);
            List<JsonObject> rows = board(s, r.user, subject);
            int ranks = intOr(r.field("ranks"), 10);
            return json(rows.subList(0, Math.min(rows.size(), Math.max(ranks, 0))));
        });
        s.route("POST", "api/v1/User/GetMyRanking", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject row : board(s, r.user)) if (num(row, "id") == uid(r.user)) out.add(row);
            return json(out);
        });
        s.route("GET", "api/v1/GamificationMobilePackage/1/2", true, r -> {
            JsonObject g = s.seed.getAsJsonObject("gamificationPackage");
            return json(List.of(obj("id", 1, "version", str(g, "version"), "file", s.url() + "/files/" + str(g, "file"))));
        });

        // ---- career path and competencies ----
        s.route("GET", "api/v1/mycourses/GetCareerJobRolesNames", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : all(s, "dreamRoles")) {
                JsonObject role = byId(s, "jobRoles", num(d, "jobRole"));
                if (num(d, "user") == uid(r.user) && role != null) out.add(roleJson(s, role));
            }
            return json(out);
        });
        s.route("GET", "api/v1/mycourses/GetUserJobRoleByUserId", true, r -> {
            JsonObject role = currentRole(s, uid(r.user));
            if (role == null) return status(204);
            JsonObject o = roleJson(s, role);
            JsonArray next = new JsonArray();
            for (JsonElement e : array(role, "next")) {
                JsonObject n = byId(s, "jobRoles", e.getAsInt());
                if (n != null) next.add(roleJson(s, n));
            }
            o.add("nextJobRoles", next);
            return json(o);
        });
        s.route("GET", "api/v1/mycourses/JobRoleTypeAhead/{searchKeyword}", true, r -> {
            String word = r.path.get("searchKeyword").trim().toLowerCase();
            JsonObject current = currentRole(s, uid(r.user));
            JsonArray out = new JsonArray();
            for (JsonObject role : all(s, "jobRoles")) {
                if (current != null && id(role) == id(current)) continue;
                if (str(role, "name").toLowerCase().contains(word)) out.add(obj("id", id(role), "title", str(role, "name")));
            }
            return json(out);
        });
        s.route("GET", "api/v1/mycourses/ViewPositions", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject role : all(s, "jobRoles")) if (num(role, "positions") > 0) out.add(roleJson(s, role));
            return json(out);
        });
        s.route("POST", "api/v1/mycourses/AddCareerJobRoles", true, r -> {
            JsonElement ids = r.json().isJsonObject() ? field(r.json().getAsJsonObject(), "jobRoleId") : null;
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) return error(400, "InvalidData");
            JsonObject current = currentRole(s, uid(r.user));
            List<Integer> add = new ArrayList<>();
            for (JsonElement e : ids.getAsJsonArray()) {
                JsonObject role = byId(s, "jobRoles", e.getAsInt());
                if (role == null || (current != null && id(role) == id(current))) return error(400, "InvalidData");
                add.add(id(role));
            }
            for (int role : add) {
                if (!dreamRoleIds(s, uid(r.user)).contains(role)) store(s, "dreamRoles").add(obj("user", uid(r.user), "jobRole", role, "date", now()));
            }
            return json(obj("jobRoleId", dreamRoleIds(s, uid(r.user))));
        });
        s.route("GET", "api/v1/mycourses/GetUserCurrentJobRoleCompetencies", true, r -> {
            JsonObject role = currentRole(s, uid(r.user));
            JsonArray skills = new JsonArray();
            if (role != null) {
                for (JsonElement e : array(role, "skills")) {
                    JsonObject skill = byId(s, "competencySkills", e.getAsInt());
                    if (skill != null) skills.add(obj("competencySkillId", id(skill), "competencySkill", str(skill, "name"),
                            "performanceRating", rating(s, uid(r.user), id(skill))));
                }
            }
            return json(obj("competencySkill", skills));
        });
        s.route("GET", "api/v1/JobRole/GetMasterTestCourseDetails/{JobRoleId}", true, r -> {
            JsonObject role = byId(s, "jobRoles", intOr(r.path.get("JobRoleId"), 0));
            if (role == null) return error(404, "NotFound");
            JsonArray out = new JsonArray();
            for (JsonObject t : objects(role, "masterTests")) {
                JsonObject c = Catalogue.course(s, num(t, "courseId"));
                boolean approved = false;
                for (JsonObject a : all(s, "masterTestApprovals")) {
                    approved |= num(a, "user") == uid(r.user) && num(a, "jobRole") == id(role) && str(a, "test").equals(str(t, "id"));
                }
                out.add(obj("id", str(t, "id"), "code", str(c, "code"), "name", str(c, "title"), "courseId", String.valueOf(num(t, "courseId")),
                        "jobRoleName", str(role, "name"), "isMasterCourseEnable", bool(t, "enabled"), "isApprovedByManager", approved));
            }
            return json(out);
        });
    }

    // ---- test hooks for what happens outside the app ----

    /** The user's reward points as the ledger holds them now. */
    public static int rewardTotal(LearningServer s, String userId) {
        return total(s, uid(s.userById(userId)));
    }

    /** An administrator awards points by hand. */
    public static void award(LearningServer s, String userId, int points, String description) {
        int u = uid(s.userById(userId));
        store(s, "rewardLedger").add(obj("user", u, "points", points, "description", description, "date", now(),
                "source", "manual:" + u + ":" + store(s, "rewardLedger").size()));
    }

    /** The user's place on the whole leaderboard of their organisation. */
    public static int rank(LearningServer s, String userId) throws Exception {
        JsonObject u = s.userById(userId);
        for (JsonObject row : board(s, u)) if (num(row, "id") == uid(u)) return num(row, "roW_NUM");
        return 0;
    }

    /** The picture the server holds for a user (uploaded or seeded), or null. */
    public static byte[] picture(LearningServer s, String userId) throws Exception {
        return pictureBytes(s, s.userById(userId));
    }

    /** The stored dream role ids of a user. */
    public static List<Integer> dreamRoles(LearningServer s, String userId) {
        return dreamRoleIds(s, uid(s.userById(userId)));
    }

    /** The manager approves a master test of a job role for a user. */
    public static void approveMasterTest(LearningServer s, String userId, int jobRoleId, String testId) {
        store(s, "masterTestApprovals").add(obj("user", uid(s.userById(userId)), "jobRole", jobRoleId, "test", testId));
    }

    // ---- profile ----

    /** The user named by a numeric id, a user id or an encrypted user id; null when none fits. */
    static JsonObject resolve(LearningServer s, String sent) {
        if (sent == null || sent.isBlank()) return null;
        JsonObject u = s.userById(sent.trim());
        if (u == null && sent.trim().matches("\\d+")) u = s.user(intOr(sent, -1));
        if (u == null) {
            try {
                u = s.userById(decrypt(sent));
            } catch (Exception e) {
                return null;
            }
        }
        return u;
    }

    static JsonObject profileRow(LearningServer s, int user) {
        for (JsonObject p : all(s, "profiles")) if (num(p, "user") == user) return p;
        JsonObject p = obj("user", user);
        store(s, "profiles").add(p);
        return p;
    }

    static String roleName(LearningServer s, JsonObject u) {
        JsonObject names = s.seed.has("roleNames") ? s.seed.getAsJsonObject("roleNames") : new JsonObject();
        String role = str(u, "role");
        return names.has(role) ? names.get(role).getAsString() : role;
    }

    /** A user as ModelProfile reads it; user id, email and mobile number encrypted. */
    static JsonObject profile(LearningServer s, JsonObject u) throws Exception {
        JsonObject p = profileRow(s, uid(u));
        JsonObject org = s.org(str(u, "org"));
        JsonObject sup = s.user(num(u, "supervisor"));
        JsonObject o = obj("id", uid(u), "userId", encrypt(str(u, "userId")), "userName", str(u, "name"),
                "emailId", encrypt(str(u, "email")), "mobileNumber", encrypt(str(u, "mobile")),
                "roleName", roleName(s, u), "userRole", str(u, "role"), "changedUserRole", roleName(s, u), "userType", roleName(s, u),
                "location", str(p, "location"), "area", str(p, "area"), "business", str(p, "business"), "group", str(p, "group"),
                "currency", str(p, "currency"), "timeZone", str(p, "timeZone"), "language", str(p, "language"), "gender", str(p, "gender"),
                "dateOfBirth", str(p, "dateOfBirth"), "dateOfJoining", str(p, "dateOfJoining"), "urN_Number", str(p, "urN_Number"),
                "profilePicture", picturePath(s, u), "profilePicturePath", picturePath(s, u),
                "customerCode", str(org, "customerCode"), "organizationCode", str(u, "org"), "reportsTo", str(sup, "name"),
                "accountExpiryDate", str(u, "expiry"), "isPasswordModified", bool(u, "passwordModified"),
                "termsCondintionsAccepted", bool(u, "termsAccepted"), "isActive", true, "isDeleted", false,
                "lock", s.failures().getOrDefault(uid(u), 0) >= Access.LOCK_AFTER, "isEnableDegreed", false,
                "modifiedDate", str(p, "modifiedDate"), "lastModifiedDate", str(p, "modifiedDate"));
        JsonObject cols = p.has("columns") ? p.getAsJsonObject("columns") : new JsonObject();
        for (int i = 1; i <= 12; i++) {
            String v = str(cols, String.valueOf(i));
            o.addProperty("configurationColumn" + i, v);
            o.addProperty("configurationColumn" + i + "Id", v.isEmpty() ? 0 : i);
        }
        return o;
    }

    /** Stores a new email and mobile number after checking them as the server does; the URN cannot be changed here. */
    private static LearningServer.Reply updateContact(LearningServer s, LearningServer.Req r) {
        String email = r.field("emailid"), mobile = r.field("mobilenumber");
        email = email == null ? "" : email.trim();
        mobile = mobile == null ? "" : mobile.trim().replaceAll("[\\s-]", "");
        if (mobile.startsWith("+91")) mobile = mobile.substring(3);
        if (!MOBILE.matcher(mobile).matches()) return error(400, "InvalidMobileNumber");
        if (!email.isEmpty() && !EMAIL.matcher(email).matches()) return error(400, "InvalidEmail");
        for (JsonObject other : all(s, "users")) {
            if (uid(other) == uid(r.user)) continue;
            if (!email.isEmpty() && email.equalsIgnoreCase(str(other, "email"))) return error(400, "DuplicateEmail");
            if (mobile.equals(str(other, "mobile"))) return error(400, "DuplicateMobile");
        }
        r.user.addProperty("email", email);
        r.user.addProperty("mobile", mobile);
        JsonObject p = profileRow(s, uid(r.user));
        p.addProperty("modifiedDate", now());
        return json(obj("emailid", email, "mobilenumber", mobile, "urN_Number", str(p, "urN_Number")));
    }

    // ---- pictures ----

    private static LearningServer.Reply uploadPicture(LearningServer s, LearningServer.Req r) throws Exception {
        String data = r.field("base64String"), customer = r.field("customerName");
        JsonObject who = resolve(s, r.field("userId"));
        if (who != null && uid(who) != uid(r.user)) return error(403, "NotPermitted");
        if (data == null || data.isBlank() || who == null) return error(400, "InvalidData");
        if (customer == null || !customer.trim().equalsIgnoreCase(str(s.org(str(r.user, "org")), "customerCode"))) return error(400, "InvalidData");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            return error(400, "InvalidData");
        }
        String type = imageType(bytes);
        if (type == null) return error(400, "InvalidData");
        if (bytes.length > MAX_PICTURE) return error(413, "FileTooLarge");
        store(s, "profilePictureUploads").add(obj("user", uid(r.user), "type", type, "data", Base64.getEncoder().encodeToString(bytes), "date", now()));
        profileRow(s, uid(r.user)).addProperty("modifiedDate", now());
        return json(obj("message", "Success", "profilePicture", picturePath(s, r.user)));
    }

    static byte[] pictureBytes(LearningServer s, JsonObject u) throws Exception {
        if (u == null) return null;
        JsonObject last = null;
        for (JsonObject p : all(s, "profilePictureUploads")) if (num(p, "user") == uid(u)) last = p;
        if (last != null) return Base64.getDecoder().decode(str(last, "data"));
        String file = str(profileRow(s, uid(u)), "picture");
        Path f = Content.FILES.resolve(file);
        return file.isEmpty() || !Files.isRegularFile(f) ? null : Files.readAllBytes(f);
    }

    private static LearningServer.Reply pictureReply(LearningServer s, JsonObject u) throws Exception {
        byte[] b = pictureBytes(s, u);
        return b == null ? error(404, "NotFound") : new LearningServer.Reply(200, b, imageType(b));
    }

    /** The picture's path relative to the base URL (served without auth), or "" when the user has none. */
    public static String picturePath(LearningServer s, JsonObject u) throws Exception {
        return pictureBytes(s, u) == null ? "" : "/profile-pictures/" + uid(u);
    }

    static String fullPicturePath(LearningServer s, JsonObject u) throws Exception {
        String p = picturePath(s, u);
        return p.isEmpty() ? "" : s.url() + p;
    }

    private static String imageType(byte[] b) {
        if (b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) return "image/jpeg";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "image/webp";
        return null;
    }

    // ---- rewards ----

    private static int rule(LearningServer s, String key) {
        return num(s.seed.getAsJsonObject("rewardRules"), key);
    }

    /**
     * Writes a ledger entry for every rewarded deed not yet in the ledger: each completed module and course,
     * the first passed attempt of an assessment, each quiz (points per correct answer) and survey answered,
     * each attended classroom day, each submitted assignment and each process evaluation. Entries are keyed by "source", so running it again adds nothing twice.
     */
    static synchronized void syncRewards(LearningServer s) {
        JsonArray ledger = store(s, "rewardLedger");
        Set<String> seen = new HashSet<>();
        for (JsonObject e : objects(ledger)) seen.add(str(e, "source"));
        List<JsonObject> add = new ArrayList<>();
        for (JsonObject p : all(s, "moduleProgress")) {
            if (!"completed".equals(str(p, "status"))) continue;
            JsonObject c = Catalogue.course(s, num(p, "course")), m = Content.module(c, num(p, "module"));
            if (m == null) continue;
            add.add(entry(num(p, "user"), rule(s, "module"), "Completed " + str(m, "name"), str(p, "date"),
                    "module:" + num(p, "user") + ":" + id(c) + ":" + id(m)));
        }
        for (JsonObject en : all(s, "enrolments")) {
            JsonObject c = Catalogue.course(s, num(en, "course"));
            if (c == null || !"completed".equals(Content.courseStatus(s, num(en, "user"), c))) continue;
            add.add(entry(num(en, "user"), rule(s, "course") + 10 * num(c, "creditPoints"), "Completed course " + str(c, "title"),
                    Content.completedOn(s, num(en, "user"), c), "course:" + num(en, "user") + ":" + id(c)));
        }
        for (JsonObject a : all(s, "assessmentAttempts")) {
            if (!"passed".equals(str(a, "result"))) continue;
            JsonObject d = byId(s, "assessments", num(a, "assessment"));
            add.add(entry(num(a, "user"), rule(s, "assessment"), "Passed " + str(d, "title"), str(a, "date"),
                    "assessment:" + num(a, "user") + ":" + num(a, "assessment")));
        }
        for (JsonObject a : all(s, "iltAttendance")) {
            JsonObject sc = byId(s, "iltSchedules", num(a, "schedule"));
            add.add(entry(num(a, "user"), rule(s, "attendance"), "Attended classroom " + str(sc, "code"), str(a, "time"),
                    "attendance:" + num(a, "user") + ":" + num(a, "schedule") + ":" + str(a, "date")));
        }
        for (JsonObject a : all(s, "assignmentSubmissions")) {
            JsonObject def = byId(s, "courseAssignments", num(a, "assignment"));
            add.add(entry(num(a, "user"), rule(s, "assignment"), "Submitted assignment " + str(def, "name"), str(a, "date"),
                    "assignment:" + num(a, "user") + ":" + num(a, "assignment")));
        }
        for (JsonObject a : all(s, "assignmentResponses")) {
            JsonObject def = byId(s, "assignmentsMaster", num(a, "assignment"));
            add.add(entry(num(a, "user"), rule(s, "assignment"), "Submitted assignment " + str(def, "title"), str(a, "date"),
                    "task:" + num(a, "user") + ":" + num(a, "assignment")));
        }
        for (JsonObject a : all(s, "quizResults")) {
            JsonObject quiz = byId(s, "quizzes", num(a, "quiz"));
            add.add(entry(num(a, "user"), rule(s, "quiz") * num(a, "score"), "Quiz " + str(quiz, "title"), str(a, "date"),
                    "quiz:" + num(a, "user") + ":" + num(a, "quiz")));
        }
        for (JsonObject a : all(s, "surveyResults")) {
            JsonObject survey = byId(s, "surveys", num(a, "survey"));
            add.add(entry(num(a, "user"), rule(s, "survey"), "Survey " + str(survey, "subject"), str(a, "date"),
                    "survey:" + num(a, "user") + ":" + num(a, "survey")));
        }
        for (JsonObject a : all(s, "evaluationResults")) {
            add.add(entry(num(a, "user"), rule(s, "evaluation"), "Process evaluation " + str(a, "transactionId"), str(a, "date"),
                    "evaluation:" + num(a, "user") + ":" + str(a, "transactionId")));
        }
        for (JsonObject e : add) if (seen.add(str(e, "source")) && num(e, "points") > 0) ledger.add(e);
    }

    private static JsonObject entry(int user, int points, String description, String date, String source) {
        return obj("user", user, "points", points, "description", description, "date", date == null || date.isEmpty() ? now() : date,
                "source", source);
    }

    static List<JsonObject> ledger(LearningServer s, int user) {
        syncRewards(s);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : all(s, "rewardLedger")) if (num(e, "user") == user) out.add(e);
        return out;
    }

    static int total(LearningServer s, int user) {
        int sum = 0;
        for (JsonObject e : ledger(s, user)) sum += num(e, "points");
        return sum;
    }

    private static LocalDateTime date(String stamp) {
        try {
            return LocalDateTime.parse(stamp.length() > 19 ? stamp.substring(0, 19) : stamp, STAMP);
        } catch (DateTimeParseException e) {
            return LocalDate.parse(stamp.substring(0, 10)).atStartOfDay();
        }
    }

    /** One ModelRewardList row per day with points, newest first: the day's total and the time of its last entry. */
    private static List<JsonObject> rewardDays(LearningServer s, int user) {
        Map<LocalDate, Integer> points = new HashMap<>();
        Map<LocalDate, LocalDateTime> last = new HashMap<>();
        for (JsonObject e : ledger(s, user)) {
            LocalDateTime t = date(str(e, "date"));
            points.merge(t.toLocalDate(), num(e, "points"), Integer::sum);
            last.merge(t.toLocalDate(), t, (a, b) -> a.isAfter(b) ? a : b);
        }
        List<LocalDate> days = new ArrayList<>(points.keySet());
        days.sort(Comparator.reverseOrder());
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate d : days) out.add(obj("earnedPoint", points.get(d), "rewardDate", last.get(d).format(REWARD_DATE)));
        return out;
    }

    /**
     * The leaderboard of the caller's organisation as ModelLeaderBoard rows: points from the ledger, ranked
     * highest first (ties by name), with the number of assessments attempted and the average of their best
     * percentages.
     */
    static List<JsonObject> board(LearningServer s, JsonObject me) throws Exception {
        return board(s, me, 0);
    }

    /** The board of one subject (points earned in it, users without any left out), or the whole board for 0. */
    static List<JsonObject> board(LearningServer s, JsonObject me, int subject) throws Exception {
        syncRewards(s);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : all(s, "users")) {
            if (!str(u, "org").equals(str(me, "org"))) continue;
            int points = 0;
            for (JsonObject e : ledger(s, uid(u))) if (subject == 0 || subjectOf(s, e) == subject) points += num(e, "points");
            if (subject != 0 && points == 0) continue;
            Map<Integer, Float> best = new HashMap<>();
            for (JsonObject a : all(s, "assessmentAttempts")) {
                if (num(a, "user") == uid(u)) best.merge(num(a, "assessment"), real(a, "percentage"), Math::max);
            }
            float sum = 0;
            for (float p : best.values()) sum += p;
            String picture = picturePath(s, u);
            rows.add(obj("id", uid(u), "studentId", str(u, "userId"), "studentName", str(u, "name"), "points", points,
                    "nosAssessments", best.size(), "assessmentPerc", best.isEmpty() ? 0 : Math.round(sum / best.size()),
                    "profilePicture", picture.isEmpty() ? null : picture));
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> -num(o, "points")).thenComparing(o -> str(o, "studentName")));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("roW_NUM", i + 1);
        return rows;
    }

    /** The subject a ledger entry was earned in, from its "subject" or the course its source names; 0 for none. */
    static int subjectOf(LearningServer s, JsonObject e) {
        if (e.has("subject")) return num(e, "subject");
        String[] p = str(e, "source").split(":");
        int ref = p.length > 2 ? intOr(p[2], 0) : 0;
        JsonObject c;
        switch (p[0]) {
            case "module":
            case "course":
                c = Catalogue.course(s, ref);
                break;
            case "assessment":
                c = Catalogue.course(s, num(byId(s, "assessments", ref), "courseId"));
                break;
            case "attendance":
                c = Catalogue.course(s, num(byId(s, "iltSchedules", ref), "courseId"));
                break;
            case "assignment":
                c = Catalogue.course(s, num(byId(s, "courseAssignments", ref), "courseId"));
                break;
            case "task":
                return num(byId(s, "assignmentsMaster", ref), "subjectId");
            default:
                return 0;
        }
        return c == null ? 0 : Classroom.subjectOf(s, c);
    }

    // ---- career path ----

    static JsonObject currentRole(LearningServer s, int user) {
        for (JsonObject r : all(s, "userJobRoles")) if (num(r, "user") == user) return byId(s, "jobRoles", num(r, "jobRole"));
        return null;
    }

    private static JsonObject roleJson(LearningServer s, JsonObject role) {
        return obj("jobRoleId", id(role), "jobRoleName", str(role, "name"), "numberOfPositions", num(role, "positions"));
    }

    private static List<Integer> dreamRoleIds(LearningServer s, int user) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject d : all(s, "dreamRoles")) if (num(d, "user") == user && !out.contains(num(d, "jobRole"))) out.add(num(d, "jobRole"));
        return out;
    }

    /** Performance in a competency, out of 5: the mean progress over the user's enrolled courses that train it. */
    private static String rating(LearningServer s, int user, int skill) {
        int sum = 0, n = 0;
        for (JsonObject c : Catalogue.enrolledCourses(s, user)) {
            boolean trains = false;
            for (JsonElement e : array(c, "skills")) trains |= e.getAsInt() == skill;
            if (trains) {
                sum += Content.percent(s, user, c);
                n++;
            }
        }
        return String.format(Locale.ROOT, "%.1f", n == 0 ? 0f : sum / (float) n / 20f);
    }

    /** A key of a JSON object regardless of case. */
    static JsonElement field(JsonObject o, String key) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        return null;
    }
}
