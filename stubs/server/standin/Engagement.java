// Part of the learning server's stand-in (see LearningServer).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.Catalogue.all;
import static standin.Catalogue.bool;
import static standin.Catalogue.byId;
import static standin.Catalogue.id;
import static standin.Catalogue.intOr;
import static standin.Catalogue.now;
import static standin.Catalogue.num;
import static standin.Catalogue.objects;
import static standin.Catalogue.store;
import static standin.Catalogue.str;
import static standin.Catalogue.uid;
import static standin.LearningServer.error;
import static standin.LearningServer.json;
import static standin.LearningServer.obj;
import static standin.LearningServer.status;

/**
 * Surveys, opinion polls, the quiz corner and the to-do list. Definitions come from
 * seed-social.json ("surveys", "polls", "quizzes", "todos"); what users answer is stored per user in
 * "surveyResults", "pollVotes" and "quizResults". A survey or quiz is answered once (406 afterwards), poll
 * totals are counted from the stored votes, the quiz review joins the stored answers with the correct
 * options, and a to-do's status comes from the user's course progress or survey submission.
 */
public final class Engagement {

    private Engagement() {
    }

    static void register(LearningServer s) {
        // ---- surveys ----
        s.route("GET", "api/v1/SurveyManagement/GetAllSurveyManagementForEndUser", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sv : all(s, "surveys")) if (open(r.user, sv)) out.add(surveyJson(sv));
            return json(out);
        });
        s.route("GET", "api/v1/SurveyManagement/GetBySurveyId/{id}", true, r -> {
            JsonObject sv = survey(s, r.user, r.path.get("id"));
            if (sv == null) return error(404, "NotFound");
            if (surveyResult(s, uid(r.user), id(sv)) != null) return error(406, "AlreadySubmitted");
            JsonArray out = new JsonArray();
            out.add(surveyJson(sv));
            return json(out);
        });
        s.route("GET", "api/v1/SurveyManagement/GetMultipleBySurveyId/{SurveyID}", true, r -> {
            JsonObject sv = survey(s, r.user, r.path.get("SurveyID"));
            if (sv == null) return error(404, "NotFound");
            if (surveyResult(s, uid(r.user), id(sv)) != null) return error(406, "AlreadySubmitted");
            JsonArray out = new JsonArray();
            for (JsonObject q : objects(sv, "questions")) {
                JsonArray opts = new JsonArray();
                for (JsonObject o : objects(q, "options")) opts.add(obj("id", id(o), "optionText", str(o, "text"), "questionId", id(q)));
                out.add(obj("id", id(q), "question", str(q, "question"), "section", str(q, "section"), "optionType", str(q, "optionType"),
                        "surveyId", id(sv), "isMultipleChoice", "MultipleSelection".equalsIgnoreCase(str(q, "optionType")),
                        "allowSkipAswering", bool(q, "allowSkip"), "status", true, "aPISurveyOption", opts));
            }
            return json(out);
        });
        s.route("POST", "api/v1/SurveyManagement/SurveyResult/PostMultiple", true, r -> submitSurvey(s, r));

        // ---- opinion polls ----
        s.route("GET", "api/v1/PollsManagement/GetAllPollsManagementForEndUser", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : all(s, "polls")) {
                if (!open(r.user, p)) continue;
                JsonObject o = obj("id", id(p), "question", str(p, "question"), "startDate", str(p, "startDate"),
                        "validityDate", str(p, "validityDate"), "status", true, "isDeleted", false,
                        "completionStatus", vote(s, uid(r.user), id(p)) != null ? "completed" : "pending");
                for (int i = 1; i <= 5; i++) o.addProperty("option" + i, option(p, i));
                out.add(o);
            }
            return json(out);
        });
        s.route("GET", "api/v1/PollsManagement/ExistsPoll/{PollID}", true,
                r -> json(vote(s, uid(r.user), intOr(r.path.get("PollID"), 0)) != null));
        s.route("GET", "api/v1/PollsManagement/GetTotal/{PollID}", true, r -> {
            JsonObject p = byId(s, "polls", intOr(r.path.get("PollID"), 0));
            if (p == null || !applies(r.user, p)) return error(404, "NotFound");
            int[] counts = pollCounts(s, id(p));
            // one row per option in use, each carrying every text and count (the screens take row i for option i+1)
            JsonObject row = new JsonObject();
            for (int i = 1; i <= 5; i++) {
                row.addProperty("optionText" + i, option(p, i));
                row.addProperty("count" + i, counts[i - 1]);
            }
            JsonArray out = new JsonArray();
            for (int i = 1; i <= 5; i++) if (!option(p, i).isEmpty()) out.add(row.deepCopy());
            return json(out);
        });
        s.route("POST", "api/v1/PollsManagement/PollsResult", true, r -> {
            JsonObject body = r.json().getAsJsonObject();
            JsonObject p = byId(s, "polls", intOr(text(body, "pollsId"), intOr(text(body, "id"), 0)));
            if (p == null || !open(r.user, p)) return error(400, "NotFound");
            int chosen = 0;
            for (int i = 1; i <= 5; i++) {
                String v = text(body, "option" + i);
                if (v == null || v.isEmpty()) continue;
                if (chosen != 0 || !v.equals(option(p, i))) return error(400, "InvalidData");
                chosen = i;
            }
            if (chosen == 0) return error(400, "InvalidData");
            if (vote(s, uid(r.user), id(p)) != null) return error(406, "AlreadySubmitted");
            JsonObject v = obj("id", nextId(s, "pollVotes"), "user", uid(r.user), "poll", id(p), "option", chosen, "date", now());
            store(s, "pollVotes").add(v);
            return json(obj("id", id(v), "pollsId", id(p), "userId", uid(r.user), "option" + chosen, option(p, chosen), "createdDate", str(v, "date")));
        });

        // ---- quiz corner ----
        s.route("GET", "api/v1/QuizzesManagement/GetAllQuizzesManagementForEndUser", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : all(s, "quizzes")) {
                if (open(r.user, q)) out.add(obj("id", id(q), "quizTitle", str(q, "title"), "date", str(q, "startDate"), "status", true,
                        "applicabilityParameter", "Organization", "applicabilityParameterValue", str(r.user, "org"), "isDeleted", false));
            }
            return out.size() == 0 ? status(204) : json(out);
        });
        s.route("GET", "api/v1/QuizzesManagement/GetByQuizId/{id}", true, r -> {
            JsonObject q = quiz(s, r.user, r.path.get("id"));
            if (q == null) return error(404, "NotFound");
            if (quizResult(s, uid(r.user), id(q)) != null) return error(406, "AlreadyAttempted");
            JsonArray out = new JsonArray();
            for (JsonObject qq : objects(q, "questions")) {
                JsonArray opts = new JsonArray();
                for (JsonObject o : objects(qq, "options")) {
                    opts.add(obj("id", id(o), "answerText", str(o, "text"), "quizQuestionId", id(qq), "isCorrectAnswer", false, "answerPicturePath", null));
                }
                out.add(obj("id", id(qq), "quizId", id(q), "quizTitle", str(q, "title"), "question", str(qq, "question"), "mark", Math.max(1, num(qq, "mark")),
                        "isActive", true, "answersArePictures", false, "randomizeSequence", false, "hint", null, "picturePath", null,
                        "noOfOption", opts.size(), "aPIQuizOptionMaster", opts));
            }
            return json(out);
        });
        s.route("GET", "api/v1/QuizzesManagement/ExistsQuiz/{id}", true,
                r -> json(quizResult(s, uid(r.user), intOr(r.path.get("id"), 0)) != null));
        s.route("POST", "api/v1/QuizzesManagement/QuizResult", true, r -> submitQuiz(s, r));
        s.route("GET", "api/v1/QuizzesManagement/GetQuizQuestionOptionDetails/{id}", true, r -> {
            JsonObject q = byId(s, "quizzes", intOr(r.path.get("id"), 0));
            JsonObject res = q == null ? null : quizResult(s, uid(r.user), id(q));
            if (res == null) return status(204);
            JsonArray out = new JsonArray();
            for (JsonObject qq : objects(q, "questions")) {
                int picked = 0;
                for (JsonObject a : objects(res, "answers")) if (num(a, "question") == id(qq)) picked = num(a, "option");
                for (JsonObject o : objects(qq, "options")) {
                    out.add(obj("quizID", id(q), "quizQuestionID", id(qq), "quizQuestionText", str(qq, "question"), "quizOptionID", id(o),
                            "quizOptionText", str(o, "text"), "isCorrectAnswer", bool(o, "correct"), "selectedAnswer", picked == id(o) ? "Yes" : "No"));
                }
            }
            return json(out);
        });

        // ---- to-do ----
        s.route("GET", "api/v1/ToDoPriorityList/GetToDoList", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : all(s, "todos")) {
                if (num(t, "user") != uid(r.user)) continue;
                JsonObject row = todoJson(s, r.user, t);
                if (row != null) rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject t) -> !bool(t, "isPriority")).thenComparing(t -> str(t, "endDate")));
            JsonArray out = new JsonArray();
            rows.forEach(out::add);
            return out.size() == 0 ? status(204) : json(out);
        });
    }

    // ---- test hooks ----

    /** True when the user has submitted the survey. */
    public static boolean surveySubmitted(LearningServer s, String userId, int surveyId) {
        return surveyResult(s, uid(s.userById(userId)), surveyId) != null;
    }

    /** The user's stored survey answers (question, options, text per answer) or null. */
    public static JsonObject surveyResult(LearningServer s, String userId, int surveyId) {
        return surveyResult(s, uid(s.userById(userId)), surveyId);
    }

    /** Stored votes of a poll per option (index 0 = option1). */
    public static int[] pollCounts(LearningServer s, int pollId) {
        int[] counts = new int[5];
        for (JsonObject v : all(s, "pollVotes")) {
            if (num(v, "poll") == pollId && num(v, "option") >= 1 && num(v, "option") <= 5) counts[num(v, "option") - 1]++;
        }
        return counts;
    }

    /** The user's stored quiz result (answers, score, total) or null. */
    public static JsonObject quizResult(LearningServer s, String userId, int quizId) {
        return quizResult(s, uid(s.userById(userId)), quizId);
    }

    // ---- surveys ----

    private static JsonObject survey(LearningServer s, JsonObject user, String id) {
        JsonObject sv = byId(s, "surveys", intOr(id, 0));
        return sv != null && open(user, sv) ? sv : null;
    }

    private static JsonObject surveyJson(JsonObject sv) {
        return obj("id", id(sv), "date", str(sv, "startDate"), "surveySubject", str(sv, "subject"), "surveyPurpose", str(sv, "purpose"),
                "startDate", str(sv, "startDate"), "validityDate", str(sv, "validityDate"), "averageRespondTime", num(sv, "minutes"),
                "applicabilityParameter", "Organization", "applicabilityParameterValue", String.join(",", orgs(sv)),
                "targetResponseCount", num(sv, "target"), "status", true, "createdDate", str(sv, "startDate"), "isDeleted", false);
    }

    static JsonObject surveyResult(LearningServer s, int user, int survey) {
        for (JsonObject res : all(s, "surveyResults")) if (num(res, "user") == user && num(res, "survey") == survey) return res;
        return null;
    }

    private static LearningServer.Reply submitSurvey(LearningServer s, LearningServer.Req r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject sv = survey(s, r.user, text(body, "surveyResultId"));
        if (sv == null) return error(400, "NotFound");
        if (surveyResult(s, uid(r.user), id(sv)) != null) return error(406, "AlreadySubmitted");
        JsonElement rows = get(body, "answerDeatils");
        if (rows == null || !rows.isJsonArray()) return error(400, "InvalidData");
        JsonArray answers = new JsonArray();
        Set<Integer> answered = new HashSet<>();
        for (JsonObject a : objects(rows.getAsJsonArray())) {
            JsonObject q = null;
            for (JsonObject qq : objects(sv, "questions")) if (id(qq) == intOr(text(a, "surveyQuestionId"), 0)) q = qq;
            if (q == null) return error(400, "InvalidData");
            JsonArray chosen = new JsonArray();
            JsonElement ids = get(a, "surveyOptionId");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    if (e.isJsonNull()) continue;
                    boolean known = false;
                    for (JsonObject o : objects(q, "options")) known |= id(o) == e.getAsInt();
                    if (!known) return error(400, "InvalidData");
                    chosen.add(e.getAsInt());
                }
            }
            if (chosen.size() > 1 && "SingleSelection".equalsIgnoreCase(str(q, "optionType"))) return error(400, "InvalidData");
            String answer = text(a, "subjectiveAnswer");
            answer = answer == null ? "" : answer.trim();
            if (chosen.size() > 0 || !answer.isEmpty()) answered.add(id(q));
            answers.add(obj("question", id(q), "section", str(q, "section"), "options", chosen, "text", answer));
        }
        for (JsonObject q : objects(sv, "questions")) {
            if (!bool(q, "allowSkip") && !answered.contains(id(q))) return error(400, "InvalidData");
        }
        JsonObject res = obj("id", nextId(s, "surveyResults"), "user", uid(r.user), "survey", id(sv), "date", now(), "answers", answers);
        store(s, "surveyResults").add(res);
        JsonArray detail = new JsonArray();
        int n = 0;
        for (JsonObject a : objects(answers)) {
            JsonArray opts = a.getAsJsonArray("options");
            if (opts.size() == 0) opts = new JsonArray();
            for (int i = 0; i < Math.max(1, opts.size()); i++) {
                detail.add(obj("id", id(res) * 100 + ++n, "surveyResultId", id(res), "serveyQuestionId", num(a, "question"),
                        "serveyOptionId", opts.size() == 0 ? 0 : opts.get(i).getAsInt(), "section", str(a, "section"),
                        "subjectiveAnswer", str(a, "text"), "createdBy", uid(r.user), "createdDate", str(res, "date"), "isDeleted", false));
            }
        }
        return json(obj("id", id(res), "surveyId", id(sv), "userId", uid(r.user), "surveyResultStatus", "completed", "createdBy", uid(r.user),
                "createdDate", str(res, "date"), "isDeleted", false, "aPISurveyResultDetail", detail));
    }

    // ---- polls ----

    private static String option(JsonObject poll, int i) {
        JsonArray opts = poll.has("options") ? poll.getAsJsonArray("options") : new JsonArray();
        return i <= opts.size() && !opts.get(i - 1).isJsonNull() ? opts.get(i - 1).getAsString() : "";
    }

    private static JsonObject vote(LearningServer s, int user, int poll) {
        for (JsonObject v : all(s, "pollVotes")) if (num(v, "user") == user && num(v, "poll") == poll) return v;
        return null;
    }

    // ---- quizzes ----

    private static JsonObject quiz(LearningServer s, JsonObject user, String id) {
        JsonObject q = byId(s, "quizzes", intOr(id, 0));
        return q != null && open(user, q) ? q : null;
    }

    private static JsonObject quizResult(LearningServer s, int user, int quiz) {
        for (JsonObject res : all(s, "quizResults")) if (num(res, "user") == user && num(res, "quiz") == quiz) return res;
        return null;
    }

    private static LearningServer.Reply submitQuiz(LearningServer s, LearningServer.Req r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject q = quiz(s, r.user, text(body, "quizId"));
        if (q == null) return error(400, "NotFound");
        if (quizResult(s, uid(r.user), id(q)) != null) return error(406, "AlreadyAttempted");
        JsonElement rows = get(body, "aPIQuizResultDetail");
        if (rows == null || !rows.isJsonArray()) return error(400, "InvalidData");
        JsonArray answers = new JsonArray();
        Set<Integer> seen = new HashSet<>();
        int score = 0, total = 0;
        for (JsonObject a : objects(rows.getAsJsonArray())) {
            int qid = intOr(text(a, "quizQuestionId"), 0), oid = intOr(text(a, "quizOptionId"), 0);
            JsonObject qq = null;
            for (JsonObject x : objects(q, "questions")) if (id(x) == qid) qq = x;
            if (qq == null || !seen.add(qid)) return error(400, "InvalidData");
            JsonObject picked = null;
            for (JsonObject o : objects(qq, "options")) if (id(o) == oid) picked = o;
            if (oid != 0 && picked == null) return error(400, "InvalidData");
            if (picked != null && bool(picked, "correct")) score += Math.max(1, num(qq, "mark"));
            answers.add(obj("question", qid, "option", oid));
        }
        for (JsonObject qq : objects(q, "questions")) total += Math.max(1, num(qq, "mark"));
        JsonObject res = obj("id", nextId(s, "quizResults"), "user", uid(r.user), "quiz", id(q), "date", now(), "answers", answers,
                "score", score, "total", total);
        store(s, "quizResults").add(res);
        JsonArray detail = new JsonArray();
        int n = 0;
        for (JsonObject a : objects(answers)) {
            detail.add(obj("id", id(res) * 100 + ++n, "quizResultId", id(res), "quizQuestionId", num(a, "question"), "quizOptionId", num(a, "option")));
        }
        return json(obj("id", id(res), "userId", uid(r.user), "quizId", id(q), "quizResultStatus", "completed", "aPIQuizResultDetail", detail));
    }

    // ---- to-do ----

    /** A to-do row with its status derived from what the user has done; null when the item it names is gone. */
    private static JsonObject todoJson(LearningServer s, JsonObject user, JsonObject t) {
        String type = str(t, "type"), title, st;
        int ref = num(t, "ref");
        if ("Course".equalsIgnoreCase(type)) {
            JsonObject c = Catalogue.course(s, ref);
            if (c == null) return null;
            title = str(c, "title");
            st = Content.courseStatus(s, uid(user), c);
        } else if ("Survey".equalsIgnoreCase(type)) {
            JsonObject sv = byId(s, "surveys", ref);
            if (sv == null) return null;
            title = str(sv, "subject");
            st = surveyResult(s, uid(user), ref) != null ? "completed" : "notstarted";
        } else {
            return null;
        }
        return obj("id", ref, "title", title, "type", "Course".equalsIgnoreCase(type) ? "Course" : "Survey", "status", st,
                "scheduleDate", str(t, "scheduleDate"), "endDate", str(t, "endDate"), "isPriority", bool(t, "priority"));
    }

    // ---- helpers shared with Social ----

    /** The item's "orgs" list, empty = every organisation. */
    static List<String> orgs(JsonObject item) {
        List<String> out = new ArrayList<>();
        if (item.has("orgs")) for (JsonElement e : item.getAsJsonArray("orgs")) out.add(e.getAsString());
        return out;
    }

    /** The item is meant for the user's organisation. */
    static boolean applies(JsonObject user, JsonObject item) {
        List<String> o = orgs(item);
        return o.isEmpty() || o.contains(str(user, "org"));
    }

    /** Applies to the user and today lies within startDate..validityDate (either may be absent). */
    static boolean open(JsonObject user, JsonObject item) {
        return applies(user, item) && within(item, "startDate", "validityDate");
    }

    static boolean within(JsonObject item, String fromKey, String toKey) {
        String today = LocalDate.now().toString();
        String from = str(item, fromKey), to = str(item, toKey);
        return (from.length() < 10 || from.substring(0, 10).compareTo(today) <= 0) && (to.length() < 10 || to.substring(0, 10).compareTo(today) >= 0);
    }

    /** A key of a JSON object regardless of case, or null. */
    static JsonElement get(JsonObject o, String key) {
        for (java.util.Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) return e.getValue();
        }
        return null;
    }

    /** A primitive value of a JSON object regardless of case, as text, or null. */
    static String text(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static int nextId(LearningServer s, String key) {
        int max = 0;
        for (JsonObject o : all(s, key)) max = Math.max(max, id(o));
        return max + 1;
    }
}
