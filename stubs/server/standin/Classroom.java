// Part of the learning server's stand-in (see LearningServer).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.Catalogue.STAMP;
import static standin.Catalogue.all;
import static standin.Catalogue.byId;
import static standin.Catalogue.id;
import static standin.Catalogue.intOr;
import static standin.Catalogue.none;
import static standin.Catalogue.now;
import static standin.Catalogue.num;
import static standin.Catalogue.objects;
import static standin.Catalogue.page;
import static standin.Catalogue.store;
import static standin.Catalogue.str;
import static standin.Catalogue.uid;
import static standin.LearningServer.array;
import static standin.LearningServer.error;
import static standin.LearningServer.json;
import static standin.LearningServer.obj;
import static standin.LearningServer.status;

/**
 * Classroom training (ILT schedules, requests and availability, attendance with OTP and QR code),
 * the timetable, the calendar and notifications, and assignments. ILT schedules come from
 * "iltSchedules"; requests ("iltRequests"), attendance ("iltAttendance"), attendance OTPs ("iltOtps"),
 * assignment submissions ("assignmentSubmissions", "assignmentResponses"), uploaded files ("uploadedFiles")
 * and notifications ("notificationLog") are stored as the app posts or as events happen.
 */
public final class Classroom {

    /** Attendance days as the server sends them: QRCodeScanActivity cuts the date at the first space and reads it as month/day/year. */
    static final DateTimeFormatter ATTENDANCE_DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    static final DateTimeFormatter SCHEDULE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter ZULU = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private static final SecureRandom RANDOM = new SecureRandom();

    private Classroom() {
    }

    static void register(LearningServer s) {
        // ---- ILT schedules, requests, availability ----
        s.route("GET", "api/v1/ILTTrainingAttendance/Count", true, r -> json(trainerGroups(s, uid(r.user)).size()));
        s.route("GET", "api/v1/ILTTrainingAttendance/{index}/{pageSize}", true, r -> {
            List<JsonObject> groups = trainerGroups(s, uid(r.user));
            return json(page(groups, intOr(r.path.get("index"), 1), intOr(r.path.get("pageSize"), -1)));
        });
        s.route("GET", "api/v1/ILTRequestResponse/GetByModuleID/{ModuleID}/{CourseID}", true, r -> {
            JsonObject c = Catalogue.course(s, intOr(r.path.get("CourseID"), 0));
            JsonObject m = Content.module(c, intOr(r.path.get("ModuleID"), 0));
            if (m == null) return error(404, "NotFound");
            JsonObject reg = null;
            JsonArray list = new JsonArray();
            for (JsonObject sc : schedulesOf(s, id(c), id(m))) {
                JsonObject req = request(s, uid(r.user), id(sc));
                if (req != null && "Approved".equals(str(req, "status"))) reg = scheduleRow(s, sc, str(req, "response").isEmpty() ? "Approved" : str(req, "response"));
                list.add(scheduleRow(s, sc, req == null ? "" : str(req, "status")));
            }
            JsonObject o = new JsonObject();
            o.add("requestScheduleDetailsForRegistered", reg);
            o.add("requestScheduleDetailsList", reg == null ? list : new JsonArray());
            return json(o);
        });
        s.route("POST", "api/v1/ILTRequestResponse/PostRequest", true, r -> json(postRequest(s, r)));

        // ---- attendance ----
        s.route("POST", "api/v1/ILTTrainingAttendance/GetDetailsForUserAttendance", true, r -> {
            JsonObject sc = byId(s, "iltSchedules", intOr(r.field("scheduleID"), 0));
            if (sc == null) return error(400, "NotFound");
            JsonArray out = new JsonArray();
            for (LocalDate d : days(sc)) {
                out.add(obj("attendanceDate", d.atStartOfDay().format(ATTENDANCE_DAY), "attendanceStatus", holiday(sc, d) ? "Holiday" : "NA"));
            }
            return out.isEmpty() ? status(204) : json(out);
        });
        s.route("POST", "api/v1/ILTTrainingAttendance/RegenerateOTP", true, r -> {
            JsonObject sc = byId(s, "iltSchedules", intOr(r.field("scheduleId"), 0));
            if (sc == null || intOr(r.field("courseId"), 0) != num(sc, "courseId") || intOr(r.field("moduleId"), 0) != num(sc, "moduleId")) {
                return error(400, "InvalidData");
            }
            if (num(sc, "trainer") != uid(r.user)) return error(403, "NotPermitted");
            String mobile = String.valueOf(r.field("MobileNumber")).trim();
            for (JsonObject u : registered(s, id(sc))) {
                if (str(u, "mobile").equals(mobile)) {
                    newOtp(s, uid(u), id(sc));
                    return json(true);
                }
            }
            return json(false);
        });
        s.route("PUT", "api/v1/ILTTrainingAttendance", true, r -> markAttendance(s, r));

        // ---- timetable and calendar ----
        s.route("POST", "api/v1/u/TimeTable/GetTimeTableByTeacherOrStudent", true, r -> {
            LocalDate day = day(r.field("date"));
            LocalDate from = (day == null ? LocalDate.now() : day).with(DayOfWeek.MONDAY);
            JsonArray out = new JsonArray();
            for (int i = 0; i < 7; i++) timetable(s, r.user, from.plusDays(i)).forEach(out::add);
            return json(out);
        });
        s.route("POST", "api/v1/u/TimeTable/GetTimeTableByStudent", true, r -> {
            LocalDate day = day(r.field("date"));
            return json(timetable(s, r.user, day == null ? LocalDate.now() : day));
        });
        s.route("POST", "api/v1/calendar", true, r -> {
            LocalDate from = day(r.field("startDate")), to = day(r.field("endDate"));
            if (from == null || to == null || to.isBefore(from)) return error(400, "InvalidData");
            return json(calendar(s, r.user, from, to));
        });

        // ---- notifications ----
        s.route("GET", "api/Notification/tlsnotification/count", true, r -> {
            int unread = 0;
            for (JsonObject n : notifications(s, uid(r.user))) if (!Catalogue.bool(n, "isRead")) unread++;
            return json(unread);
        });
        s.route("GET", "api/Notification/tlsnotification/{PageIndex}/{PageSize}/null/{notificationType}", true, r -> {
            String type = r.path.get("notificationType");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject n : notifications(s, uid(r.user))) {
                if (none(type) || str(n, "type").equalsIgnoreCase(type)) {
                    found.add(obj("id", id(n), "message", str(n, "message"), "type", str(n, "type"), "isRead", Catalogue.bool(n, "isRead"),
                            "createdDate", str(n, "date")));
                }
            }
            return json(page(found, intOr(r.path.get("PageIndex"), 1), intOr(r.path.get("PageSize"), -1)));
        });
        s.route("POST", "api/Notification/TlsNotification/MarkAllAsRead", true, r -> {
            for (JsonObject n : notifications(s, uid(r.user))) n.addProperty("isRead", true);
            return json(true);
        });
        s.route("POST", "api/Notification/tlsnotification/Read/{NotificationID}", true, r -> {
            for (JsonObject n : notifications(s, uid(r.user))) {
                if (id(n) == intOr(r.path.get("NotificationID"), 0)) {
                    n.addProperty("isRead", true);
                    return json(true);
                }
            }
            return json(false);
        });

