// Part of the learning server's stand-in (see LearningServer).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static standin.Catalogue.all;
import static standin.Catalogue.bool;
import static standin.Catalogue.byId;
import static standin.Catalogue.id;
import static standin.Catalogue.intOr;
import static standin.Catalogue.now;
import static standin.Catalogue.num;
import static standin.Catalogue.objects;
import static standin.Catalogue.real;
import static standin.Catalogue.store;
import static standin.Catalogue.str;
import static standin.Catalogue.uid;
import static standin.LearningServer.error;
import static standin.LearningServer.json;
import static standin.LearningServer.obj;
import static standin.LearningServer.status;

/**
 * Assessments: configuration ids, headers with the user's attempts, questions without their correct
 * flags, scoring of submissions, review, and the adaptive variant over the same scoring. Definitions are the seed
 * array "assessments"; attempts are stored in "assessmentAttempts".
 */
public final class Assessments {

    private Assessments() {
    }

    static void register(LearningServer s) {
        s.route("GET", "api/v1/user/GetConfigurableParameterValue/ASSESSMENT_SHOW_ANSWER", true, r -> json(showAnswer(s, r.user)));
        s.route("GET", "api/v1/Courses/GetAssessmentConfigurationID/{courseId}/{moduleId}/{isPreAssessment}/{isContentAssessment}", true, r -> {
            JsonObject d = find(s, r.path.get("courseId"), r.path.get("moduleId"), r.path.get("isPreAssessment"), r.path.get("isContentAssessment"), "false");
            return json(String.valueOf(d == null ? 0 : id(d)));
        });
        s.route("GET", "api/v1/AssessmentQuestion/GetAssessmentHeaderDetails/{c}/{m}/{pre}/{content}/{adaptive}", true,
                r -> header(s, r.user, find(s, r.path.get("c"), r.path.get("m"), r.path.get("pre"), r.path.get("content"), r.path.get("adaptive"))));
        s.route("GET", "api/v1/AssessmentQuestion/GetAdaptiveAssessmentHeader/{courseId}", true,
                r -> header(s, r.user, find(s, r.path.get("courseId"), "0", "false", "false", "true")));
        s.route("GET", "api/v1/AssessmentQuestion/GetQuestions/{c}/{m}/{cfg}/{pre}/{content}/{adaptive}", true,
                r -> questions(s, r.user, resolve(s, r.path.get("c"), r.path.get("cfg"), r.path.get("adaptive"))));
        s.route("GET", "api/v1/AssessmentQuestion/GetAdaptiveQuestions/{courseId}", true,
                r -> questions(s, r.user, find(s, r.path.get("courseId"), "0", "false", "false", "true")));
        s.route("POST", "api/v1/AssessmentQuestion/PostAssessmentQuestion", true, r -> {
            JsonObject d = byId(s, "assessments", intOr(r.field("AssessmentSheetConfigID"), 0));
            if (d == null || bool(d, "adaptive") || num(d, "courseId") != intOr(r.field("CourseID"), 0)) return error(400, "InvalidData");
            return submit(s, r.user, d, field(r.json(), "aPIPostQuestionDetails"));
        });
        s.route("POST", "api/v1/AssessmentQuestion/PostAdaptiveAssessment", true, r -> {
            JsonElement rows = field(r.json(), "aPIPostQuestionDetails");
            String course = rows.isJsonArray() && rows.getAsJsonArray().size() > 0 ? str(rows.getAsJsonArray().get(0).getAsJsonObject(), "courseId") : "";
            return submit(s, r.user, find(s, course, "0", "false", "false", "true"), rows);
        });
        s.route("GET", "api/v1/AssessmentQuestion/GetAssessmentReview/{c}/{m}/{cfg}/{pre}/{content}/{adaptive}", true,
                r -> review(s, r.user, resolve(s, r.path.get("c"), r.path.get("cfg"), r.path.get("adaptive"))));
    }

    // ---- test hooks ----

