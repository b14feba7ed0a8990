// Part of the learning server's stand-in (see LearningServer).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
import static standin.Engagement.applies;
import static standin.Engagement.get;
import static standin.Engagement.nextId;
import static standin.Engagement.text;
import static standin.Engagement.within;
import static standin.LearningServer.error;
import static standin.LearningServer.json;
import static standin.LearningServer.obj;
import static standin.LearningServer.status;

/**
 * Course feedback and ratings, the wall, the discussion forum (incl. the non-Retrofit comment GET) and
 * suggestions, announcements and news, and documents, libraries, publications, articles and
 * media. Seed lists come from seed-social.json; posts, likes, comments, discussion posts, suggestions,
 * feedback answers and ratings are stored in the seed arrays named below. Uploaded files (multipart part
 * "fileForUpload") are kept in "uploads" and served without auth at /files/uploads/{name}; a file of a kind the
 * screen does not take, or larger than "uploadLimits".maxBytes, is refused with 412.
 */
public final class Social {

    /** Upload size limit when the seed gives none. */
    static final int MAX_UPLOAD = 10 * 1024 * 1024;

    private Social() {
    }

    static void register(LearningServer s) {
        s.route("GET", "files/uploads/{name}", false, r -> {
            JsonObject u = upload(s, r.path.get("name"));
            return u == null ? error(404, "NotFound") : new LearningServer.Reply(200, Base64.getDecoder().decode(str(u, "data")), str(u, "type"));
        });
        feedback(s);
        wall(s);
        discussion(s);
        suggestions(s);
        notices(s);
        libraries(s);
    }

    // ---- test hooks ----

    /** The bytes of an uploaded file by the name in its served path (/files/uploads/{name}), or null. */
    public static byte[] uploaded(LearningServer s, String name) {
        JsonObject u = upload(s, name);
        return u == null ? null : Base64.getDecoder().decode(str(u, "data"));
    }

    /** The feedback a user gave on a course form (module 0 for the course itself), or null. */
    public static JsonObject feedbackAnswers(LearningServer s, String userId, int course, int module) {
        for (JsonObject a : all(s, "feedbackAnswers")) {
            if (num(a, "user") == uid(s.userById(userId)) && num(a, "course") == course && num(a, "module") == module) return a;
        }
        return null;
    }

    /** The stored discussion posts of a course, oldest first. */
    public static List<JsonObject> discussionPosts(LearningServer s, int course) {
        return posts(s, course);
    }

    /** The stored wall posts, oldest first. */
    public static List<JsonObject> wallPosts(LearningServer s) {
        return all(s, "wallPosts");
    }

    /** The stored suggestions of all users, oldest first. */
    public static List<JsonObject> storedSuggestions(LearningServer s) {
        return all(s, "suggestions");
    }

    /** A reviewer changes the status of a suggestion (e.g. "Accepted"). */
    public static void decideSuggestion(LearningServer s, int suggestionId, String status) {
        JsonObject sg = byId(s, "suggestions", suggestionId);
        if (sg == null) throw new IllegalStateException("no suggestion " + suggestionId);
        sg.addProperty("status", status);
    }

    // ---- G: course feedback and ratings ----

    private static void feedback(LearningServer s) {
        s.route("GET", "api/v1/Courses/GetFeedbackConfigurationID/{feedbackId}", true, r -> {
            JsonObject f = byId(s, "courseFeedback", intOr(r.path.get("feedbackId"), 0));
            return json(String.valueOf(f == null ? 0 : num(f, "configId")));
        });
        s.route("GET", "api/v1/CourseFeedback/GetFeedbackByConfigurationId/{configId}", true, r -> {
            JsonObject f = feedbackForm(s, intOr(r.path.get("configId"), -1));
            if (f == null) return error(404, "NotFound");
            JsonArray out = new JsonArray();
            for (JsonObject q : objects(f, "questions")) {
                JsonArray opts = new JsonArray();
                for (JsonObject o : objects(q, "options")) opts.add(obj("id", id(o), "option", str(o, "option")));
                out.add(obj("id", id(q), "questionText", str(q, "text"), "questionType", str(q, "type"), "optionsList", opts));
            }
            return json(out);
        });
        s.route("POST", "api/v1/CourseFeedback/SubmitFeedback", true, r -> {
            JsonElement body = r.json();
            if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) return error(400, "InvalidData");
            List<JsonObject> rows = objects(body.getAsJsonArray());
            int cid = intOr(text(rows.get(0), "courseId"), 0), mid = intOr(text(rows.get(0), "moduleId"), 0);
            JsonObject form = null;
            for (JsonObject f : all(s, "courseFeedback")) if (num(f, "courseId") == cid && num(f, "moduleId") == mid) form = f;
            if (form == null) return error(400, "NotFound");
            if (feedbackGiven(s, uid(r.user), cid, mid)) return error(406, "AlreadySubmitted");
            JsonArray answers = new JsonArray();
            for (JsonObject row : rows) {
                JsonObject q = null;
                for (JsonObject x : objects(form, "questions")) if (id(x) == intOr(text(row, "questionId"), 0)) q = x;
                int option = intOr(text(row, "optionId"), 0), rating = intOr(text(row, "rating"), 0);
                boolean known = option == 0;
                if (q != null) for (JsonObject o : objects(q, "options")) known |= id(o) == option;
                if (q == null || !known || rating < 0 || rating > 5 || intOr(text(row, "courseId"), 0) != cid) return error(400, "InvalidData");
                String answer = text(row, "subjectiveAnswer");
                answers.add(obj("question", id(q), "type", str(q, "type"), "option", option, "rating", rating, "text", answer == null ? "" : answer));
            }
            store(s, "feedbackAnswers").add(obj("id", nextId(s, "feedbackAnswers"), "user", uid(r.user), "course", cid, "module", mid,
                    "date", now(), "answers", answers));
            return status(200);
        });
        s.route("GET", "api/v1/CourseFeedback/IsFeedbackSubmited/{CourseID}/{ModuleID}", true,
                r -> json(feedbackGiven(s, uid(r.user), intOr(r.path.get("CourseID"), 0), intOr(r.path.get("ModuleID"), 0))));

