// Part of the learning server's stand-in (see LearningServer).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Catalogue.STAMP;
import static standin.Catalogue.all;
import static standin.Catalogue.byId;
import static standin.Catalogue.id;
import static standin.Catalogue.intOr;
import static standin.Catalogue.num;
import static standin.Catalogue.real;
import static standin.Catalogue.str;
import static standin.Catalogue.uid;
import static standin.LearningServer.json;

/**
 * Learning analytics and performance reports, computed from the stored module progress, assessment
 * attempts and classroom attendance of the user's enrolled courses, grouped by subject.
 */
public final class Reports {

    private Reports() {
    }

    static void register(LearningServer s) {
        s.route("GET", "api/v1/AnalyticalDashboard/GetStudentDashboardSubjectwiseGraph", true, r -> {
            JsonArray out = new JsonArray();
            out.add(row("Subject", "Total Sessions", "Completed", "In Progress", "Not Started"));
            for (Map.Entry<Integer, List<JsonObject>> e : bySubject(s, uid(r.user)).entrySet()) {
                int done = 0, started = 0;
                for (JsonObject c : e.getValue()) {
                    String st = Content.courseStatus(s, uid(r.user), c);
                    if ("completed".equals(st)) done++;
                    else if ("inprogress".equals(st)) started++;
                }
                int total = e.getValue().size();
                out.add(row(subjectName(s, e.getKey()), total, done, started, total - done - started));
            }
            return json(out);
        });
        s.route("GET", "api/v1/AnalyticalDashboard/GetStudentAttendanceDashboardSubjectwiseGraph", true, r -> {
            JsonArray out = new JsonArray();
            out.add(row("Subject", "Total", "Present", "Absent", "Percentage"));
            for (int subject : bySubject(s, uid(r.user)).keySet()) {
                int[] a = Classroom.attendanceCount(s, uid(r.user), subject);
                if (a[0] == 0) continue;
                out.add(row(subjectName(s, subject), a[0], a[1], a[0] - a[1], Math.round(a[1] * 10000f / a[0]) / 100f));
            }
            return json(out);
        });
        s.route("GET", "api/v1/CourseReport/GetMySubjectwisePerformanceReport", true, r -> {
            int u = uid(r.user);
            JsonArray out = new JsonArray();
            for (Map.Entry<Integer, List<JsonObject>> e : bySubject(s, u).entrySet()) {
                int done = 0;
                float sum = 0;
                int marked = 0;
                for (JsonObject c : e.getValue()) {
                    if ("completed".equals(Content.courseStatus(s, u, c))) done++;
                    for (JsonObject d : Assessments.ofCourse(s, id(c))) {
                        float best = best(s, u, id(d));
                        if (best >= 0) {
                            sum += best;
                            marked++;
                        }
                    }
                }
                int[] a = Classroom.attendanceCount(s, u, e.getKey());
                out.add(LearningServer.obj("subjectId", e.getKey(), "subjectName", subjectName(s, e.getKey()), "totalSessions", e.getValue().size(),
                        "sessionsCompleted", done, "averageAssessmentPercentage", marked == 0 ? 0 : Math.round(sum / marked),
                        "attendancePercentage", a[0] == 0 ? 0 : Math.round(a[1] * 100f / a[0])));
            }
            return json(out);
        });
        s.route("GET", "api/v1/CourseReport/GetMySessionwisePerformanceReport/{subjectID}", true, r -> {
            int u = uid(r.user);
            JsonArray out = new JsonArray();
            for (JsonObject c : bySubject(s, u).getOrDefault(intOr(r.path.get("subjectID"), 0), List.of())) {
                float marks = -1;
                int n = 0, passed = 0, tried = 0;
                for (JsonObject d : Assessments.ofCourse(s, id(c))) {
                    marks = Math.max(marks, best(s, u, id(d)));
                    String st = Assessments.state(s, u, d);
                    n++;
                    if ("Passed".equals(st)) passed++;
                    if (!"NotStarted".equals(st)) tried++;
                }
                String assessment = n == 0 ? "NA" : passed == n ? "Completed" : tried > 0 ? "In Progress" : "Not Started";
                out.add(LearningServer.obj("courseId", id(c), "session", str(c, "title"),
                        "paperName", str(byId(s, "courseCategories", num(c, "categoryId")), "name"),
                        "unitName", str(byId(s, "courseSubCategories", num(c, "subCategoryId")), "name"),
                        "ppt", kind(s, u, c, "ppt"), "pdf", kind(s, u, c, "pdf"), "video", kind(s, u, c, "video"), "assessment", assessment,
                        "marks", Math.max(marks, 0), "lastAccessedDateTime", lastAccess(s, u, id(c))));
            }
            return json(out);
        });
    }

    private static JsonArray row(Object... values) {
        return LearningServer.GSON.toJsonTree(values).getAsJsonArray();
    }

    /** The user's enrolled courses by subject id, in seed order. */
    private static Map<Integer, List<JsonObject>> bySubject(LearningServer s, int user) {
        Map<Integer, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject c : Catalogue.enrolledCourses(s, user)) out.computeIfAbsent(Classroom.subjectOf(s, c), k -> new ArrayList<>()).add(c);
        return out;
    }

    private static String subjectName(LearningServer s, int subject) {
        return str(byId(s, "subjects", subject), "name");
    }

    /** The best percentage of the user's attempts at an assessment, or -1 without an attempt. */
    private static float best(LearningServer s, int user, int assessment) {
        float best = -1;
        for (JsonObject a : all(s, "assessmentAttempts")) {
            if (num(a, "user") == user && num(a, "assessment") == assessment) best = Math.max(best, real(a, "percentage"));
        }
        return best;
    }

    /** "Completed", "In Progress", "Not Started" over the course's modules of a kind (ppt, pdf, video), or "NA" when it has none. */
    private static String kind(LearningServer s, int user, JsonObject c, String kind) {
        int n = 0, done = 0, started = 0;
        for (JsonObject m : Content.modules(c)) {
            String type = str(m, "type").toLowerCase(), mime = str(m, "mime").toLowerCase(), file = str(m, "file").toLowerCase();
            boolean match;
            switch (kind) {
                case "ppt":
                    match = mime.contains("powerpoint") || mime.contains("presentation") || file.endsWith(".ppt") || file.endsWith(".pptx");
                    break;
                case "pdf":
                    match = mime.equals("application/pdf") || file.endsWith(".pdf");
                    break;
                default:
                    match = type.equals("video") || type.equals("youtube");
            }
            if (!match) continue;
            n++;
            String st = Content.moduleStatus(s, user, id(c), id(m));
            if ("completed".equals(st)) done++;
            else if ("inprogress".equals(st)) started++;
        }
        return n == 0 ? "NA" : done == n ? "Completed" : done + started > 0 ? "In Progress" : "Not Started";
    }

    private static String lastAccess(LearningServer s, int user, int course) {
        String last = "";
        for (JsonObject p : all(s, "moduleProgress")) {
            if (num(p, "user") == user && num(p, "course") == course && str(p, "date").compareTo(last) > 0) last = str(p, "date");
        }
        return last.isEmpty() ? "" : LocalDateTime.parse(last, STAMP).format(Classroom.SCHEDULE);
    }
}