    /** A subject expert gives marks to a subjective answer of the user's last attempt; the attempt is scored again. */
    public static void evaluate(LearningServer s, String userId, int assessmentId, int questionId, float marks) {
        JsonObject d = byId(s, "assessments", assessmentId), user = s.userById(userId);
        List<JsonObject> tries = attempts(s, uid(user), assessmentId);
        if (d == null || tries.isEmpty()) throw new IllegalStateException("no attempt of " + userId + " at " + assessmentId);
        JsonObject last = tries.get(tries.size() - 1);
        boolean pending = false;
        for (JsonObject a : objects(last, "answers")) {
            if (num(a, "question") == questionId) {
                a.addProperty("marks", Math.min(marks, real(question(d, questionId), "marks")));
                a.addProperty("evaluated", true);
            }
            pending |= subjective(question(d, num(a, "question"))) && !str(a, "text").isBlank() && !bool(a, "evaluated");
        }
        float got = 0;
        for (JsonObject a : objects(last, "answers")) got += real(a, "marks");
        result(s, uid(user), d, last, got, pending);
    }

    /** The user's stored attempts at an assessment, oldest first. */
    public static List<JsonObject> attempts(LearningServer s, String userId, int assessmentId) {
        return attempts(s, uid(s.userById(userId)), assessmentId);
    }

    // ---- definitions ----

    private static JsonObject find(LearningServer s, String course, String module, String pre, String content, String adaptive) {
        boolean ad = "true".equalsIgnoreCase(adaptive);
        for (JsonObject d : all(s, "assessments")) {
            if (num(d, "courseId") != intOr(course, -1) || bool(d, "adaptive") != ad) continue;
            if (ad || (num(d, "moduleId") == intOr(module, -1) && String.valueOf(bool(d, "isPreAssessment")).equalsIgnoreCase(pre)
                    && String.valueOf(bool(d, "isContentAssessment")).equalsIgnoreCase(content))) return d;
        }
        return null;
    }

    /** By configuration id (the adaptive one of the course when the id is not known), checked against the course. */
    private static JsonObject resolve(LearningServer s, String course, String cfg, String adaptive) {
        JsonObject d = byId(s, "assessments", intOr(cfg, 0));
        if (d == null && "true".equalsIgnoreCase(adaptive)) d = find(s, course, "0", "false", "false", "true");
        return d != null && num(d, "courseId") == intOr(course, -1) ? d : null;
    }