        // ---- course assignments ----
        s.route("GET", "api/v1/Courses/GetCoursesAssignment/{AssignmentId}", true, r -> {
            JsonObject a = byId(s, "courseAssignments", intOr(r.path.get("AssignmentId"), 0));
            if (a == null) return status(204);
            return json(obj("id", id(a), "courseId", num(a, "courseId"), "name", str(a, "name"), "description", str(a, "description")));
        });
        s.route("POST", "api/v1/Courses/CheckAssignmentSubmitted", true,
                r -> json(submission(s, uid(r.user), intOr(r.field("assignmentId"), 0)) != null));
        s.route("POST", "api/v1/Courses/GetAssignmentDetailsById", true, r -> {
            JsonObject sub = submission(s, uid(r.user), intOr(r.field("assignmentId"), 0));
            return sub == null ? status(204) : json(submissionJson(sub));
        });
        s.route("POST", "api/v1/Courses/AddAssignmentDetails", true, r -> submitAssignment(s, r));

        // ---- assignments set by teachers (AssignmentsMaster) ----
        s.route("POST", "api/v1/c/AssignmentsMaster/GetAssigmentsMasterForStudent", true, r -> {
            String approve = r.field("isApprove");
            int subject = intOr(r.field("subjectId"), 0);
            LocalDate from = day(r.field("fromDate")), to = day(r.field("toDate"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : tasksOf(s, uid(r.user))) {
                JsonObject resp = response(s, uid(r.user), id(a));
                LocalDate applicable = day(str(a, "applicableDate"));
                if (subject > 0 && num(a, "subjectId") != subject) continue;
                if (from != null && applicable.isBefore(from) || to != null && applicable.isAfter(to)) continue;
                if ("pending".equalsIgnoreCase(approve) ? resp != null : !none(approve) && (resp == null || !str(resp, "status").equalsIgnoreCase(approve))) continue;
                found.add(taskJson(s, a, resp));
            }
            return json(page(found, intOr(r.field("page"), 1), intOr(r.field("pageSize"), -1)));
        });
        s.route("GET", "api/v1/c/AssignmentsMaster/GetPendingAssignments/{pagenumber}/{size}", true, r -> {
            Map<Integer, int[]> bySubject = new LinkedHashMap<>();
            for (JsonObject a : tasksOf(s, uid(r.user))) {
                int[] n = bySubject.computeIfAbsent(num(a, "subjectId"), k -> new int[2]);
                n[0]++;
                if (response(s, uid(r.user), id(a)) == null) n[1]++;
            }
            List<JsonObject> rows = new ArrayList<>();
            bySubject.forEach((subject, n) -> rows.add(obj("subjectId", subject, "subjectName", str(byId(s, "subjects", subject), "name"),
                    "assignedAssignments", n[0], "pendingAssignments", n[1])));
            return json(page(rows, intOr(r.path.get("pagenumber"), 1), intOr(r.path.get("size"), -1)));
        });
        s.route("POST", "api/v1/c/AssignmentsMaster/PostAssignmentFileUpload", true, r -> {
            List<Part> parts = multipart(r);
            Part file = parts == null ? null : first(parts, "fileForUpload");
            if (file == null || file.filename == null || file.data.length == 0) return error(400, "InvalidData");
            String path = saveUpload(s, uid(r.user), file);
            return json(obj("responseFilePath", path, "responseFileMimeType", file.type(path)));
        });
        s.route("PUT", "api/v1/c/AssignmentsMaster/UpdateAssignmentResults", true, r -> updateTask(s, r));
        s.route("GET", "assignment-files/{name}", false, r -> {
            for (JsonObject f : all(s, "uploadedFiles")) {
                if (str(f, "name").equals(r.path.get("name"))) {
                    return new LearningServer.Reply(200, Base64.getDecoder().decode(str(f, "data")), str(f, "type"));
                }
            }
            return error(404, "NotFound");
        });
    }

