// Part of the learning server's stand-in (see LearningServer).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import static standin.Catalogue.STAMP;
import static standin.Catalogue.all;
import static standin.Catalogue.bool;
import static standin.Catalogue.id;
import static standin.Catalogue.intOr;
import static standin.Catalogue.now;
import static standin.Catalogue.num;
import static standin.Catalogue.objects;
import static standin.Catalogue.store;
import static standin.Catalogue.str;
import static standin.Catalogue.uid;
import static standin.LearningServer.decrypt;
import static standin.LearningServer.encrypt;
import static standin.LearningServer.error;
import static standin.LearningServer.json;
import static standin.LearningServer.obj;
import static standin.LearningServer.status;

/**
 * Course content: the module tree with per-user status, module files and static files (no auth),
 * content completion, SCORM bookmarks, progress figures and certificates. Progress is kept per (user, course,
 * module) in the seed array "moduleProgress", SCORM values in "scormVars".
 */
public final class Content {

    static final Path FILES = Path.of(System.getProperty("standin.files", "stubs/server/files"));

    private Content() {
    }

    static void register(LearningServer s) {
        s.route("GET", "files/{name}", false, r -> file(r.path.get("name")));
        s.route("GET", "assets/courses/{folder}/{name}", false, r -> {
            String[] cm = r.path.get("folder").split("_");
            JsonObject c = Catalogue.course(s, intOr(cm[0], 0));
            JsonObject m = cm.length == 2 ? module(c, intOr(cm[1], 0)) : null;
            if (m == null || !"SCORM".equalsIgnoreCase(str(m, "type"))) return error(404, "NotFound");
            try (ZipFile zip = new ZipFile(FILES.resolve(str(m, "file")).toFile())) {
                ZipEntry e = zip.getEntry(r.path.get("name").isEmpty() ? "index.html" : r.path.get("name"));
                return e == null ? error(404, "NotFound") : new LearningServer.Reply(200, zip.getInputStream(e).readAllBytes(), type(e.getName()));
            }
        });
        s.route("GET", "api/v1/mycourses/Getmodule/{CourseID}", true, r -> {
            JsonObject c = Catalogue.course(s, intOr(r.path.get("CourseID"), 0));
            return c == null ? error(404, "NotFound") : json(session(s, r.user, c));
        });
        s.route("GET", "api/v1/mycourses/getcontentfile/{CourseId}/{ModuleId}", false, r -> {
            JsonObject m = module(Catalogue.course(s, intOr(r.path.get("CourseId"), 0)), intOr(r.path.get("ModuleId"), 0));
            return m == null || str(m, "file").isEmpty() ? error(404, "NotFound") : file(str(m, "file"));
        });
        s.route("POST", "api/v1/ContentCompletionStatus", true, r -> {
            int cid = intOr(r.field("courseId"), 0), mid = intOr(r.field("moduleId"), 0);
            JsonObject c = Catalogue.course(s, cid);
            String sent = r.field("status"), done = null;
            if (c == null || module(c, mid) == null || sent == null) return error(400, "InvalidData");
            String plain = decrypt(sent);
            if (plain.startsWith(String.valueOf(cid))) done = plain.substring(String.valueOf(cid).length());
            if (!"completed".equals(done) && !"inprogress".equals(done)) return error(400, "InvalidData");
            if (!Catalogue.access(s, r.user, c)) return error(403, "NotPermitted");
            String location = r.field("location");
            mark(s, uid(r.user), cid, mid, done, location);
            return json(obj("courseId", cid, "moduleId", mid, "status", sent, "location", location == null ? "" : location));
        });
        s.route("GET", "api/v1/Scorm/Mobile/{courseId}/{moduleId}", true, r -> {
            JsonArray out = new JsonArray();
            int cid = intOr(r.path.get("courseId"), 0), mid = intOr(r.path.get("moduleId"), 0);
            for (JsonObject v : all(s, "scormVars")) {
                if (num(v, "user") == uid(r.user) && num(v, "course") == cid && num(v, "module") == mid) {
                    out.add(obj("courseId", cid, "moduleId", mid, "varName", str(v, "varName"), "varValue", str(v, "varValue")));
                }
            }
            return json(out);
        });
        s.route("POST", "api/v1/Scorm/MobileV3", true, r -> scorm(s, r));
        s.route("GET", "api/v1/mycourses/GetUserProgressStatusCount", true, r -> json(counts(s, r.user)));
        s.route("POST", "api/v1/MyCourses/RefreshCourseProgressStatus", true, r -> json(counts(s, r.user)));
        s.route("POST", "api/v1/mycourses/GetUserProgress", true, r -> {
            JsonObject who = Catalogue.target(s, r.user, r.field("UserID"));
            return who == null ? error(403, "NotPermitted") : json(counts(s, who));
        });
        s.route("GET", "api/v1/AnalyticalDashboard/GetMyProgress", true, r -> {
            JsonObject n = counts(s, r.user);
            return json(List.of(obj("totalSessions", Catalogue.enrolledCourses(s, uid(r.user)).size(), "completed", n.get("completedCount"),
                    "inprogress", n.get("inprogressCount"), "notStarted", n.get("notStartedCount"), "lastRefreshedDate", now())));
        });
        s.route("GET", "api/v1/AnalyticalDashboard/GetMyAssessmentProgress", true, r -> {
            int done = 0, started = 0, total = 0;
            for (JsonObject c : Catalogue.enrolledCourses(s, uid(r.user))) {
                for (JsonObject d : Assessments.ofCourse(s, id(c))) {
                    String st = Assessments.state(s, uid(r.user), d);
                    total++;
                    if ("Passed".equals(st)) done++;
                    else if ("Failed".equals(st)) started++;
                }
            }
            return json(List.of(obj("totalAssessments", String.valueOf(total), "completed", done, "inprogress", started,
                    "notStarted", total - done - started, "lastRefreshedDate", now())));
        });
        s.route("GET", "api/v1/CertificateTemplates/GetCertificateTemplateResult/{CourseId}", true, r -> {
            JsonObject c = Catalogue.course(s, intOr(r.path.get("CourseId"), 0));
            if (c == null) return error(404, "NotFound");
            int u = uid(r.user);
            if (!"completed".equals(courseStatus(s, u, c))) return status(204);
            float best = Assessments.bestPassedPercentage(s, u, id(c));
            JsonObject by = c.has("authority") ? c.getAsJsonObject("authority") : new JsonObject();
            String date = LocalDateTime.parse(completedOn(s, u, c), STAMP).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH));
            return json(obj("courseId", id(c), "userId", u, "courseTitle", str(c, "title"), "userName", str(r.user, "name"),
                    "assessmentResult", best < 0 ? "" : "Passed", "percentage", Math.round(Math.max(best, 0)), "certificateImageName", null,
                    "completionDate", date, "authorityName", str(by, "name"), "designation", str(by, "designation"),
                    "position", "", "department", "", "imagePath", ""));
        });
    }

    // ---- test hooks ----

    /** The stored status of a module for a user: "completed", "inprogress" or "notstarted". */
    public static String moduleStatus(LearningServer s, String userId, int courseId, int moduleId) {
        return moduleStatus(s, uid(s.userById(userId)), courseId, moduleId);
    }

    /** The last position stored for a module of a user (page, "sec.millis/..." or SCORM location), or "". */
    public static String moduleLocation(LearningServer s, String userId, int courseId, int moduleId) {
        return str(progress(s, uid(s.userById(userId)), courseId, moduleId), "location");
    }

    /** The stored SCORM value of a user, or null. */
    public static String scormValue(LearningServer s, String userId, int courseId, int moduleId, String varName) {
        JsonObject v = scormVar(s, uid(s.userById(userId)), courseId, moduleId, varName);
        return v == null ? null : str(v, "varValue");
    }

    // ---- module tree ----

    private static JsonObject session(LearningServer s, JsonObject user, JsonObject c) throws Exception {
        JsonObject o = Catalogue.courseJson(s, user, c);
        JsonArray sections = new JsonArray(), sequence = new JsonArray();
        for (JsonObject sec : objects(c, "sections")) {
            JsonArray mods = new JsonArray();
            for (JsonObject m : objects(sec, "modules")) {
                JsonObject mj = moduleJson(s, user, c, sec, m, sequence.size() + 1);
                mods.add(mj);
                sequence.add(mj);
            }
            sections.add(obj("sectionId", id(sec), "sectionTitle", str(sec, "title"), "sectionDescription", str(sec, "description"),
                    "sectionNumber", sections.size() + 1, "modules", mods));
        }
        o.add("sections", sections);
        o.add("moduleSequence", sequence);
        // course-level feedback form, assignment and certificate, as ModelSessionInfo reads them
        int u = uid(user), feedback = num(c, "feedbackId"), assignment = num(c, "assignment");
        JsonObject sub = assignment == 0 ? null : Classroom.submission(s, u, assignment);
        o.addProperty("isFeedback", feedback > 0);
        o.addProperty("feedbackId", feedback);
        o.addProperty("feedbackStatus", feedback > 0 && Social.feedbackGiven(s, u, id(c), 0) ? "Completed" : "");
        o.addProperty("isAssignment", assignment > 0);
        o.addProperty("assignmentId", assignment);
        o.addProperty("assignmentStatus", sub == null ? "" : str(sub, "status"));
        o.addProperty("isCertificateIssued", "completed".equals(courseStatus(s, u, c)));
        return o;
    }

    /** A module as ModelModuleSequence reads it: path and zipPath encrypted (SCORM relative to the base URL, files absolute). */
    private static JsonObject moduleJson(LearningServer s, JsonObject user, JsonObject c, JsonObject sec, JsonObject m, int seq) throws Exception {
        int u = uid(user), cid = id(c), mid = id(m);
        String type = str(m, "type"), path, zip = "";
        switch (type.toLowerCase()) {
            case "scorm":
                path = "/assets/courses/" + cid + "_" + mid + "/index.html";
                zip = encrypt("/files/" + str(m, "file"));
                break;
            case "youtube":
                path = "https://www.youtube.com/watch?v=" + str(m, "youtube");
                break;
            case "assessment":
            case "classroom":
                path = "";
                break;
            default:
                path = s.url() + "/files/" + str(m, "file");
        }
        String st = moduleStatus(s, u, cid, mid);
        JsonObject p = progress(s, u, cid, mid), def = Assessments.ofModule(s, cid, mid);
        JsonObject o = obj("moduleId", mid, "moduleName", str(m, "name"), "moduleType", type, "mimeType", str(m, "mime"),
                "path", encrypt(path), "zipPath", zip, "description", str(m, "description"), "thumbnail", "", "youtubeVideoId", str(m, "youtube"),
                "sectionId", id(sec), "sequenceNo", seq, "status", st, "contentStatus", "completed".equals(st) ? "Completed" : "incompleted",
                "location", str(p, "location"), "isAssessment", def != null, "assessmentId", def == null ? 0 : id(def),
                "assessmentStatus", def == null ? "" : Assessments.state(s, u, def), "isPreAssessment", false,
                "isTeacherContent", bool(m, "teacher"), "isAdditionalContent", bool(m, "additional"), "isEnableModule", true,
                "isMobileCompatible", true, "isAssigned", true, "duration", num(m, "duration"), "completionPeriodDays", num(c, "completionPeriodDays"),
                "trainingRequestStatus", "");
        if (m.has("schedule")) m.getAsJsonObject("schedule").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    static List<JsonObject> modules(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sec : objects(c, "sections")) out.addAll(objects(sec, "modules"));
        return out;
    }

    static JsonObject module(JsonObject c, int moduleId) {
        for (JsonObject m : modules(c)) if (id(m) == moduleId) return m;
        return null;
    }

    // ---- progress ----

    private static JsonObject progress(LearningServer s, int u, int cid, int mid) {
        for (JsonObject p : all(s, "moduleProgress")) {
            if (num(p, "user") == u && num(p, "course") == cid && num(p, "module") == mid) return p;
        }
        return null;
    }

    static String moduleStatus(LearningServer s, int u, int cid, int mid) {
        JsonObject p = progress(s, u, cid, mid);
        return p == null ? "notstarted" : str(p, "status");
    }

    /** Stores a module's status and location; a completed module stays completed (and keeps its completion date). */
    static void mark(LearningServer s, int u, int cid, int mid, String status, String location) {
        JsonObject p = progress(s, u, cid, mid);
        if (p == null) {
            p = obj("user", u, "course", cid, "module", mid, "status", "inprogress", "location", "", "date", now());
            store(s, "moduleProgress").add(p);
        }
        if (location != null && !location.isEmpty()) p.addProperty("location", location);
        if (!"completed".equals(str(p, "status"))) {
            p.addProperty("status", status);
            p.addProperty("date", now());
        }
    }

    /** Modules that count for completion (additional content does not). */
    private static List<JsonObject> required(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : modules(c)) if (!bool(m, "additional")) out.add(m);
        return out;
    }

    static String courseStatus(LearningServer s, int u, JsonObject c) {
        boolean started = false;
        for (JsonObject m : modules(c)) started |= !"notstarted".equals(moduleStatus(s, u, id(c), id(m)));
        for (JsonObject d : Assessments.ofCourse(s, id(c))) started |= !"NotStarted".equals(Assessments.state(s, u, d));
        return percent(s, u, c) == 100 ? "completed" : started ? "inprogress" : "notstarted";
    }

    static int percent(LearningServer s, int u, JsonObject c) {
        List<JsonObject> req = required(c);
        int done = 0;
        for (JsonObject m : req) if ("completed".equals(moduleStatus(s, u, id(c), id(m)))) done++;
        return req.isEmpty() ? 0 : done * 100 / req.size();
    }

    /** The date the last required module was completed, or "" while the course is not completed. */
    static String completedOn(LearningServer s, int u, JsonObject c) {
        if (percent(s, u, c) < 100) return "";
        String last = "";
        for (JsonObject m : required(c)) {
            String d = str(progress(s, u, id(c), id(m)), "date");
            if (d.compareTo(last) > 0) last = d;
        }
        return last;
    }

    private static JsonObject counts(LearningServer s, JsonObject user) {
        int done = 0, started = 0, total = 0;
        for (JsonObject c : Catalogue.enrolledCourses(s, uid(user))) {
            String st = courseStatus(s, uid(user), c);
            total++;
            if ("completed".equals(st)) done++;
            else if ("inprogress".equals(st)) started++;
        }
        float t = Math.max(total, 1);
        return obj("completedCount", done, "inprogressCount", started, "notStartedCount", total - done - started,
                "completedCountPercentage", done * 100 / t, "inprogressCountPercentage", started * 100 / t,
                "notStartedCountPercentage", (total - done - started) * 100 / t);
    }

    // ---- SCORM ----

    private static JsonObject scormVar(LearningServer s, int u, int cid, int mid, String name) {
        for (JsonObject v : all(s, "scormVars")) {
            if (num(v, "user") == u && num(v, "course") == cid && num(v, "module") == mid && str(v, "varName").equals(name)) return v;
        }
        return null;
    }

    /**
     * Upserts SCORM values. Rows come as ModelBookmarkingData, or (offline sync) as AssessmentOption records where
     * optionId = course, sortOrder = module, optionText = name, optionType = value. The lesson status and location
     * also update the module progress.
     */
    private static LearningServer.Reply scorm(LearningServer s, LearningServer.Req r) {
        JsonElement body = r.json();
        if (!body.isJsonArray()) return error(400, "InvalidData");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : objects(body.getAsJsonArray())) {
            boolean plain = o.has("varName");
            JsonObject row = obj("user", uid(r.user), "course", num(o, plain ? "courseId" : "optionId"), "module", num(o, plain ? "moduleId" : "sortOrder"),
                    "varName", str(o, plain ? "varName" : "optionText"), "varValue", str(o, plain ? "varValue" : "optionType"));
            JsonObject c = Catalogue.course(s, num(row, "course"));
            if (c == null || module(c, num(row, "module")) == null || str(row, "varName").isEmpty()) return error(400, "InvalidData");
            if (!Catalogue.access(s, r.user, c)) return error(403, "NotPermitted");
            rows.add(row);
        }
        for (JsonObject row : rows) {
            int u = num(row, "user"), cid = num(row, "course"), mid = num(row, "module");
            String name = str(row, "varName"), value = str(row, "varValue");
            JsonObject v = scormVar(s, u, cid, mid, name);
            if (v == null) store(s, "scormVars").add(row);
            else v.addProperty("varValue", value);
            if (name.equals("cmi.core.lesson_status") || name.equals("cmi.completion_status") || name.equals("cmi.success_status")) {
                mark(s, u, cid, mid, value.equals("completed") || value.equals("passed") ? "completed" : "inprogress", null);
            } else if (name.equals("cmi.core.lesson_location") || name.equals("cmi.location")) {
                mark(s, u, cid, mid, "inprogress", value);
            }
        }
        return status(200);
    }

    // ---- files ----

    private static LearningServer.Reply file(String name) throws Exception {
        Path p = FILES.resolve(name).normalize();
        if (name.isEmpty() || !p.startsWith(FILES.normalize()) || !Files.isRegularFile(p)) return error(404, "NotFound");
        return new LearningServer.Reply(200, Files.readAllBytes(p), type(name));
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".zip")) return "application/zip";
        if (n.endsWith(".pdf")) return "application/pdf";
        String t = URLConnection.guessContentTypeFromName(n);
        return t == null ? "application/octet-stream" : t;
    }
}