    static List<JsonObject> ofCourse(LearningServer s, int courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : all(s, "assessments")) if (num(d, "courseId") == courseId) out.add(d);
        return out;
    }

    static JsonObject ofModule(LearningServer s, int courseId, int moduleId) {
        for (JsonObject d : ofCourse(s, courseId)) if (!bool(d, "adaptive") && num(d, "moduleId") == moduleId) return d;
        return null;
    }

    private static JsonObject question(JsonObject d, int id) {
        for (JsonObject q : objects(d, "questions")) if (id(q) == id) return q;
        return null;
    }

    private static boolean subjective(JsonObject q) {
        return "subjective".equalsIgnoreCase(str(q, "contentType")) || "Subjective".equalsIgnoreCase(str(q, "optionType"));
    }

    private static Set<Integer> correct(JsonObject q) {
        Set<Integer> out = new TreeSet<>();
        for (JsonObject o : objects(q, "options")) if (bool(o, "correct")) out.add(id(o));
        return out;
    }

    private static float totalMarks(JsonObject d) {
        float t = 0;
        for (JsonObject q : objects(d, "questions")) t += real(q, "marks");
        return t;
    }

    private static String showAnswer(LearningServer s, JsonObject user) {
        String v = str(s.org(str(user, "org")), "ASSESSMENT_SHOW_ANSWER");
        return v.isEmpty() ? "no" : v;
    }

    // ---- attempts ----

    private static List<JsonObject> attempts(LearningServer s, int u, int assessmentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : all(s, "assessmentAttempts")) if (num(a, "user") == u && num(a, "assessment") == assessmentId) out.add(a);
        return out;
    }

    /** A passed attempt with the most marks, else the attempt with the most marks, else null. */
    private static JsonObject best(List<JsonObject> tries) {
        JsonObject best = null;
        for (JsonObject a : tries) {
            boolean better = best == null || (passed(a) && !passed(best)) || (passed(a) == passed(best) && real(a, "obtained") > real(best, "obtained"));
            if (better) best = a;
        }
        return best;
    }

    private static boolean passed(JsonObject attempt) {
        return "passed".equals(str(attempt, "result"));
    }

    /** "Passed" when an attempt passed, "Failed" when attempted without passing, else "NotStarted". */
    static String state(LearningServer s, int u, JsonObject d) {
        JsonObject b = best(attempts(s, u, id(d)));
        return b == null ? "NotStarted" : passed(b) ? "Passed" : "Failed";
    }

    /** The best passed percentage over the course's assessments, or -1 when none was passed. */
    static float bestPassedPercentage(LearningServer s, int u, int courseId) {
        float best = -1;
        for (JsonObject d : ofCourse(s, courseId)) {
            JsonObject b = best(attempts(s, u, id(d)));
            if (b != null && passed(b)) best = Math.max(best, real(b, "percentage"));
        }
        return best;
    }

    private static int left(LearningServer s, int u, JsonObject d) {
        return Math.max(0, num(d, "attempts") - attempts(s, u, id(d)).size());
    }

    // ---- replies ----

    private static LearningServer.Reply header(LearningServer s, JsonObject user, JsonObject d) {
        if (d == null) return status(204);
        int u = uid(user);
        JsonObject c = Catalogue.course(s, num(d, "courseId")), m = Content.module(c, num(d, "moduleId"));
        JsonObject b = best(attempts(s, u, id(d)));
        float total = totalMarks(d), pass = real(d, "passingPercentage");
        return json(obj("configurationId", id(d), "courseTitle", str(c, "title"), "moduleTitle", m == null ? str(d, "title") : str(m, "name"),
                "durationInMins", num(d, "durationInMins"), "noOfAttempts", left(s, u, d), "totalNumberOfAttempts", num(d, "attempts"),
                "noofQuestion", objects(d, "questions").size(), "passingPercentage", pass, "passingMarks", (int) Math.ceil(total * pass / 100),
                "totalMarks", (int) total, "obtainedMarks", real(b, "obtained"), "percentage", real(b, "percentage"), "status", state(s, u, d),
                "isNegativeMarking", bool(d, "negativeMarking"), "negativeMarkingPercentage", real(d, "negativeMarkingPercentage"),
                "isEvaluationBySME", bool(d, "evaluationBySME"), "isReviewedBySME", b != null && !bool(b, "pending")));
    }

    /** The questions as ModelAssessmentQuestions / ModelAdaptiveQuestion read them, without the correct flags. */
    private static LearningServer.Reply questions(LearningServer s, JsonObject user, JsonObject d) {
        if (d == null) return error(404, "NotFound");
        if (!Catalogue.access(s, user, Catalogue.course(s, num(d, "courseId"))) || left(s, uid(user), d) == 0) return error(403, "NotPermitted");
        JsonArray out = new JsonArray();
        for (JsonObject q : objects(d, "questions")) {
            JsonArray opts = new JsonArray();
            for (JsonObject o : objects(q, "options")) {
                opts.add(obj("assessmentOptionID", id(o), "optionText", str(o, "text"), "optionContentPath", str(o, "contentPath"),
                        "optionContentType", "", "isCorrectAnswer", false, "uploadImage", ""));
            }
            String section = subjective(q) ? "subjective" : "objective";
            out.add(obj("id", id(q), "questionText", str(q, "text"), "contentType", str(q, "contentType"), "contentPath", str(q, "contentPath"),
                    "optionType", str(q, "optionType"), "marks", num(q, "marks"), "section", section, "questionType", section,
                    "options", opts.size(), "correctOptionID", 0, "status", true, "subjectiveAnswerLimit", subjective(q) ? 1000 : 0,
                    "courseId", num(d, "courseId"), "moduleId", q.has("moduleId") ? num(q, "moduleId") : num(d, "moduleId"),
                    "aPIassessmentOptions", opts));
        }
        return json(out);
    }

    /**
     * Scores a submission: a question earns its marks when the chosen option set equals the correct set (single
     * selection included); a wrong non-empty answer loses negativeMarkingPercentage of the marks when negative
     * marking is on; subjective answers are kept with 0 marks for evaluation. The attempt is stored and the
     * assessment module's progress follows the result.
     */
    private static LearningServer.Reply submit(LearningServer s, JsonObject user, JsonObject d, JsonElement sent) {
        if (d == null || !sent.isJsonArray()) return error(400, "InvalidData");
        int u = uid(user);
        if (!Catalogue.access(s, user, Catalogue.course(s, num(d, "courseId"))) || left(s, u, d) == 0) return error(403, "NotPermitted");
        Map<Integer, JsonObject> byQuestion = new HashMap<>();
        for (JsonObject a : objects(sent.getAsJsonArray())) byQuestion.put(intOr(text(a, "referenceQuestionID"), 0), a);
        JsonArray answers = new JsonArray();
        float got = 0;
        boolean pending = false;
        for (JsonObject q : objects(d, "questions")) {
            JsonObject a = byQuestion.get(id(q));
            Set<Integer> chosen = new TreeSet<>();
            JsonElement ids = a == null ? null : field(a, "optionAnswerId");
            if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) chosen.add(e.getAsInt());
            String text = a == null ? "" : text(a, "SelectedAnswer");
            float marks = real(q, "marks"), earned;
            if (subjective(q)) {
                earned = 0;
                pending |= !text.isBlank() && bool(d, "evaluationBySME");
            } else if (chosen.isEmpty()) {
                earned = 0;
            } else if (chosen.equals(correct(q))) {
                earned = marks;
            } else {
                earned = bool(d, "negativeMarking") ? -marks * real(d, "negativeMarkingPercentage") / 100 : 0;
            }
            got += earned;
            answers.add(obj("question", id(q), "options", chosen, "text", text, "marks", earned));
        }
        JsonObject attempt = obj("user", u, "assessment", id(d), "no", attempts(s, u, id(d)).size() + 1, "answers", answers, "date", now());
        store(s, "assessmentAttempts").add(attempt);
        result(s, u, d, attempt, got, pending);
        return json(obj("assessmentResult", str(attempt, "result"), "postAssessmentStatus", pending ? "EvaluationPending" : "Completed",
                "marksObtained", real(attempt, "obtained"), "totalMarks", (int) totalMarks(d)));
    }

    private static void result(LearningServer s, int u, JsonObject d, JsonObject attempt, float got, boolean pending) {
        float total = totalMarks(d), obtained = Math.max(0, got), percentage = total == 0 ? 0 : obtained * 100 / total;
        boolean passed = percentage >= real(d, "passingPercentage");
        attempt.addProperty("obtained", obtained);
        attempt.addProperty("total", total);
        attempt.addProperty("percentage", percentage);
        attempt.addProperty("result", passed ? "passed" : "failed");
        attempt.addProperty("pending", pending);
        if (num(d, "moduleId") != 0) Content.mark(s, u, num(d, "courseId"), num(d, "moduleId"), passed ? "completed" : "inprogress", null);
    }

    /** One row per question and option from the user's last attempt; 204 without an attempt or when the organisation hides answers. */
    private static LearningServer.Reply review(LearningServer s, JsonObject user, JsonObject d) {
        if (d == null) return error(404, "NotFound");
        List<JsonObject> tries = attempts(s, uid(user), id(d));
        if (tries.isEmpty() || !"yes".equalsIgnoreCase(showAnswer(s, user))) return status(204);
        Map<Integer, JsonObject> answers = new HashMap<>();
        for (JsonObject a : objects(tries.get(tries.size() - 1), "answers")) answers.put(num(a, "question"), a);
        JsonArray out = new JsonArray();
        for (JsonObject q : objects(d, "questions")) {
            JsonObject a = answers.get(id(q));
            String section = subjective(q) ? "subjective" : "objective";
            List<JsonObject> rows = new ArrayList<>(objects(q, "options"));
            if (subjective(q)) rows.add(obj("id", 0, "text", str(a, "text")));
            for (JsonObject o : rows) {
                boolean chosen = subjective(q) ? !str(a, "text").isEmpty() : a != null && field(a, "options").getAsJsonArray().contains(o.get("id"));
                out.add(obj("id", out.size() + 1, "questionId", id(q), "questionText", str(q, "text"), "questionType", section, "section", section,
                        "contentType", str(q, "contentType"), "contentPath", str(q, "contentPath"), "status", true, "optionId", id(o),
                        "optionText", str(o, "text"), "optionType", str(q, "optionType"), "optionContentPath", str(o, "contentPath"),
                        "isCorrectAnswer", bool(o, "correct"), "selectedAnswer", chosen ? "Yes" : "No"));
            }
        }
        return json(out);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = field(o, key);
        return e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** A key of a JSON object read without regard to case (the app's submit models mix cases). */
    private static JsonElement field(JsonElement o, String key) {
        if (o != null && o.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject().entrySet()) if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        }
        return com.google.gson.JsonNull.INSTANCE;
    }
}