    // ---- test hooks for what happens outside the app ----

    /** The attendance OTP the server sent the learner (by SMS) for a schedule; one is issued when none is open. */
    public static String attendanceOtp(LearningServer s, String userId, int scheduleId) {
        int u = uid(s.userById(userId));
        JsonObject o = otp(s, u, scheduleId);
        return o != null && !Catalogue.bool(o, "used") ? str(o, "otp") : newOtp(s, u, scheduleId);
    }

    /** The trainer approves or rejects a learner's schedule request; approval issues the learner's attendance OTP. */
    public static void decideIltRequest(LearningServer s, String userId, int scheduleId, boolean approve) {
        int u = uid(s.userById(userId));
        JsonObject req = request(s, u, scheduleId);
        if (req == null) throw new IllegalStateException("no request of " + userId + " for schedule " + scheduleId);
        req.addProperty("status", approve ? "Approved" : "Rejected");
        if (approve) newOtp(s, u, scheduleId);
    }

    /** True when the learner's attendance is stored for the schedule on the day ("yyyy-MM-dd"). */
    public static boolean attended(LearningServer s, String userId, int scheduleId, String day) {
        return attendance(s, uid(s.userById(userId)), scheduleId, LocalDate.parse(day)) != null;
    }

    /** The text of the learner's attendance QR code, as QRCodeDialog builds it from GetUserProfile. */
    public static String qrPayload(LearningServer s, String userId) throws Exception {
        JsonObject p = People.profile(s, s.userById(userId));
        return obj("Id", p.get("id"), "UserId", p.get("userId"), "UserName", p.get("userName"), "UserEmail", p.get("emailId")).toString();
    }

    /** The teacher reviews a course assignment submission: status "approved", "Rejected" or "pending". */
    public static void reviewAssignment(LearningServer s, String userId, int assignmentId, String status, String remark) {
        JsonObject sub = submission(s, uid(s.userById(userId)), assignmentId);
        if (sub == null) throw new IllegalStateException("no submission of " + userId + " for assignment " + assignmentId);
        sub.addProperty("status", status);
        sub.addProperty("remark", remark);
    }

    /** The stored submission of a course assignment, or null. */
    public static JsonObject assignmentSubmission(LearningServer s, String userId, int assignmentId) {
        return submission(s, uid(s.userById(userId)), assignmentId);
    }

    /** The stored response to a teacher's assignment, or null. */
    public static JsonObject assignmentResponse(LearningServer s, String userId, int assignmentId) {
        return response(s, uid(s.userById(userId)), assignmentId);
    }

    /** Sends a notification to a user (type "Course", "Survey", "Quiz" or "Classroom"). */
    public static void notify(LearningServer s, String userId, String type, String message) {
        int u = uid(s.userById(userId));
        notifications(s, u);
        JsonArray log = store(s, "notificationLog");
        log.add(obj("id", log.size() + 1, "user", u, "type", type, "message", message, "date", now(), "isRead", false,
                "source", "manual:" + log.size()));
    }

    // ---- ILT ----