        s.route("GET", "api/v1/CourseRating/ExistsCourseRating/{courseId}", true,
                r -> json(rating(s, "courseRatings", uid(r.user), intOr(r.path.get("courseId"), 0)) != null));
        // the course has teacher reviews to show (the app offers no way to write one)
        s.route("GET", "api/v1/CourseRating/ExistsCourseTeacherRating/{courseId}", true,
                r -> json(!ratings(s, "teacherRatings", intOr(r.path.get("courseId"), 0)).isEmpty()));
        s.route("POST", "api/v1/courserating", true, r -> {
            JsonObject body = r.json().getAsJsonObject();
            JsonObject c = Catalogue.course(s, intOr(text(body, "courseId"), 0));
            if (c == null) return error(400, "NotFound");
            if (Catalogue.enrolment(s, uid(r.user), id(c)) == null) return error(403, "NotPermitted");
            int stars = intOr(text(body, "reviewRating"), 0);
            String[] flags = {"oneStar", "twoStar", "threeStar", "fourStar", "fiveStar"};
            for (int i = 0; i < 5 && stars == 0; i++) if (intOr(text(body, flags[i]), 0) == 1) stars = i + 1;
            if (stars < 1 || stars > 5) return error(400, "InvalidData");
            if (rating(s, "courseRatings", uid(r.user), id(c)) != null) return error(400, "duplicate");
            String review = text(body, "reviewText");
            JsonObject row = obj("id", nextId(s, "courseRatings"), "user", uid(r.user), "course", id(c), "stars", stars,
                    "text", review == null ? "" : review.trim(), "date", now());
            store(s, "courseRatings").add(row);
            c.addProperty("rating", average(ratings(s, "courseRatings", id(c))));
            return json(obj("id", id(row), "courseId", id(c), "reviewRating", stars, "reviewText", str(row, "text"),
                    "average", average(ratings(s, "courseRatings", id(c)))));
        });
        s.route("GET", "api/v1/CourseRating/GetReviewByCourseId/{courseId}", true,
                r -> reviews(s, intOr(r.path.get("courseId"), 0), "courseRatings", "reviewRating", "reviewText"));
        s.route("GET", "api/v1/CourseRating/GetReviewByCourseIdTeacher/{courseId}", true,
                r -> reviews(s, intOr(r.path.get("courseId"), 0), "teacherRatings", "teacherReviewRating", "teacherReviewText"));
    }

    private static JsonObject feedbackForm(LearningServer s, int configId) {
        for (JsonObject f : all(s, "courseFeedback")) if (num(f, "configId") == configId) return f;
        return null;
    }

    static boolean feedbackGiven(LearningServer s, int user, int course, int module) {
        for (JsonObject a : all(s, "feedbackAnswers")) {
            if (num(a, "user") == user && num(a, "course") == course && num(a, "module") == module) return true;
        }
        return false;
    }

    private static JsonObject rating(LearningServer s, String key, int user, int course) {
        for (JsonObject x : ratings(s, key, course)) if (num(x, "user") == user) return x;
        return null;
    }

    private static List<JsonObject> ratings(LearningServer s, String key, int course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : all(s, key)) if (num(x, "course") == course) out.add(x);
        return out;
    }

    private static double average(List<JsonObject> rows) {
        double sum = 0;
        for (JsonObject x : rows) sum += num(x, "stars");
        return rows.isEmpty() ? 0 : Math.round(sum * 10 / rows.size()) / 10.0;
    }

    /** Rating summary of a course: average and star counts computed from the stored ratings; 400 NotFound when none. */
    private static LearningServer.Reply reviews(LearningServer s, int course, String key, String starsKey, String textKey) {
        JsonObject c = Catalogue.course(s, course);
        List<JsonObject> rows = ratings(s, key, course);
        if (c == null || rows.isEmpty()) return error(400, "NotFound");
        int[] counts = new int[5];
        for (JsonObject x : rows) counts[Math.max(1, Math.min(5, num(x, "stars"))) - 1]++;
        JsonObject o = obj("id", id(c), "courseId", id(c), "courseTitle", str(c, "title"), "average", average(rows));
        String[] names = {"oneStar", "twoStar", "threeStar", "fourStar", "fiveStar"};
        for (int i = 0; i < 5; i++) {
            o.addProperty(names[i], counts[i]);
            o.addProperty(names[i] + "Percentage", counts[i] * 100 / rows.size());
        }
        rows.sort(Comparator.comparing((JsonObject x) -> str(x, "date")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject x : rows) {
            JsonObject u = s.user(num(x, "user"));
            JsonObject row = obj("id", id(x), "ratingId", id(x), "courseId", id(c), "userId", num(x, "user"), "useName", str(u, "name"),
                    "date", str(x, "date").length() >= 10 ? str(x, "date").substring(0, 10) : str(x, "date"), starsKey, num(x, "stars"), textKey, str(x, "text"));
            if (x.has("teacher")) row.addProperty("teacherId", num(x, "teacher"));
            list.add(row);
        }
        o.add("aPICourseReview", list);
        return json(o);
    }

    // ---- L: wall ----

    private static void wall(LearningServer s) {
        s.route("GET", "api/v1/g/WallFeed", true, r -> {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : all(s, "wallPosts")) if (sameOrg(s, r.user, num(p, "user"))) posts.add(p);
            posts.sort(Comparator.comparing((JsonObject p) -> str(p, "date")).reversed().thenComparing(Comparator.comparingInt(Catalogue::id).reversed()));
            JsonArray out = new JsonArray();
            for (JsonObject p : posts) out.add(postJson(s, r.user, p));
            return json(out);
        });
        s.route("POST", "api/v1/g/WallFeed", true, r -> {
            List<Part> parts = multipart(r);
            if (parts == null) return error(400, "InvalidData");
            String caption = "";
            List<Part> files = new ArrayList<>();
            for (Part p : parts) {
                if (p.filename != null) files.add(p);
                else if (p.name.equalsIgnoreCase("Caption")) caption = p.text().trim();
            }
            String type = files.isEmpty() ? "text" : null;
            for (Part f : files) {
                String k = kind(f);
                String t = k.equals("image") ? "image" : k.equals("video") ? "video" : k.equals("document") ? "pdf" : null;
                if (t == null || f.data.length > maxUpload(s) || (type != null && !type.equals(t))) return error(412, "FileRestriction");
                type = t;
            }
            if (caption.isEmpty() && files.isEmpty()) return error(400, "InvalidData");
            int pid = nextId(s, "wallPosts");
            JsonArray locations = new JsonArray();
            for (Part f : files) locations.add(save(s, "feed" + pid, f));
            store(s, "wallPosts").add(obj("id", pid, "user", uid(r.user), "caption", caption, "type", type, "files", locations, "date", now()));
            return status(200);
        });
        s.route("POST", "api/v1/g/WallFeed/Like/{feedId}", true, r -> {
            JsonObject p = visiblePost(s, r.user, r.path.get("feedId"));
            if (p == null) return error(400, "NotFound");
            JsonObject mine = null;
            for (JsonObject l : all(s, "wallLikes")) if (num(l, "post") == id(p) && num(l, "user") == uid(r.user)) mine = l;
            if (mine == null) store(s, "wallLikes").add(obj("user", uid(r.user), "post", id(p)));
            else store(s, "wallLikes").remove(mine);
            return json(obj("id", id(p), "likes", likes(s, id(p)), "selfLiked", mine == null));
        });
        s.route("GET", "api/v1/g/WallFeed/Like/{feedId}", true, r -> {
            JsonObject p = visiblePost(s, r.user, r.path.get("feedId"));
            return p == null ? error(400, "NotFound") : json(likes(s, id(p)));
        });
        s.route("GET", "api/v1/g/WallFeed/Comments/{feedId}", true, r -> {
            JsonObject p = visiblePost(s, r.user, r.path.get("feedId"));
            if (p == null) return error(400, "NotFound");
            JsonArray out = new JsonArray();
            for (JsonObject c : comments(s, id(p))) {
                JsonObject u = s.user(num(c, "user"));
                out.add(obj("id", id(c), "feedTableId", id(p), "comment", str(c, "comment"), "userName", str(u, "name"), "createdDate", str(c, "date"),
                        "profilePicture", picture(s, u), "isSelfCommented", num(c, "user") == uid(r.user)));
            }
            return json(out);
        });
        s.route("POST", "api/v1/g/WallFeed/Comments", true, r -> {
            JsonObject body = r.json().getAsJsonObject();
            JsonObject p = visiblePost(s, r.user, text(body, "feedTableId"));
            String comment = text(body, "comment");
            if (p == null) return error(400, "NotFound");
            if (comment == null || comment.trim().isEmpty()) return error(400, "InvalidData");
            JsonObject c = obj("id", nextId(s, "wallComments"), "post", id(p), "user", uid(r.user), "comment", comment.trim(), "date", now());
            store(s, "wallComments").add(c);
            return json(obj("id", id(c), "feedTableId", id(p), "comment", str(c, "comment")));
        });
    }

    private static JsonObject visiblePost(LearningServer s, JsonObject user, String id) {
        JsonObject p = byId(s, "wallPosts", intOr(id, 0));
        return p != null && sameOrg(s, user, num(p, "user")) ? p : null;
    }

    private static boolean sameOrg(LearningServer s, JsonObject user, int other) {
        JsonObject o = s.user(other);
        return o != null && str(o, "org").equals(str(user, "org"));
    }

    private static int likes(LearningServer s, int post) {
        int n = 0;
        for (JsonObject l : all(s, "wallLikes")) if (num(l, "post") == post) n++;
        return n;
    }

    private static List<JsonObject> comments(LearningServer s, int post) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all(s, "wallComments")) if (num(c, "post") == post) out.add(c);
        return out;
    }

    private static JsonObject postJson(LearningServer s, JsonObject me, JsonObject p) {
        JsonObject u = s.user(num(p, "user"));
        boolean self = false;
        for (JsonObject l : all(s, "wallLikes")) self |= num(l, "post") == id(p) && num(l, "user") == uid(me);
        JsonArray contents = new JsonArray();
        for (JsonElement e : LearningServer.array(p, "files")) contents.add(obj("location", e.getAsString()));
        return obj("id", id(p), "userId", num(p, "user"), "userName", str(u, "name"), "profilePicture", picture(s, u), "createdDate", str(p, "date"),
                "caption", str(p, "caption"), "type", str(p, "type"), "likes", likes(s, id(p)), "comments", comments(s, id(p)).size(),
                "selfLiked", self, "wallFeedContents", contents);
    }

    /** A user's picture as a path relative to the server root, from the "profiles" seed ("" when there is none). */
    private static String picture(LearningServer s, JsonObject u) {
        for (JsonObject p : all(s, "profiles")) {
            if (u != null && num(p, "user") == uid(u) && !str(p, "picture").isEmpty()) {
                return str(p, "picture").startsWith("/") ? str(p, "picture") : "/files/" + str(p, "picture");
            }
        }
        return "";
    }

    // ---- L: discussion forum ----

    private static void discussion(LearningServer s) {
        s.route("GET", "api/v1/DiscussionForum/GetStudentDiscussionForumData", true, r -> {
            Map<Integer, Integer> threads = new LinkedHashMap<>();
            for (JsonObject c : all(s, "courses")) {
                if (!member(s, r.user, c)) continue;
                int subject = num(byId(s, "courseCategories", num(c, "categoryId")), "subjectId");
                int n = 0;
                for (JsonObject d : posts(s, id(c))) if (num(d, "parent") == 0) n++;
                threads.merge(subject, n, Integer::sum);
            }
            JsonArray out = new JsonArray();
            threads.forEach((subject, n) -> out.add(obj("subjectId", subject, "subjectName", str(byId(s, "subjects", subject), "name"), "discussionNo", n)));
            return json(out);
        });
        s.route("GET", "api/v1/DiscussionForum/GetAllDiscussionCommentsByParentId/{courseId}/{page}/{size}/{flag}", true, r -> {
            List<JsonObject> rows = posts(s, intOr(r.path.get("courseId"), 0));
            rows.sort(Comparator.comparingInt((JsonObject d) -> num(d, "thread")).thenComparingInt(d -> num(d, "sort")));
            rows = page(rows, intOr(r.path.get("page"), 1), intOr(r.path.get("size"), -1));
            // a forum with no thread yet: 404 NotFound, on which DiscussionActivity offers a trainer the new-thread form
            if (rows.isEmpty()) return error(404, "NotFound");
            JsonArray out = new JsonArray();
            for (JsonObject d : rows) out.add(postRow(s, d));
            return json(out);
        });
        s.route("GET", "api/v1/DiscussionForum/GetDiscussionForumByCourseId/{CourseID}", true, r -> {
            JsonObject c = Catalogue.course(s, intOr(r.path.get("CourseID"), 0));
            if (c == null) return error(400, "NotFound");
            JsonArray out = new JsonArray();
            for (JsonObject d : posts(s, id(c))) out.add(postRow(s, d));
            return json(obj("courseId", id(c), "courseTitle", str(c, "title"), "posts", out));
        });
        s.route("POST", "api/v1/DiscussionForum", true, r -> {
            List<Part> parts = multipart(r);
            if (parts == null) return error(400, "InvalidData");
            Map<String, String> f = new LinkedHashMap<>();
            Part file = null;
            for (Part p : parts) {
                if (p.filename != null) file = p;
                else f.put(p.name.toLowerCase(Locale.ROOT), p.text());
            }
            JsonObject c = Catalogue.course(s, intOr(f.get("courseid"), 0));
            if (c == null) return error(400, "NotFound");
            if (!member(s, r.user, c)) return error(413, "NotPermitted");
            if (file != null && (!allowed(kind(file)) || file.data.length > maxUpload(s))) return error(412, "FileRestriction");
            String textSent = f.getOrDefault("subjecttext", "").trim();
            if (textSent.isEmpty() && file == null) return error(400, "InvalidData");
            int parentId = intOr(f.get("id"), 0), threadId = intOr(f.get("postid"), 0);
            JsonObject parent = null;
            if (parentId != 0) {
                for (JsonObject d : posts(s, id(c))) if (id(d) == parentId) parent = d;
                if (parent == null || (threadId != 0 && threadId != num(parent, "thread"))) return error(400, "InvalidData");
            } else if (threadId != 0) {
                return error(400, "InvalidData");
            }
            int pid = nextId(s, "discussionPosts");
            int thread = parent == null ? pid : num(parent, "thread"), sort = 0;
            for (JsonObject d : posts(s, id(c))) if (num(d, "thread") == thread) sort = Math.max(sort, num(d, "sort"));
            String path = file == null ? "" : save(s, "forum" + pid, file);
            String type = file == null ? "" : (file.type != null ? file.type : f.getOrDefault("filetype", ""));
            store(s, "discussionPosts").add(obj("id", pid, "course", id(c), "thread", thread, "parent", parentId,
                    "level", parent == null ? 0 : num(parent, "level") + 1, "sort", parent == null ? 0 : sort + 1, "user", uid(r.user),
                    "text", textSent, "date", now().replace('T', ' '), "filePath", path, "fileType", type));
            return json(obj("CourseId", id(c), "Id", pid, "PostId", thread, "SubjectText", textSent));
        });
    }

    private static List<JsonObject> posts(LearningServer s, int course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : all(s, "discussionPosts")) if (num(d, "course") == course) out.add(d);
        return out;
    }

    private static JsonObject postRow(LearningServer s, JsonObject d) {
        return obj("id", id(d), "postThreadId", num(d, "thread"), "courseId", num(d, "course"), "postParentId", num(d, "parent"),
                "postLevel", num(d, "level"), "sortOrder", num(d, "sort"), "subjectText", str(d, "text"), "userId", num(d, "user"),
                "useName", str(s.user(num(d, "user")), "name"), "date", str(d, "date"),
                "filePath", str(d, "filePath").isEmpty() ? "NULL" : str(d, "filePath"), "fileType", str(d, "fileType"));
    }

    /** Enrolled in the course, or its trainer. */
    private static boolean member(LearningServer s, JsonObject user, JsonObject c) {
        return Catalogue.enrolment(s, uid(user), id(c)) != null || num(c, "trainer") == uid(user);
    }

    // ---- L: suggestions ----

    private static void suggestions(LearningServer s) {
        s.route("GET", "api/v1/MySuggestion/{page}/{pageSize}/{search}", true, r -> {
            String search = r.path.get("search");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject sg : all(s, "suggestions")) {
                String all = (str(sg, "brief") + " " + str(sg, "area") + " " + str(sg, "description") + " " + str(sg, "status")).toLowerCase(Locale.ROOT);
                if (num(sg, "user") == uid(r.user) && (none(search) || all.contains(search.toLowerCase(Locale.ROOT)))) mine.add(sg);
            }
            mine.sort(Comparator.comparing((JsonObject sg) -> str(sg, "date")).thenComparingInt(Catalogue::id).reversed());
            mine = page(mine, Math.max(1, intOr(r.path.get("page"), 1)), intOr(r.path.get("pageSize"), -1));
            if (mine.isEmpty()) return status(204);
            JsonArray out = new JsonArray();
            for (JsonObject sg : mine) {
                out.add(obj("id", id(sg), "date", str(sg, "date"), "suggestionBrief", str(sg, "brief"), "contextualAreaofBusiness", str(sg, "area"),
                        "detailedDescription", str(sg, "description"), "status", str(sg, "status"), "contentDescription", String.join(",", strings(sg, "files")),
                        "createdBy", num(sg, "user"), "createdDate", str(sg, "date"), "isDeleted", false));
            }
            return json(out);
        });
        s.route("POST", "api/v1/MySuggestion/PostFileUpload", true, r -> {
            LearningServer.Reply refused = suggest(s, r);
            return refused != null ? refused : json(str(last(s, "suggestions"), "reference"));
        });
        s.route("POST", "api/v1/MySuggestion", true, r -> {
            LearningServer.Reply refused = suggest(s, r);
            return refused != null ? refused : status(200);
        });
    }

    /** Stores a suggestion from a JSON or multipart body; returns an error reply, or null when stored. */
    private static LearningServer.Reply suggest(LearningServer s, LearningServer.Req r) throws Exception {
        Map<String, String> f = new LinkedHashMap<>();
        List<Part> files = new ArrayList<>();
        List<Part> parts = multipart(r);
        if (parts != null) {
            for (Part p : parts) {
                if (p.filename != null) files.add(p);
                else f.put(p.name.toLowerCase(Locale.ROOT), p.text().trim());
            }
        } else if (r.body.length > 0 && r.json().isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : r.json().getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) f.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().getAsString().trim());
            }
        }
        for (Part p : files) if (!allowed(kind(p)) || p.data.length > maxUpload(s)) return error(412, "FileRestriction");
        String brief = f.getOrDefault("suggestionbrief", ""), area = f.getOrDefault("contextualareaofbusiness", "");
        String description = f.getOrDefault("detaileddescription", "");
        if (description.isEmpty() || (brief.isEmpty() && area.isEmpty())) return error(400, "InvalidData");
        int id = nextId(s, "suggestions");
        JsonArray saved = new JsonArray();
        for (Part p : files) saved.add(save(s, "suggestion" + id, p));
        store(s, "suggestions").add(obj("id", id, "user", uid(r.user), "brief", brief, "area", area, "description", description,
                "status", "Submitted", "files", saved, "date", now(), "reference", "SUG-" + id));
        return null;
    }

    // ---- N: announcements and news ----

    private static void notices(LearningServer s) {
        s.route("GET", "api/v1/Announcements/GetAllAnnouncementsForEndUser/{pageIndex}/{pageSize}", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : all(s, "announcements")) {
                if (applies(r.user, a) && within(a, "fromDate", "toDate") && roleMatches(r.user, a)) rows.add(a);
            }
            rows.sort(Comparator.comparing((JsonObject a) -> str(a, "fromDate")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject a : page(rows, Math.max(1, intOr(r.path.get("pageIndex"), 1)), intOr(r.path.get("pageSize"), -1))) {
                out.add(obj("id", id(a), "announcement", str(a, "text"), "announcmentByRoleCode", str(a, "byRoleCode"),
                        "announcmentByRoleName", str(a, "byRoleName"), "fromDate", str(a, "fromDate"), "toDate", str(a, "toDate"),
                        "date", str(a, "fromDate"), "totalReadCount", num(a, "reads"), "createdDate", str(a, "fromDate"), "isDeleted", false,
                        "roleCode", str(r.user, "role")));
            }
            return json(out);
        });
        s.route("GET", "api/v1/NewsUpdates", true, r -> json(news(s, null)));
        s.route("GET", "api/v1/NewsUpdates/Search/{query}", true, r -> json(news(s, r.path.get("query"))));
    }

    private static boolean roleMatches(JsonObject user, JsonObject a) {
        return !a.has("roles") || strings(a, "roles").contains(str(user, "role"));
    }

    private static JsonArray news(LearningServer s, String query) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : all(s, "news")) {
            String all = (str(n, "headline") + " " + str(n, "subHead") + " " + str(n, "description") + " " + str(n, "source")).toLowerCase(Locale.ROOT);
            if (within(n, "publishDate", "validityDate") && (none(query) || all.contains(query.toLowerCase(Locale.ROOT)))) rows.add(n);
        }
        rows.sort(Comparator.comparing((JsonObject n) -> str(n, "publishDate")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject n : rows) {
            out.add(obj("id", id(n), "date", str(n, "publishDate"), "publishDate", str(n, "publishDate"), "validityDate", str(n, "validityDate"),
                    "headline", str(n, "headline"), "subHead", str(n, "subHead"), "imagePath", str(n, "image"), "videoPath", str(n, "video"),
                    "detailDescription", str(n, "description"), "source", str(n, "source"), "clicksCount", num(n, "clicks"),
                    "createdDate", str(n, "publishDate"), "isDeleted", false));
        }
        return out;
    }

    // ---- Q: documents, libraries, publications, articles, media ----

    private static void libraries(LearningServer s) {
        s.route("GET", "api/v1/PolicyDocument", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : all(s, "policyDocuments")) {
                if (applies(r.user, d)) out.add(obj("id", id(d), "policyDescription", str(d, "description"), "modifiedDate", str(d, "modifiedDate"),
                        "contentPath", str(d, "file")));
            }
            return json(out);
        });
        s.route("GET", "api/v1/CentralBookLibrary/GetAllCategory", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : all(s, "libraryCategories")) out.add(obj("id", id(c), "category", str(c, "category"), "isActive", true, "isDeleted", false));
            return json(out);
        });
        s.route("GET", "api/v1/CentralBookLibrary", true, r -> json(books(s, r.user, b -> true)));
        s.route("GET", "api/v1/CentralBookLibrary/GetBookByCategory/{category}", true, r -> {
            String cat = r.path.get("category");
            return json(books(s, r.user, b -> category(s, b).equalsIgnoreCase(cat) || String.valueOf(num(b, "categoryId")).equals(cat)));
        });
        s.route("GET", "api/v1/CentralBookLibrary/SearchBookByCategory/{searchBook}", true, r -> {
            String q = r.path.get("searchBook").trim().toLowerCase(Locale.ROOT);
            return json(books(s, r.user, b -> (str(b, "name") + " " + str(b, "author") + " " + category(s, b) + " " + str(b, "language") + " "
                    + String.join(" ", strings(b, "keywords"))).toLowerCase(Locale.ROOT).contains(q)));
        });
        s.route("GET", "api/v1/Publications", true, r -> json(publications(s, null)));
        s.route("GET", "api/v1/Publications/search/{search}", true, r -> json(publications(s, r.path.get("search"))));
        s.route("POST", "api/v1/Publications/GetSocialFile", true, r -> {
            String name = text(r.json().getAsJsonObject(), "socialfile");
            if (name == null || name.isEmpty()) return error(400, "InvalidData");
            name = name.substring(name.lastIndexOf('/') + 1);
            JsonObject u = upload(s, name);
            if (u != null) return new LearningServer.Reply(200, Base64.getDecoder().decode(str(u, "data")), str(u, "type"));
            Path p = Content.FILES.resolve(name).normalize();
            if (!p.startsWith(Content.FILES.normalize()) || !Files.isRegularFile(p)) return error(404, "NotFound");
            String type = URLConnection.guessContentTypeFromName(name);
            return new LearningServer.Reply(200, Files.readAllBytes(p), type == null ? "application/octet-stream" : type);
        });
        s.route("GET", "api/v1/InterestingArticles/ArticleCategoryGetAll", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : all(s, "articleCategories")) out.add(obj("id", id(c), "category", str(c, "category")));
            return json(out);
        });
        s.route("GET", "api/v1/InterestingArticles/ArticleCategoryById/{id}", true, r -> json(articles(s, r.user, intOr(r.path.get("id"), 0), null)));
        s.route("GET", "api/v1/InterestingArticles/ArticleSearch/{id}/{searchArticle}", true, r -> {
            JsonArray out = articles(s, r.user, intOr(r.path.get("id"), 0), r.path.get("searchArticle"));
            return out.size() == 0 ? status(204) : json(out);
        });
        s.route("GET", "api/v1/MediaLibrary/Album", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : all(s, "mediaAlbums")) if (applies(r.user, a)) out.add(obj("id", id(a), "albumName", str(a, "name"), "showToAll", !a.has("orgs")));
            return json(out);
        });
        s.route("GET", "api/v1/MediaLibrary/Album/{id}", true, r -> {
            JsonObject a = byId(s, "mediaAlbums", intOr(r.path.get("id"), 0));
            if (a == null || !applies(r.user, a)) return error(404, "NotFound");
            JsonArray out = new JsonArray();
            for (JsonObject m : all(s, "mediaItems")) {
                if (num(m, "albumId") != id(a)) continue;
                String file = str(m, "file");
                out.add(obj("id", id(m), "objectId", id(m), "albumId", id(a), "album", str(a, "name"), "objectTitle", str(m, "title"),
                        "filePath", file, "fileType", file.substring(file.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT),
                        "keywords", String.join(",", strings(m, "keywords")), "showToAll", !a.has("orgs"), "likesCount", num(m, "likes"),
                        "date", str(m, "date"), "createdDate", str(m, "date"), "isDeleted", false));
            }
            return json(out);
        });
    }

    private static String category(LearningServer s, JsonObject book) {
        return str(byId(s, "libraryCategories", num(book, "categoryId")), "category");
    }

    private static JsonArray books(LearningServer s, JsonObject user, java.util.function.Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonObject b : all(s, "libraryBooks")) {
            if (!applies(user, b) || !keep.test(b)) continue;
            out.add(obj("id", id(b), "bookId", id(b), "bookName", str(b, "name"), "author", str(b, "author"), "language", str(b, "language"),
                    "categoryId", num(b, "categoryId"), "category", category(s, b), "accessibleToAllUser", !b.has("orgs"),
                    "keywordForSearch", String.join(",", strings(b, "keywords")), "bookFile", str(b, "file"), "bookImage", str(b, "image"),
                    "isActive", true, "isDeleted", false));
        }
        return out;
    }

    private static JsonArray publications(LearningServer s, String query) {
        JsonArray out = new JsonArray();
        for (JsonObject p : all(s, "publications")) {
            String all = (str(p, "publication") + " " + str(p, "volume")).toLowerCase(Locale.ROOT);
            if (!none(query) && !all.contains(query.trim().toLowerCase(Locale.ROOT))) continue;
            out.add(obj("id", id(p), "date", str(p, "publishedDate"), "publication", str(p, "publication"), "volumeNumber", num(p, "volume"),
                    "publishedDate", str(p, "publishedDate"), "icon", str(p, "icon"), "file", str(p, "file"), "clicksCount", num(p, "clicks"),
                    "ratingCount", 0, "averageRating", 0, "isDeleted", false));
        }
        return out;
    }

    private static JsonArray articles(LearningServer s, JsonObject user, int category, String query) {
        JsonArray out = new JsonArray();
        JsonObject cat = byId(s, "articleCategories", category);
        for (JsonObject a : all(s, "articles")) {
            if (num(a, "categoryId") != category || !applies(user, a) || !within(a, "date", "validityDate")) continue;
            String all = (str(a, "article") + " " + str(a, "description")).toLowerCase(Locale.ROOT);
            if (query != null && !all.contains(query.trim().toLowerCase(Locale.ROOT))) continue;
            out.add(obj("id", id(a), "category", str(cat, "category"), "categoryId", category, "date", str(a, "date"), "article", str(a, "article"),
                    "articleDescription", str(a, "description"), "status", true, "showToAll", !a.has("orgs"), "validityDate", str(a, "validityDate")));
        }
        return out;
    }

    // ---- uploads and multipart ----

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name = "", filename, type;
        byte[] data = new byte[0];

        /** A text part's value; Retrofit sends String parts through Gson, i.e. JSON-quoted, so quotes are taken off. */
        String text() {
            String v = new String(data, StandardCharsets.UTF_8);
            if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                try {
                    return JsonParser.parseString(v).getAsString();
                } catch (RuntimeException e) {
                    return v.substring(1, v.length() - 1);
                }
            }
            return v;
        }
    }

    /** Parses a multipart/form-data body; null when the request is not multipart. */
    static List<Part> multipart(LearningServer.Req r) {
        String type = r.headers.getOrDefault("content-type", "");
        if (!type.toLowerCase(Locale.ROOT).startsWith("multipart/")) return null;
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return null;
        byte[] body = r.body, delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> out = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            int head = indexOf(body, blank, start);
            if (head >= 0 && head < next) {
                Part part = new Part();
                for (String line : new String(body, start, head - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String l = line.toLowerCase(Locale.ROOT);
                    if (l.startsWith("content-disposition:")) {
                        part.name = param(line, "name");
                        part.filename = param(line, "filename");
                    } else if (l.startsWith("content-type:")) {
                        part.type = line.substring(13).trim();
                    }
                }
                part.data = Arrays.copyOfRange(body, Math.min(head + 4, end), end);
                out.add(part);
            }
            pos = next;
        }
        return out;
    }

    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** "image", "video", "audio", "document" or "other", from the file name, else the part's type. */
    static String kind(Part p) {
        String n = p.filename == null ? "" : p.filename.toLowerCase(Locale.ROOT);
        String ext = n.contains(".") ? n.substring(n.lastIndexOf('.') + 1) : "";
        if (Arrays.asList("png", "jpg", "jpeg", "gif", "bmp", "webp").contains(ext)) return "image";
        if (Arrays.asList("mp4", "3gp", "mkv", "webm", "mov").contains(ext)) return "video";
        if (Arrays.asList("mp3", "wav", "m4a", "aac", "ogg").contains(ext)) return "audio";
        if (Arrays.asList("pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt").contains(ext)) return "document";
        if (!ext.isEmpty() || p.type == null) return "other";
        String t = p.type.toLowerCase(Locale.ROOT);
        if (t.startsWith("image/")) return "image";
        if (t.startsWith("video/")) return "video";
        if (t.startsWith("audio/")) return "audio";
        return t.equals("application/pdf") || t.startsWith("text/plain") ? "document" : "other";
    }

    private static boolean allowed(String kind) {
        return !kind.equals("other");
    }

    private static int maxUpload(LearningServer s) {
        return s.seed.has("uploadLimits") ? num(s.seed.getAsJsonObject("uploadLimits"), "maxBytes") : MAX_UPLOAD;
    }

    /** Keeps an uploaded file and answers its served path "/files/uploads/{prefix}_{name}". */
    private static String save(LearningServer s, String prefix, Part p) {
        String clean = p.filename == null ? "file" : p.filename.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String name = prefix + "_" + clean;
        String type = p.type != null ? p.type : URLConnection.guessContentTypeFromName(clean);
        store(s, "uploads").add(obj("name", name, "type", type == null ? "application/octet-stream" : type, "size", p.data.length,
                "data", Base64.getEncoder().encodeToString(p.data)));
        return "/files/uploads/" + name;
    }

    private static JsonObject upload(LearningServer s, String name) {
        for (JsonObject u : all(s, "uploads")) if (str(u, "name").equals(name)) return u;
        return null;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : LearningServer.array(o, key)) out.add(e.getAsString());
        return out;
    }

    private static JsonObject last(LearningServer s, String key) {
        List<JsonObject> rows = all(s, key);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }
}
