// Part of the learning server's stand-in (see LearningServer).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

/**
 * Process evaluation and the product catalogue, including the four product calls the app
 * sends to the second host of profab.ServiceUrls, served here under the same paths. Transaction
 * ids are issued into "evaluationTransactions"; submitted evaluations are kept in "evaluationResults".
 */
public final class Audits {

    private Audits() {
    }

    static void register(LearningServer s) {
        // ---- process evaluation ----
        s.route("GET", "api/v1/user/Configuration/location", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject st : all(s, "evaluationStores")) out.add(obj("locationId", num(st, "locationId"), "name", str(st, "name")));
            return json(out);
        });
        s.route("GET", "api/v1/c/ProcessEvaluation/GetProcessManagement", true, r -> {
            JsonObject h = evaluation(s).getAsJsonObject("header");
            return json(List.of(obj("id", id(h), "title", str(h, "title"), "objective", str(h, "objective"), "createdBy", str(h, "createdBy"))));
        });
        s.route("GET", "api/v1/c/ProcessEvaluation/GetQuestionForEvaluation", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : objects(evaluation(s), "questions")) {
                JsonArray opts = new JsonArray();
                for (JsonObject o : objects(q, "options")) {
                    opts.add(obj("processQuestionOptionID", id(o), "optionText", str(o, "text"), "isAnswer", bool(o, "answer"),
                            "devidedMarks", real(o, "marks")));
                }
                out.add(obj("id", id(q), "questionText", str(q, "questionText"), "category", str(q, "category"), "section", str(q, "section"),
                        "marks", num(q, "marks"), "optionType", str(q, "optionType"), "allowNA", bool(q, "allowNA"), "evalOptionList", opts));
            }
            return json(out);
        });
        s.route("POST", "api/v1/c/ProcessEvaluation/GetTransactionID", true, r -> {
            JsonObject st = null;
            for (JsonObject o : all(s, "evaluationStores")) if (str(o, "name").equalsIgnoreCase(String.valueOf(r.field("Region")).trim())) st = o;
            String date = r.field("DateforEvaluation");
            if (st == null || date == null || date.isBlank()) return error(400, "InvalidData");
            JsonArray issued = store(s, "evaluationTransactions");
            String tx = String.format("PE%s-%d-%04d", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), num(st, "locationId"), issued.size() + 1);
            issued.add(obj("id", tx, "user", uid(r.user), "store", num(st, "locationId"), "evaluationDate", date.trim(), "used", false, "date", now()));
            return json(tx);
        });
        s.route("POST", "api/v1/c/ProcessEvaluation/PostProcessResult", true, r -> submit(s, r));

        // ---- product catalogue ----
        s.route("GET", "api/v1/g/Product/GetCategory", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : all(s, "productCategories")) out.add(obj("productCategoryId", id(c), "productCategoryName", str(c, "name")));
            return json(out);
        });
        s.route("GET", "api/v1/g/Product/GetImageByProductId/{productID}", true, r -> {
            JsonObject p = product(s, r.path.get("productID"));
            if (p == null) return error(404, "NotFound");
            JsonArray out = new JsonArray();
            for (JsonElement e : LearningServer.array(p, "images")) out.add(obj("productId", id(p), "imagePath", "/files/" + e.getAsString()));
            return json(out);
        });
        s.route("GET", "api/v1/g/Product/GetFeatureByProductId/{productID}", true, r -> parts(s, r.path.get("productID"), "features", "feature"));
        s.route("GET", "api/v1/g/Product/GetBenefitByProductId/{productID}", true, r -> parts(s, r.path.get("productID"), "benefits", "benefit"));
        s.route("GET", "api/v1/g/Product/GetAdvantageByProductId/{productID}", true, r -> parts(s, r.path.get("productID"), "advantages", "advantage"));
        s.route("GET", "api/v1/g/Product", true, r -> json(products(s, 0)));
        s.route("GET", "api/v1/g/Product/{categoryId}", true, r -> {
            int category = intOr(r.path.get("categoryId"), -1);
            return category < 0 ? error(404, "NotFound") : json(products(s, category));
        });

        // ---- profab.ServiceUrls (second host, no auth): {"ProductID":"<id>"} -> {"Table":[…]} ----
        s.route("POST", "api/Home/GetProductAdvantages", false, r -> table(s, r, "advantages", "Advantages"));
        s.route("POST", "api/Home/GetProductFeature", false, r -> table(s, r, "features", "Features"));
        s.route("POST", "api/Home/GetProductBenefits", false, r -> table(s, r, "benefits", "Benefits"));
        s.route("POST", "api/Home/GetProductContentWithFilePath", false, r -> {
            String id = productId(r);
            if (id == null) return error(400, "InvalidData");
            JsonArray rows = new JsonArray();
            for (JsonObject c : objects(product(s, id), "contents")) rows.add(obj("Contents", str(c, "text"), "FilePath", "/files/" + str(c, "file")));
            return json(obj("Table", rows));
        });
    }

    // ---- test hooks ----

    /** The process evaluations a user submitted, as stored. */
    public static List<JsonObject> results(LearningServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : all(s, "evaluationResults")) if (num(e, "user") == uid(s.userById(userId))) out.add(e);
        return out;
    }

    // ---- process evaluation ----

    private static JsonObject evaluation(LearningServer s) {
        return s.seed.getAsJsonObject("processEvaluation");
    }

    /**
     * Stores an evaluation under a transaction id issued to the user and not used before (else 400
     * InvalidData / duplicate). Each answer must name a question of the evaluation and, for a selection, one of
     * its options; the server also scores the answers itself (marks of the chosen options outside "Extreme
     * Violation", and the number of extreme violations: a chosen option that is not the expected answer).
     */
    private static LearningServer.Reply submit(LearningServer s, LearningServer.Req r) {
        JsonElement body = r.json();
        if (!body.isJsonObject()) return error(400, "InvalidData");
        JsonObject b = body.getAsJsonObject();
        String tx = r.field("transactionId");
        JsonObject issued = null;
        for (JsonObject t : all(s, "evaluationTransactions")) if (str(t, "id").equals(tx) && num(t, "user") == uid(r.user)) issued = t;
        if (issued == null) return error(400, "InvalidData");
        if (bool(issued, "used")) return error(400, "duplicate");
        Map<Integer, JsonObject> questions = new HashMap<>();
        for (JsonObject q : objects(evaluation(s), "questions")) questions.put(id(q), q);
        JsonElement answers = People.field(b, "aPIPostQuestionDetails");
        if (answers == null || !answers.isJsonArray()) return error(400, "InvalidData");
        float marks = 0;
        int violations = 0;
        JsonArray stored = new JsonArray();
        for (JsonObject a : objects(answers.getAsJsonArray())) {
            JsonObject q = questions.get(num(a, "referenceQuestionID"));
            if (q == null) return error(400, "InvalidData");
            JsonElement chosen = People.field(a, "optionAnswerId");
            List<Integer> ids = new ArrayList<>();
            if (chosen != null && chosen.isJsonArray()) for (JsonElement e : chosen.getAsJsonArray()) ids.add(e.getAsInt());
            for (int oid : ids) {
                JsonObject o = null;
                for (JsonObject opt : objects(q, "options")) if (id(opt) == oid) o = opt;
                if (o == null) return error(400, "InvalidData");
                if ("Extreme Violation".equalsIgnoreCase(str(q, "section"))) violations += bool(o, "answer") ? 0 : 1;
                else marks += real(o, "marks");
            }
            JsonElement text = People.field(a, "SelectedAnswer"), improvement = People.field(a, "improvementAnswer");
            stored.add(obj("question", id(q), "options", ids, "answer", text == null || text.isJsonNull() ? "" : text.getAsString(),
                    "improvement", improvement == null || improvement.isJsonNull() ? "" : improvement.getAsString()));
        }
        issued.addProperty("used", true);
        JsonObject result = obj("id", store(s, "evaluationResults").size() + 1, "user", uid(r.user), "transactionId", tx,
                "store", num(issued, "store"), "branchId", intOr(r.field("branchId"), 0), "auditType", String.valueOf(r.field("auditType")),
                "supervisor", String.valueOf(r.field("supervisorId")), "evaluationDate", String.valueOf(r.field("EvaluationDate")),
                "totalMarks", intOr(r.field("totalMarks"), 0), "obtainedMarks", real(b, "obtainedMarks"), "obtainedPercentage", real(b, "obtainedPercentage"),
                "starRating", intOr(r.field("starRating"), 0), "countOfExtremeViolation", intOr(r.field("countOfExtremeViolation"), 0),
                "scoredMarks", marks, "scoredViolations", violations, "answers", stored, "date", now());
        store(s, "evaluationResults").add(result);
        return json(obj("id", id(result), "transactionId", tx, "status", "Submitted"));
    }

    // ---- products ----

    private static JsonObject product(LearningServer s, String id) {
        return byId(s, "products", intOr(id, -1));
    }

    private static JsonArray products(LearningServer s, int category) {
        JsonArray out = new JsonArray();
        for (JsonObject p : all(s, "products")) {
            if (category != 0 && num(p, "categoryId") != category) continue;
            out.add(obj("productId", id(p), "productName", str(p, "name"), "productDescription", str(p, "description"),
                    "productCategoryId", num(p, "categoryId"), "thumbnail", "/files/" + str(p, "thumbnail")));
        }
        return out;
    }

    /** Features, benefits or advantages of a product as ModelProductFeature / ModelProductBenifits / ModelProductAdvantage. */
    private static LearningServer.Reply parts(LearningServer s, String productId, String key, String prefix) {
        JsonObject p = product(s, productId);
        if (p == null) return error(404, "NotFound");
        JsonArray out = new JsonArray();
        for (JsonObject f : objects(p, key)) {
            out.add(obj(prefix + "Id", id(f), prefix + "Name", str(f, "name"), prefix + "Description", str(f, "description"), "productId", id(p)));
        }
        return json(out);
    }

    /** The ProductID of a JSON body (sent as a string), or null for a body without one or not JSON. */
    private static String productId(LearningServer.Req r) {
        try {
            return r.field("ProductID");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LearningServer.Reply table(LearningServer s, LearningServer.Req r, String key, String column) {
        String id = productId(r);
        if (id == null) return error(400, "InvalidData");
        JsonArray rows = new JsonArray();
        for (JsonObject f : objects(product(s, id), key)) {
            rows.add(obj(column, str(f, "name") + ": " + str(f, "description")));
        }
        return json(obj("Table", rows));
    }
}