    static List<JsonObject> schedulesOf(LearningServer s, int course, int module) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sc : all(s, "iltSchedules")) if (num(sc, "courseId") == course && num(sc, "moduleId") == module) out.add(sc);
        return out;
    }

    static JsonObject request(LearningServer s, int user, int schedule) {
        for (JsonObject q : all(s, "iltRequests")) if (num(q, "user") == user && num(q, "schedule") == schedule) return q;
        return null;
    }

    /** Learners whose request for the schedule was approved. */
    static List<JsonObject> registered(LearningServer s, int schedule) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : all(s, "iltRequests")) {
            if (num(q, "schedule") == schedule && "Approved".equals(str(q, "status"))) out.add(s.user(num(q, "user")));
        }
        return out;
    }

    static List<LocalDate> days(JsonObject sc) {
        List<LocalDate> out = new ArrayList<>();
        for (LocalDate d = LocalDate.parse(str(sc, "startDate")); !d.isAfter(LocalDate.parse(str(sc, "endDate"))); d = d.plusDays(1)) out.add(d);
        return out;
    }

    static boolean holiday(JsonObject sc, LocalDate d) {
        for (JsonElement e : array(sc, "holidays")) if (e.getAsString().equals(d.toString())) return true;
        return d.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    private static JsonObject timeSpan(String hhmm) {
        LocalTime t = LocalTime.parse(hhmm);
        long seconds = t.toSecondOfDay();
        return obj("ticks", seconds * 10_000_000L, "days", 0, "hours", t.getHour(), "minutes", t.getMinute(), "seconds", t.getSecond(),
                "milliseconds", 0, "totalDays", seconds / 86400.0, "totalHours", seconds / 3600.0, "totalMinutes", seconds / 60.0,
                "totalSeconds", (double) seconds, "totalMilliseconds", seconds * 1000.0);
    }

    private static String start(JsonObject sc) {
        return LocalDate.parse(str(sc, "startDate")).atTime(LocalTime.parse(str(sc, "startTime"))).format(SCHEDULE);
    }

    private static String end(JsonObject sc) {
        return LocalDate.parse(str(sc, "endDate")).atTime(LocalTime.parse(str(sc, "endTime"))).format(SCHEDULE);
    }

    /** The trainer's schedules grouped by course module, as ModelScheduleDetails. */
    private static List<JsonObject> trainerGroups(LearningServer s, int trainer) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject sc : all(s, "iltSchedules")) {
            if (num(sc, "trainer") != trainer) continue;
            JsonObject c = Catalogue.course(s, num(sc, "courseId")), m = Content.module(c, num(sc, "moduleId"));
            JsonObject g = groups.computeIfAbsent(id(c) + "_" + id(m), k -> obj("courseID", id(c), "courseTitle", str(c, "title"),
                    "moduleID", id(m), "moduleTitle", str(m, "name"), "scheduleDetails", new JsonArray()));
            g.getAsJsonArray("scheduleDetails").add(obj("scheduleID", id(sc), "scheduleCode", str(sc, "code"), "place", str(sc, "place"),
                    "venue", str(sc, "address"), "startDate", start(sc), "endDate", end(sc),
                    "startTime", timeSpan(str(sc, "startTime")), "endTime", timeSpan(str(sc, "endTime"))));
        }
        return new ArrayList<>(groups.values());
    }

    /** A schedule as ModelRequestScheduleDetails reads it; "id" is the schedule id, which the app posts back as scheduleID. */
    private static JsonObject scheduleRow(LearningServer s, JsonObject sc, String status) {
        JsonObject c = Catalogue.course(s, num(sc, "courseId"));
        JsonObject trainer = s.user(num(sc, "trainer"));
        return obj("id", id(sc), "scheduleID", id(sc), "scheduleCode", str(sc, "code"), "scheduleType", str(sc, "type"),
                "courseID", id(c), "courseName", str(c, "title"), "academyAgencyID", 1, "academyAgencyName", str(sc, "agency"),
                "academyTrainerID", num(sc, "trainer"), "academyTrainerName", str(trainer, "name"), "agencyTrainerName", str(trainer, "name"),
                "trainerType", "Internal", "trainerDescription", "", "contactPersonName", str(trainer, "name"), "contactNumber", str(trainer, "mobile"),
                "placeID", id(sc), "placeName", str(sc, "place"), "placeType", "Classroom", "city", str(sc, "city"), "postalAddress", str(sc, "address"),
                "seatCapacity", String.valueOf(num(sc, "seats")), "registrationEndDate", str(sc, "registrationEnd") + " 23:59:59",
                "startDate", start(sc), "endDate", end(sc), "startTime", str(sc, "startTime"), "endTime", str(sc, "endTime"),
                "trainingRequesStatus", status);
    }

    /**
     * "Requested": a learner with access to the course asks for a seat (one open request per module; a full
     * schedule puts the request on the waiting list). "Availability"/"Unavailability": the answer of a learner
     * registered for the schedule. Answers the request id, or 0 when the post is refused.
     */
    private static int postRequest(LearningServer s, LearningServer.Req r) {
        JsonObject sc = byId(s, "iltSchedules", intOr(r.field("scheduleID"), 0));
        String kind = String.valueOf(r.field("trainingRequesStatus"));
        int u = uid(r.user);
        if (sc == null || intOr(r.field("courseID"), 0) != num(sc, "courseId") || intOr(r.field("moduleID"), 0) != num(sc, "moduleId")) return 0;
        JsonObject c = Catalogue.course(s, num(sc, "courseId"));
        if (!Catalogue.access(s, r.user, c)) return 0;
        JsonObject req = request(s, u, id(sc));
        if (kind.equalsIgnoreCase("Requested")) {
            if (LocalDate.now().isAfter(LocalDate.parse(str(sc, "registrationEnd")))) return 0;
            for (JsonObject other : schedulesOf(s, num(sc, "courseId"), num(sc, "moduleId"))) {
                JsonObject q = request(s, u, id(other));
                if (q != null && !"Rejected".equals(str(q, "status"))) return 0;
            }
            String st = registered(s, id(sc)).size() >= num(sc, "seats") ? "Waiting" : "Requested";
            if (req == null) {
                req = obj("id", store(s, "iltRequests").size() + 1, "user", u, "schedule", id(sc), "status", st, "response", "", "date", now());
                store(s, "iltRequests").add(req);
            } else {
                req.addProperty("status", st);
                req.addProperty("date", now());
            }
            return id(req);
        }
        if (kind.equalsIgnoreCase("Availability") || kind.equalsIgnoreCase("Unavailability")) {
            if (req == null || !"Approved".equals(str(req, "status"))) return 0;
            req.addProperty("response", kind.equalsIgnoreCase("Availability") ? "Availability" : "Unavailability");
            req.addProperty("reason", String.valueOf(r.field("reason")));
            return id(req);
        }
        return 0;
    }

    private static JsonObject otp(LearningServer s, int user, int schedule) {
        for (JsonObject o : all(s, "iltOtps")) if (num(o, "user") == user && num(o, "schedule") == schedule) return o;
        return null;
    }

    /** Issues a fresh OTP for a learner and schedule (the old one stops working) and "sends" it. */
    static String newOtp(LearningServer s, int user, int schedule) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject o = otp(s, user, schedule);
        if (o == null) {
            o = obj("user", user, "schedule", schedule);
            store(s, "iltOtps").add(o);
        }
        o.addProperty("otp", code);
        o.addProperty("used", false);
        o.addProperty("issued", now());
        return code;
    }

    static JsonObject attendance(LearningServer s, int user, int schedule, LocalDate d) {
        for (JsonObject a : all(s, "iltAttendance")) {
            if (num(a, "user") == user && num(a, "schedule") == schedule && str(a, "date").equals(d.toString())) return a;
        }
        return null;
    }

    /**
     * PUT ILTTrainingAttendance, sent by the trainer of the schedule. A row with a user id (the scanned QR code:
     * the encrypted user id) marks that learner; a row with an OTP marks the learner the OTP was issued to.
     * Unknown learner or OTP, or a day outside the schedule: 400 InvalidData; learner already marked that day:
     * 400 Duplicate; an OTP that was already used: 420.
     */
    private static LearningServer.Reply markAttendance(LearningServer s, LearningServer.Req r) {
        JsonElement body = r.json();
        if (!body.isJsonArray() || body.getAsJsonArray().isEmpty()) return error(400, "InvalidData");
        List<JsonObject> marks = new ArrayList<>();
        for (JsonObject row : objects(body.getAsJsonArray())) {
            JsonObject sc = byId(s, "iltSchedules", num(row, "scheduleId"));
            if (sc == null || num(row, "courseId") != num(sc, "courseId") || num(row, "moduleId") != num(sc, "moduleId")) return error(400, "InvalidData");
            if (num(sc, "trainer") != uid(r.user)) return error(403, "NotPermitted");
            LocalDate d = day(str(row, "attendanceDate"));
            if (d == null || !days(sc).contains(d) || holiday(sc, d)) return error(400, "InvalidData");
            JsonObject learner;
            JsonObject code = null;
            if (!str(row, "userId").isEmpty()) {
                learner = People.resolve(s, str(row, "userId"));
            } else {
                for (JsonObject o : all(s, "iltOtps")) if (num(o, "schedule") == id(sc) && str(o, "otp").equals(str(row, "otp").trim())) code = o;
                if (code == null || str(row, "otp").isBlank()) return error(400, "InvalidData");
                if (Catalogue.bool(code, "used")) return error(420, "AlreadyMarked");
                learner = s.user(num(code, "user"));
            }
            if (learner == null || !registered(s, id(sc)).contains(learner)) return error(400, "InvalidData");
            if (attendance(s, uid(learner), id(sc), d) != null) return error(400, "Duplicate");
            marks.add(obj("user", uid(learner), "schedule", id(sc), "date", d.toString(), "by", uid(r.user),
                    "via", code == null ? "QR" : "OTP", "time", now()));
            if (code != null) code.addProperty("used", true);
        }
        marks.forEach(store(s, "iltAttendance")::add);
        return json(true);
    }

    /** {days held so far, days present} over the learner's approved schedules of a subject (0 = every subject). */
    static int[] attendanceCount(LearningServer s, int user, int subject) {
        int held = 0, present = 0;
        for (JsonObject q : all(s, "iltRequests")) {
            JsonObject sc = byId(s, "iltSchedules", num(q, "schedule"));
            if (num(q, "user") != user || !"Approved".equals(str(q, "status")) || sc == null) continue;
            if (subject != 0 && subjectOf(s, Catalogue.course(s, num(sc, "courseId"))) != subject) continue;
            for (LocalDate d : days(sc)) {
                if (holiday(sc, d) || d.isAfter(LocalDate.now())) continue;
                held++;
                if (attendance(s, user, id(sc), d) != null) present++;
            }
        }
        return new int[]{held, present};
    }

    static int subjectOf(LearningServer s, JsonObject course) {
        return num(byId(s, "courseCategories", num(course, "categoryId")), "subjectId");
    }

    // ---- timetable and calendar ----

    /** A date at the start of the value ("yyyy-MM-dd…"), or null. */
    static LocalDate day(String v) {
        if (v == null || v.length() < 10 || "null".equalsIgnoreCase(v)) return null;
        try {
            return LocalDate.parse(v.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A time stamp "yyyy-MM-dd'T'HH:mm:ss…" (or a bare date, at midnight), or null. */
    static LocalDateTime stamp(String v) {
        try {
            return LocalDateTime.parse(v.length() > 19 ? v.substring(0, 19) : v, STAMP);
        } catch (RuntimeException e) {
            LocalDate d = day(v);
            return d == null ? null : d.atStartOfDay();
        }
    }

    /** The user's classes on a day: slots of that weekday the user teaches or attends, as ModelStudentTimeTable. */
    private static List<JsonObject> timetable(LearningServer s, JsonObject user, LocalDate d) {
        List<JsonObject> out = new ArrayList<>();
        String weekday = d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        List<JsonObject> slots = all(s, "timetableSlots");
        slots.sort(Comparator.comparing(o -> str(o, "startTime")));
        for (JsonObject t : slots) {
            boolean mine = num(t, "teacher") == uid(user);
            for (JsonElement e : array(t, "students")) mine |= e.getAsInt() == uid(user);
            if (!mine || !str(t, "day").equalsIgnoreCase(weekday)) continue;
            LocalDateTime from = d.atTime(LocalTime.parse(str(t, "startTime"))), to = d.atTime(LocalTime.parse(str(t, "endTime")));
            out.add(obj("id", id(t), "title", str(t, "title"), "subject", str(t, "subject"), "className", str(t, "className"),
                    "teacherName", str(s.user(num(t, "teacher")), "name"), "roomNumber", str(t, "roomNumber"), "day", weekday,
                    "start", from.format(ZULU), "end", to.format(ZULU), "startTime", str(t, "startTime"), "endTime", str(t, "endTime"),
                    "status", to.isBefore(LocalDateTime.now()) ? "Completed" : "NotStarted"));
        }
        return out;
    }

    /**
     * Calendar entries between two days (inclusive): the organisation's and the user's own events (one date, or
     * a day of every month), classroom
     * days the user is registered for or trains, due dates of unfinished courses and of open assignments.
     */
    private static List<JsonObject> calendar(LearningServer s, JsonObject user, LocalDate from, LocalDate to) {
        int u = uid(user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : all(s, "calendarEvents")) {
            if (num(e, "user") != u && !str(e, "org").equals(str(user, "org"))) continue;
            if (num(e, "monthDay") == 0) {
                out.add(obj("start", str(e, "start"), "title", str(e, "title")));
                continue;
            }
            // a monthly event: its day of every month in the range
            for (LocalDate m = from.withDayOfMonth(1); !m.isAfter(to); m = m.plusMonths(1)) {
                if (num(e, "monthDay") <= m.lengthOfMonth()) {
                    out.add(obj("start", m.withDayOfMonth(num(e, "monthDay")) + " " + str(e, "time"), "title", str(e, "title")));
                }
            }
        }
        for (JsonObject sc : all(s, "iltSchedules")) {
            JsonObject q = request(s, u, id(sc));
            if (num(sc, "trainer") != u && (q == null || !"Approved".equals(str(q, "status")))) continue;
            JsonObject m = Content.module(Catalogue.course(s, num(sc, "courseId")), num(sc, "moduleId"));
            for (LocalDate d : days(sc)) {
                if (!holiday(sc, d)) out.add(obj("start", d.atTime(LocalTime.parse(str(sc, "startTime"))).format(SCHEDULE),
                        "title", "Classroom " + str(sc, "code") + ": " + str(m, "name")));
            }
        }
        for (JsonObject en : all(s, "enrolments")) {
            JsonObject c = Catalogue.course(s, num(en, "course"));
            if (num(en, "user") != u || c == null || num(c, "completionPeriodDays") <= 0 || "completed".equals(Content.courseStatus(s, u, c))) continue;
            LocalDate due = day(str(en, "date")).plusDays(num(c, "completionPeriodDays"));
            out.add(obj("start", due.atTime(23, 59).format(SCHEDULE), "title", "Due: " + str(c, "title")));
        }
        for (JsonObject a : tasksOf(s, u)) {
            if (response(s, u, id(a)) == null) {
                out.add(obj("start", stamp(str(a, "dueDate")).format(SCHEDULE), "title", "Assignment due: " + str(a, "title")));
            }
        }
        out.removeIf(e -> {
            LocalDate d = day(str(e, "start"));
            return d == null || d.isBefore(from) || d.isAfter(to);
        });
        out.sort(Comparator.comparing(e -> str(e, "start")));
        return out;
    }

    // ---- notifications ----

    /**
     * The user's notifications, newest first. Events become notifications once: a course assigned to the
     * user, a classroom request approved or rejected, an assignment set for the user, a submission reviewed,
     * a survey or quiz open to the user's organisation, and the seeded notices.
     */
    static synchronized List<JsonObject> notifications(LearningServer s, int user) {
        JsonArray log = store(s, "notificationLog");
        Set<String> seen = new HashSet<>();
        for (JsonObject n : objects(log)) seen.add(str(n, "source"));
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject en : all(s, "enrolments")) {
            JsonObject c = Catalogue.course(s, num(en, "course"));
            if ("assigned".equals(str(en, "source")) && c != null) {
                events.add(obj("user", num(en, "user"), "type", "Course", "message", "The course " + str(c, "title") + " has been assigned to you.",
                        "date", str(en, "date"), "source", "enrol:" + num(en, "user") + ":" + id(c)));
            }
        }
        for (JsonObject q : all(s, "iltRequests")) {
            JsonObject sc = byId(s, "iltSchedules", num(q, "schedule"));
            String st = str(q, "status");
            if (sc == null || !("Approved".equals(st) || "Rejected".equals(st))) continue;
            events.add(obj("user", num(q, "user"), "type", "Classroom", "message", "Your request for classroom schedule " + str(sc, "code")
                    + ("Approved".equals(st) ? " has been approved." : " has been rejected."), "date", str(q, "date"),
                    "source", "ilt:" + id(q) + ":" + st));
        }
        for (JsonObject a : all(s, "assignmentsMaster")) {
            for (JsonElement e : array(a, "users")) {
                events.add(obj("user", e.getAsInt(), "type", "Course", "message", "New assignment: " + str(a, "title"),
                        "date", str(a, "applicableDate"), "source", "task:" + e.getAsInt() + ":" + id(a)));
            }
        }
        for (JsonObject sub : all(s, "assignmentSubmissions")) {
            String st = str(sub, "status");
            if ("pending".equalsIgnoreCase(st)) continue;
            JsonObject def = byId(s, "courseAssignments", num(sub, "assignment"));
            events.add(obj("user", num(sub, "user"), "type", "Course", "message", "Your assignment " + str(def, "name") + " was " + st.toLowerCase() + ".",
                    "date", str(sub, "date"), "source", "review:" + id(sub) + ":" + st));
        }
        LocalDateTime today = LocalDateTime.now();
        for (String kind : new String[]{"surveys", "quizzes"}) {
            for (JsonObject q : all(s, kind)) {
                LocalDateTime from = stamp(str(q, "startDate")), until = stamp(str(q, "validityDate"));
                if (from == null || from.isAfter(today) || until != null && until.isBefore(today)) continue;
                boolean survey = kind.equals("surveys");
                for (JsonObject u : all(s, "users")) {
                    boolean org = false;
                    for (JsonElement e : array(q, "orgs")) org |= e.getAsString().equals(str(u, "org"));
                    if (!org) continue;
                    events.add(obj("user", uid(u), "type", survey ? "Survey" : "Quiz", "message", survey ? "A new survey is open: " + str(q, "subject")
                            : "Quiz corner: " + str(q, "title") + " is live", "date", str(q, "startDate"), "source", kind + ":" + uid(u) + ":" + id(q)));
                }
            }
        }
        List<JsonObject> seeded = all(s, "notificationSeed");
        for (int i = 0; i < seeded.size(); i++) {
            JsonObject n = seeded.get(i);
            events.add(obj("user", num(n, "user"), "type", str(n, "type"), "message", str(n, "message"), "date", str(n, "date"), "source", "seed:" + i));
        }
        events.sort(Comparator.comparing(e -> str(e, "date")));
        for (JsonObject e : events) {
            if (!seen.add(str(e, "source"))) continue;
            e.addProperty("id", log.size() + 1);
            e.addProperty("isRead", false);
            log.add(e);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : objects(log)) if (num(n, "user") == user) out.add(n);
        out.sort(Comparator.comparing((JsonObject n) -> str(n, "date")).reversed().thenComparing(n -> -id(n)));
        return out;
    }

    // ---- course assignments ----

    /** The user's latest submission for a course assignment, or null. */
    static JsonObject submission(LearningServer s, int user, int assignment) {
        JsonObject last = null;
        for (JsonObject a : all(s, "assignmentSubmissions")) if (num(a, "user") == user && num(a, "assignment") == assignment) last = a;
        return last;
    }

    private static JsonObject submissionJson(JsonObject sub) {
        return obj("id", id(sub), "assignmentId", num(sub, "assignment"), "courseId", num(sub, "course"), "userId", num(sub, "user"),
                "textAnswer", str(sub, "textAnswer"), "filePath", str(sub, "filePath"), "fileType", str(sub, "fileType"),
                "status", str(sub, "status"), "remark", str(sub, "remark"), "createdBy", num(sub, "user"), "createdDate", str(sub, "date"),
                "modifiedBy", num(sub, "user"), "modifiedDate", str(sub, "date"));
    }

    /**
     * Multipart AddAssignmentDetails: the answer text and/or a file for an assignment of a course the user is
     * enrolled in. A new submission is taken when there is none yet or the last one was rejected.
     */
    private static LearningServer.Reply submitAssignment(LearningServer s, LearningServer.Req r) {
        List<Part> parts = multipart(r);
        if (parts == null) return error(400, "InvalidData");
        Part text = first(parts, "textAnswer"), file = first(parts, "fileForUpload");
        JsonObject a = byId(s, "courseAssignments", intOr(text(first(parts, "assignmentId")), 0));
        int course = intOr(text(first(parts, "CourseId")), 0);
        String answer = text == null ? "" : text.text().trim();
        boolean hasFile = file != null && file.filename != null && file.data.length > 0;
        if (a == null || num(a, "courseId") != course || answer.isEmpty() && !hasFile) return error(400, "InvalidData");
        int u = uid(r.user);
        if (Catalogue.enrolment(s, u, course) == null) return error(403, "NotPermitted");
        JsonObject last = submission(s, u, id(a));
        if (last != null && !"Rejected".equalsIgnoreCase(str(last, "status"))) return error(400, "duplicate");
        String path = hasFile ? saveUpload(s, u, file) : "";
        JsonObject sub = obj("id", store(s, "assignmentSubmissions").size() + 1, "user", u, "assignment", id(a), "course", course,
                "textAnswer", answer, "filePath", path, "fileType", hasFile ? file.type(path) : "", "status", "pending", "remark", "", "date", now());
        store(s, "assignmentSubmissions").add(sub);
        return json(submissionJson(sub));
    }

    // ---- teachers' assignments ----

    private static List<JsonObject> tasksOf(LearningServer s, int user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : all(s, "assignmentsMaster")) {
            for (JsonElement e : array(a, "users")) if (e.getAsInt() == user) out.add(a);
        }
        return out;
    }

    static JsonObject response(LearningServer s, int user, int assignment) {
        for (JsonObject a : all(s, "assignmentResponses")) if (num(a, "user") == user && num(a, "assignment") == assignment) return a;
        return null;
    }

    private static JsonObject taskJson(LearningServer s, JsonObject a, JsonObject resp) {
        return obj("id", id(a), "assignmentId", id(a), "assignmentTitle", str(a, "title"), "assignmentDescription", str(a, "description"),
                "subjectId", num(a, "subjectId"), "subjectName", str(byId(s, "subjects", num(a, "subjectId")), "name"),
                "paperName", str(byId(s, "courseCategories", num(a, "categoryId")), "name"),
                "applicableDate", str(a, "applicableDate"), "dueDate", str(a, "dueDate"), "filePath", str(a, "filePath"),
                "responseFilePath", str(resp, "filePath"), "responseFileMimeType", str(resp, "mimeType"),
                "responseDescription", str(resp, "description"), "status", resp == null ? "pending" : str(resp, "status"));
    }

    /** PUT UpdateAssignmentResults: the learner's answer to an assignment set for them, before its due date. */
    private static LearningServer.Reply updateTask(LearningServer s, LearningServer.Req r) {
        int u = uid(r.user);
        JsonObject a = null;
        for (JsonObject t : tasksOf(s, u)) if (id(t) == intOr(r.field("AssignmentId"), 0)) a = t;
        if (a == null) return error(400, "NotFound");
        if (LocalDateTime.now().isAfter(stamp(str(a, "dueDate")))) return error(400, "DueDatePassed");
        String text = r.field("ResponseDescription"), path = r.field("ResponseFilePath"), type = r.field("ResponseFileMimeType");
        text = text == null ? "" : text.trim();
        path = path == null ? "" : path.trim();
        JsonObject resp = response(s, u, id(a));
        if (!path.isEmpty() && !path.equals(str(resp, "filePath")) && upload(s, u, path) == null) return error(400, "InvalidData");
        if (text.isEmpty() && path.isEmpty()) return error(400, "InvalidData");
        if (resp == null) {
            resp = obj("user", u, "assignment", id(a));
            store(s, "assignmentResponses").add(resp);
        }
        resp.addProperty("description", text);
        resp.addProperty("filePath", path);
        resp.addProperty("mimeType", path.isEmpty() ? "" : type == null || type.isEmpty() ? guess(path) : type);
        resp.addProperty("status", "submitted");
        resp.addProperty("date", now());
        return json(obj("id", id(a), "assignmentId", id(a), "status", "submitted", "responseFilePath", path));
    }

    // ---- uploads ----

    private static String saveUpload(LearningServer s, int user, Part file) {
        String clean = file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = UUID.randomUUID().toString().substring(0, 8) + "-" + clean;
        store(s, "uploadedFiles").add(obj("name", name, "owner", user, "type", file.type(clean), "size", file.data.length,
                "data", Base64.getEncoder().encodeToString(file.data), "date", now()));
        return "/assignment-files/" + name;
    }

    private static JsonObject upload(LearningServer s, int user, String path) {
        for (JsonObject f : all(s, "uploadedFiles")) if (num(f, "owner") == user && ("/assignment-files/" + str(f, "name")).equals(path)) return f;
        return null;
    }

    static String guess(String name) {
        String t = URLConnection.guessContentTypeFromName(name.toLowerCase());
        return t == null ? "application/octet-stream" : t;
    }

    // ---- multipart/form-data ----

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        /** The part as text; Retrofit sends String parts through Gson, so a JSON string loses its quotes. */
        String text() {
            String t = new String(data, StandardCharsets.UTF_8);
            try {
                JsonElement e = JsonParser.parseString(t);
                if (e.isJsonPrimitive()) return e.getAsString();
            } catch (RuntimeException ignored) {
                // not JSON: plain text
            }
            return t;
        }

        String type(String fallbackName) {
            return contentType == null || contentType.isEmpty() || contentType.startsWith("application/octet-stream") ? guess(fallbackName) : contentType;
        }
    }

    static Part first(List<Part> parts, String name) {
        for (Part p : parts) if (p.name.equals(name)) return p;
        return null;
    }

    private static String text(Part p) {
        return p == null ? null : p.text();
    }

    /** Splits a multipart/form-data body into its parts; null when the request is not multipart. */
    static List<Part> multipart(LearningServer.Req r) {
        String type = r.headers.getOrDefault("content-type", "");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!type.toLowerCase().startsWith("multipart/") || !m.find()) return null;
        byte[] body = r.body, delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) break;
            String name = null, filename = null, ctype = null;
            for (String line : new String(body, start, head - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int end = Math.max(head + 4, next - 2);
            if (name != null) parts.add(new Part(name, filename, ctype, Arrays.copyOfRange(body, head + 4, end)));
            pos = next;
        }
        return parts;
    }

    private static String param(String header, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|;)\\s*" + key + "=\"([^\"]*)\"").matcher(header.substring(header.indexOf(':') + 1));
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
