// Part of the learning server's stand-in (see LearningServer).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static standin.LearningServer.array;
import static standin.LearningServer.decrypt;
import static standin.LearningServer.error;
import static standin.LearningServer.json;
import static standin.LearningServer.obj;
import static standin.LearningServer.status;

/**
 * Subjects, papers and units, course categories, the positional course-list URL, enrolment,
 * course requests and prerequisites. Enrolments and requests are kept in the seed arrays
 * "enrolments" and "courseRequests"; course status comes from the stored module progress (Content).
 */
public final class Catalogue {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private Catalogue() {
    }

    static void register(LearningServer s) {
        s.route("GET", "api/v1/c/SuperCategory/GetSuperCategoriesByUserID", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sub : all(s, "subjects")) {
                boolean mine = false;
                for (JsonObject c : enrolledCourses(s, uid(r.user))) mine |= subjectOf(s, c) == id(sub);
                if (mine) out.add(obj("id", id(sub), "code", str(sub, "code"), "name", str(sub, "name")));
            }
            return json(out);
        });
        s.route("GET", "api/v1/Category/GetApplicable", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject cat : all(s, "courseCategories")) {
                boolean used = false;
                for (JsonObject c : all(s, "courses")) used |= num(c, "categoryId") == id(cat);
                if (used) out.add(categoryJson(s, cat));
            }
            return json(out);
        });
        s.route("GET", "api/v1/Category/getApplicable/{subjectId}", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject cat : all(s, "courseCategories")) {
                if (String.valueOf(num(cat, "subjectId")).equals(r.path.get("subjectId"))) out.add(categoryJson(s, cat));
            }
            return json(out);
        });
        s.route("GET", "api/v1/Category/getApplicableSubCategories/{subCategory}", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : all(s, "courseSubCategories")) {
                if (String.valueOf(num(u, "categoryId")).equals(r.path.get("subCategory"))) out.add(unitJson(s, u));
            }
            return json(out);
        });
        s.route("GET", "api/v1/SubCategory/{Index}/{Size}/{Search}/{CategoryID}", true, r -> {
            List<JsonObject> found = new ArrayList<>();
            String search = r.path.get("Search");
            for (JsonObject u : all(s, "courseSubCategories")) {
                if (matches(r.path.get("CategoryID"), num(u, "categoryId"))
                        && (none(search) || str(u, "name").toLowerCase().contains(search.toLowerCase()))) found.add(u);
            }
            JsonArray out = new JsonArray();
            for (JsonObject u : page(found, intOr(r.path.get("Index"), -1), intOr(r.path.get("Size"), -1))) out.add(unitJson(s, u));
            return json(out);
        });
        s.route("GET", "api/v1/ConfigurableParameters/GetValue/COURSE_ENROLL", true, r -> json(obj("value", orgEnrollMode(s, r.user))));
        s.route("GET", "api/v1/c/Moderator/IsSessionAssigned/{sessionId}", true, r -> {
            JsonObject c = course(s, intOr(r.path.get("sessionId"), 0));
            if (c == null) return error(404, "NotFound");
            JsonObject en = enrolment(s, uid(r.user), id(c));
            return en == null ? status(204) : json(obj("isApproved", true, "isAssigned", "assigned".equals(str(en, "source")),
                    "sessionId", id(c), "teacherId", num(c, "trainer")));
        });
        s.route("GET", "api/v1/mycourses/IsCourseApplicableToUser/{courseId}", true,
                r -> json(enrolment(s, uid(r.user), intOr(r.path.get("courseId"), 0)) == null ? 0 : 1));
        s.route("GET", "api/v1/mycourses/enrollCourse/{CourseId}", true, r -> {
            JsonObject c = course(s, intOr(r.path.get("CourseId"), 0));
            if (c == null) return error(404, "NotFound");
            if (enrolment(s, uid(r.user), id(c)) != null) return json(1);
            String mode = enrollMode(s, r.user, c);
            if (!"SelfEnroll".equalsIgnoreCase(mode) && !"DirectAccess".equalsIgnoreCase(mode)) return error(403, "NotPermitted");
            if (!prerequisiteMet(s, uid(r.user), c)) return error(400, "PrerequisiteNotCompleted");
            enrol(s, uid(r.user), id(c), "self");
            return json(1);
        });
        s.route("GET", "api/v1/CourseRequest/RequestForCourse/{CourseId}", true, r -> {
            JsonObject c = course(s, intOr(r.path.get("CourseId"), 0));
            if (c == null) return error(404, "NotFound");
            int u = uid(r.user);
            if (enrolment(s, u, id(c)) != null || !"TrainingApproval".equalsIgnoreCase(enrollMode(s, r.user, c))) return error(400, "InvalidData");
            if (!prerequisiteMet(s, u, c)) return error(400, "PrerequisiteNotCompleted");
            JsonObject req = request(s, u, id(c));
            if (req == null) store(s, "courseRequests").add(obj("user", u, "course", id(c), "status", "Requested", "date", now()));
            else req.addProperty("status", "Requested");
            return json(1);
        });
        s.route("POST", "api/v1/Courses/GetPrerequisiteCourseStatus", true, r -> {
            JsonObject c = course(s, intOr(r.field("CourseId"), 0));
            if (c == null) return error(400, "NotFound");
            JsonObject pre = course(s, num(c, "prerequisite"));
            return json(pre == null ? obj("courseName", "", "courseStatus", "completed")
                    : obj("courseName", str(pre, "title"), "courseStatus", Content.courseStatus(s, uid(r.user), pre)));
        });
        s.route("POST", "api/v1/mycourses/GetAllUserCourses", true, r -> {
            JsonObject who = target(s, r.user, r.field("UserId"));
            if (who == null) return error(403, "NotPermitted");
            String[] g = segments();
            g[1] = String.valueOf(intOr(r.field("page"), 1));
            g[2] = String.valueOf(intOr(r.field("pageSize"), -1));
            g[3] = String.valueOf(r.field("categoryId"));
            g[4] = String.valueOf(r.field("search"));
            g[5] = String.valueOf(r.field("status"));
            g[6] = String.valueOf(r.field("courseType"));
            g[7] = String.valueOf(r.field("subCategoryId"));
            g[8] = String.valueOf(r.field("isShowCatalogue"));
            g[9] = String.valueOf(r.field("sortBy"));
            return courseReply(s, who, g);
        });
        // api/v1/mycourses/{page}/{size}/{category}/{search}/{status}/{type}/{unit}/{catalogue}/{sort}[/…/{subject}]
        for (int n = 8; n <= 15; n++) {
            StringBuilder t = new StringBuilder("api/v1/mycourses");
            for (int i = 1; i <= n; i++) t.append("/{s").append(i).append('}');
            final int count = n;
            s.route("GET", t.toString(), true, r -> {
                String[] g = segments();
                for (int i = 1; i <= count; i++) g[i] = r.path.get("s" + i);
                if (intOr(g[1], -1) < 0 || intOr(g[2], -1) < 0) return error(404, "NotFound");
                // AllCoursesActivity's filter form sends "null" in 8 and the catalogue flag and sort one later
                if (!isBool(g[8]) && isBool(g[9])) {
                    g[8] = g[9];
                    g[9] = g[10];
                    g[10] = "null";
                }
                // the list screens take 204 for "no course matches" (ActivityUnitsAndCourses, the learning-path tabs)
                LearningServer.Reply reply = courseReply(s, r.user, g);
                return reply.code == 200 && reply.body.length == 2 ? status(204) : reply;
            });
        }
    }

    // ---- test hooks for what happens outside the app ----

    /** A trainer approves (or rejects) a user's course request: approval enrols the user. */
    public static void decideRequest(LearningServer s, String userId, int courseId, boolean approve) {
        int u = uid(s.userById(userId));
        JsonObject req = request(s, u, courseId);
        if (req == null) throw new IllegalStateException("no request of " + userId + " for course " + courseId);
        req.addProperty("status", approve ? "Approved" : "Rejected");
        if (approve && enrolment(s, u, courseId) == null) enrol(s, u, courseId, "approved");
    }

    /** An administrator assigns a course to a user. */
    public static void assign(LearningServer s, String userId, int courseId) {
        int u = uid(s.userById(userId));
        if (enrolment(s, u, courseId) == null) enrol(s, u, courseId, "assigned");
    }

    // ---- course lists ----

    private static String[] segments() {
        String[] g = new String[16];
        Arrays.fill(g, "null");
        return g;
    }

    /** Filters the stored courses by the positional segments g[1..15] of the course-list URL and answers ModelCourseDetails rows. */
    private static LearningServer.Reply courseReply(LearningServer s, JsonObject user, String[] g) throws Exception {
        int u = uid(user);
        boolean catalogue = "true".equalsIgnoreCase(g[8]);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : all(s, "courses")) {
            JsonObject en = enrolment(s, u, id(c));
            if (!catalogue && en == null) continue;
            if ("Assigned".equalsIgnoreCase(g[11]) && (en == null || !"assigned".equals(str(en, "source")))) continue;
            if (!matches(g[3], num(c, "categoryId")) || !matches(g[7], num(c, "subCategoryId")) || !matches(g[15], subjectOf(s, c))) continue;
            if ("YourJobRole".equalsIgnoreCase(g[11]) && !listed(c, "skills", g[13])) continue;
            if ("CareerPath".equalsIgnoreCase(g[11]) && !listed(c, "jobRoles", g[12])) continue;
            if (!none(g[6]) && !g[6].equalsIgnoreCase(str(c, "courseType"))) continue;
            if (!none(g[5]) && !g[5].equalsIgnoreCase(Content.courseStatus(s, u, c))) continue;
            String text = (str(c, "title") + " " + str(c, "code") + " " + str(c, "description")).toLowerCase();
            if (!none(g[4]) && !text.contains(g[4].toLowerCase())) continue;
            found.add(c);
        }
        Comparator<JsonObject> order = Comparator.comparingInt(Catalogue::id);
        if ("a-z".equalsIgnoreCase(g[9]) || "Name".equalsIgnoreCase(g[9])) order = Comparator.comparing(c -> str(c, "title").toLowerCase());
        if ("z-a".equalsIgnoreCase(g[9])) order = Comparator.comparing((JsonObject c) -> str(c, "title").toLowerCase()).reversed();
        if ("recently".equalsIgnoreCase(g[9])) {
            order = Comparator.comparing((JsonObject c) -> {
                JsonObject en = enrolment(s, u, id(c));
                return en == null ? "" : str(en, "date");
            }).reversed().thenComparingInt(Catalogue::id);
        }
        found.sort(order);
        JsonArray out = new JsonArray();
        for (JsonObject c : page(found, intOr(g[1], 1), intOr(g[2], -1))) out.add(courseJson(s, user, c));
        return json(out);
    }

    /** A course as ModelCourseDetails / ModelUserCourse / ModelSessionInfo read it, with the user's status. */
    static JsonObject courseJson(LearningServer s, JsonObject user, JsonObject c) {
        int u = uid(user);
        JsonObject cat = byId(s, "courseCategories", num(c, "categoryId"));
        JsonObject unit = byId(s, "courseSubCategories", num(c, "subCategoryId"));
        JsonObject subject = byId(s, "subjects", subjectOf(s, c));
        JsonObject en = enrolment(s, u, id(c));
        String started = en == null ? "" : str(en, "date");
        JsonObject o = obj("courseId", id(c), "title", str(c, "title"), "courseTitle", str(c, "title"), "code", str(c, "code"),
                "courseCode", str(c, "code"), "description", str(c, "description"), "thumbnailPath", s.url() + "/files/" + str(c, "thumbnail"),
                "categoryId", num(c, "categoryId"), "categoryID", num(c, "categoryId"), "categoryName", str(cat, "name"),
                "subCategoryId", num(c, "subCategoryId"), "subCaegoryId", num(c, "subCategoryId"), "unitname", str(unit, "name"),
                "subjectID", subjectOf(s, c), "subjectname", str(subject, "name"), "subjectName", str(subject, "name"),
                "courseType", str(c, "courseType"), "language", str(c, "language"), "courseRating", real(c, "rating"),
                "teacherRating", real(c, "teacherRating"), "courseCreditPoints", num(c, "creditPoints"),
                "completionPeriodDays", num(c, "completionPeriodDays"), "numberofModules", Content.modules(c).size(),
                "status", Content.courseStatus(s, u, c), "progressPercentage", Content.percent(s, u, c),
                "courseStartDate", started, "courseCompleteDate", Content.completedOn(s, u, c),
                "daysElapsed", en == null ? 0 : ChronoUnit.DAYS.between(LocalDateTime.parse(started, STAMP).toLocalDate(), LocalDate.now()),
                "isCourseApplicable", en != null, "courseApprovalStatus", approval(s, u, id(c)),
                "isPreRequisiteCourse", prerequisiteMet(s, u, c) ? "False" : "True", "isAdaptiveLearning", bool(c, "adaptive"));
        return o;
    }

    private static JsonObject categoryJson(LearningServer s, JsonObject cat) {
        return obj("id", id(cat), "code", str(cat, "code"), "name", str(cat, "name"), "imagePath", s.url() + "/files/" + str(cat, "image"),
                "referenceID", num(cat, "subjectId"));
    }

    private static JsonObject unitJson(LearningServer s, JsonObject u) {
        return obj("id", id(u), "code", str(u, "code"), "name", str(u, "name"), "categoryId", num(u, "categoryId"),
                "categoryName", str(byId(s, "courseCategories", num(u, "categoryId")), "name"), "referenceID", num(u, "categoryId"));
    }

    // ---- enrolment ----

    static JsonObject course(LearningServer s, int id) {
        return byId(s, "courses", id);
    }

    static JsonObject enrolment(LearningServer s, int user, int course) {
        for (JsonObject e : all(s, "enrolments")) if (num(e, "user") == user && num(e, "course") == course) return e;
        return null;
    }

    static List<JsonObject> enrolledCourses(LearningServer s, int user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all(s, "courses")) if (enrolment(s, user, id(c)) != null) out.add(c);
        return out;
    }

    private static JsonObject request(LearningServer s, int user, int course) {
        for (JsonObject e : all(s, "courseRequests")) if (num(e, "user") == user && num(e, "course") == course) return e;
        return null;
    }

    private static void enrol(LearningServer s, int user, int course, String source) {
        store(s, "enrolments").add(obj("user", user, "course", course, "source", source, "date", now()));
    }

    private static String approval(LearningServer s, int user, int course) {
        if (enrolment(s, user, course) != null) return "Enrolled";
        JsonObject req = request(s, user, course);
        return req == null ? "" : str(req, "status");
    }

    private static String orgEnrollMode(LearningServer s, JsonObject user) {
        String mode = str(s.org(str(user, "org")), "COURSE_ENROLL");
        return mode.isEmpty() ? "SelfEnroll" : mode;
    }

    /** The course's own enrol mode where the seed gives one, else the organisation's COURSE_ENROLL value. */
    static String enrollMode(LearningServer s, JsonObject user, JsonObject c) {
        return c.has("enrollMode") ? str(c, "enrollMode") : orgEnrollMode(s, user);
    }

    static boolean prerequisiteMet(LearningServer s, int user, JsonObject c) {
        JsonObject pre = course(s, num(c, "prerequisite"));
        return pre == null || "completed".equals(Content.courseStatus(s, user, pre));
    }

    /** True when the user may work in the course: enrolled, or the course opens directly (the user is enrolled now). */
    static boolean access(LearningServer s, JsonObject user, JsonObject c) {
        if (enrolment(s, uid(user), id(c)) != null) return true;
        if (!"DirectAccess".equalsIgnoreCase(enrollMode(s, user, c)) || !prerequisiteMet(s, uid(user), c)) return false;
        enrol(s, uid(user), id(c), "direct");
        return true;
    }

    /** The user named in a request body (id, user id or encrypted user id): the caller or one of the caller's team. */
    static JsonObject target(LearningServer s, JsonObject me, String sent) {
        if (none(sent) || "0".equals(sent)) return me;
        JsonObject t = s.userById(sent);
        if (t == null && intOr(sent, -1) > 0) t = s.user(intOr(sent, -1));
        if (t == null) {
            try {
                t = s.userById(decrypt(sent));
            } catch (Exception e) {
                return null;
            }
        }
        return t != null && (uid(t) == uid(me) || num(t, "supervisor") == uid(me)) ? t : null;
    }

    private static int subjectOf(LearningServer s, JsonObject c) {
        return num(byId(s, "courseCategories", num(c, "categoryId")), "subjectId");
    }

    // ---- small helpers shared by Content and Assessments ----

    static JsonArray store(LearningServer s, String key) {
        if (!s.seed.has(key)) s.seed.add(key, new JsonArray());
        return s.seed.getAsJsonArray(key);
    }

    /** A copy of a stored list, taken between two requests (the server handles one at a time under its lock). */
    public static List<JsonObject> all(LearningServer s, String key) {
        synchronized (s) {
            return objects(store(s, key));
        }
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        return o == null ? new ArrayList<>() : objects(array(o, key));
    }

    static JsonObject byId(LearningServer s, String key, int id) {
        for (JsonObject o : all(s, key)) if (id(o) == id) return o;
        return null;
    }

    static int id(JsonObject o) {
        return num(o, "id");
    }

    static int uid(JsonObject user) {
        return user.get("id").getAsInt();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static float real(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsFloat() : 0f;
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static int intOr(String v, int fallback) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    /** No filter: empty, "null", "All" or 0. */
    static boolean none(String v) {
        return v == null || v.isEmpty() || "null".equalsIgnoreCase(v) || "all".equalsIgnoreCase(v) || "0".equals(v);
    }

    private static boolean isBool(String v) {
        return "true".equalsIgnoreCase(v) || "false".equalsIgnoreCase(v);
    }

    private static boolean matches(String filter, int value) {
        return none(filter) || intOr(filter, Integer.MIN_VALUE) == value;
    }

    private static boolean listed(JsonObject c, String key, String filter) {
        if (none(filter)) return true;
        for (JsonElement e : array(c, key)) if (String.valueOf(e.getAsInt()).equals(filter)) return true;
        return false;
    }

    static <T> List<T> page(List<T> found, int page, int size) {
        if (page < 1 || size < 1) return found;
        int from = Math.min(found.size(), (page - 1) * size);
        return found.subList(from, Math.min(found.size(), from + size));
    }
}
