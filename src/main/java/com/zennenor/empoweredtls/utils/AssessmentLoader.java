/*
 * Saves a course, a progress marker and one module to the local assessment store, then pulls that
 * unit's assessment from the server through three chained asynchronous calls. saveCourseAndModule
 * is the only entry point. It does its store writes first and then calls fetchAssessmentConfigId.
 * That callback calls fetchAssessmentHeader, whose callback calls fetchAssessmentQuestions, so
 * each request starts only after the one before it has succeeded. Every request uses the same auth
 * token, course and unit ids, and the forceRefresh and useCache flags kept in fields. A failure
 * shows a short toast, is logged, or ends the chain silently.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.widget.Toast;

import app.lxp.db.AssessmentRepository;

import app.model.AssessmentCompletion;
import app.model.AssessmentQuestion;
import app.model.Progress;

import com.zennenor.empoweredtls.model.ModelAssessmentHeader;
import com.zennenor.empoweredtls.model.ModelAssessmentQuestions;
import com.zennenor.empoweredtls.model.ModelModuleSequence;
import com.zennenor.empoweredtls.model.ModelSessionInfo;
import com.zennenor.empoweredtls.service.APIInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssessmentLoader {
    /**
     * courseId must be a numeric string by the time saveCourseAndModule runs, because it is parsed
     * with Long.parseLong before the first store write. A non-numeric value throws
     * NumberFormatException and nothing is written.
     */
    private String courseId, unitId;
    private Context context;
    AssessmentRepository store;
    APIInterface apiService;
    String authToken="";
    /**
     * Holds the constructor's logType, which is passed to the store with the header and module
     * records.
     */
    private String sourceKey;

    /**
     * These defaults go unchanged to every request in the chain: no forced refresh, cache allowed.
     */
    private boolean forceRefresh = false, useCache = true;


    public AssessmentLoader(Context context, String courseId, String unitId, APIInterface apiService, String authToken,String logType) {
        this.context = context;
        this.courseId = courseId;
        this.unitId = unitId;
        this.apiService = apiService;
        this.authToken = authToken;
        this.store = new AssessmentRepository(context);
        this.sourceKey = logType;
    }
    private void fetchAssessmentConfigId() {

        // The response body is expected to be the config id as decimal text. A null or non-numeric
        // body makes parseInt throw; the catch only logs it, so the chain ends with no toast.
        apiService.getAssessmentConfigID(authToken, courseId, unitId, forceRefresh, useCache).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    int configId = Integer.parseInt(response.body());
                    // A config id of 0 counts as no assessment: a body of "0" shows the failure
                    // toast, while "42" continues with configID "42" and reset false.
                    if (configId != 0) {
                        fetchAssessmentHeader(courseId, unitId, String.valueOf(configId), forceRefresh, useCache, false);
                    } else {
                        Toast.makeText(context, "fail to download the test", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, "fail to download the test", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The forceRefresh and useCache parameters shadow the fields of the same name. configID is not
     * sent with this request; it is only carried through to fetchAssessmentQuestions.
     */
    private void fetchAssessmentHeader(String courseID, String unitID, String configID, boolean forceRefresh, boolean useCache, boolean reset) {

        apiService.getAssessmentHeader(authToken, courseID, unitID, forceRefresh, useCache, reset).enqueue(new Callback<ModelAssessmentHeader>() {

            @Override
            public void onResponse(Call<ModelAssessmentHeader> call, Response<ModelAssessmentHeader> response) {

                try {
                    // The header is stored before the questions are requested, so questions are
                    // never fetched for a unit whose header came back empty.
                    if (response.body() != null) {
                        store.insertAssessmentHeader(response.body(), courseID, unitID, sourceKey);
                        fetchAssessmentQuestions(courseID, unitID, configID, forceRefresh, useCache, reset);

                    } else {
                        // Retrofit gives a null body for 204 No Content and for non-2xx statuses.
                        // 204 gets its own message; any other status, such as 401 or 500, gets the
                        // generic one.
                        if (response.code() == 204) {
                            Toast.makeText(context, "Unable to fetch information...!!!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelAssessmentHeader> call, Throwable t) {
                // A network failure here is only logged and the questions are never requested.
                DebugLog.logVerbose("Error", "e");
            }
        });
    }

    private void fetchAssessmentQuestions(String courseID, String unitID, String configID, boolean refresh, boolean cache, boolean reset) {

        apiService.getAssessmentQuestions(authToken, courseID, unitID, configID, refresh, cache, reset).enqueue(new Callback<List<ModelAssessmentQuestions>>() {

            @Override
            public void onResponse(Call<List<ModelAssessmentQuestions>> call, Response<List<ModelAssessmentQuestions>> response) {
                try {
                    // A null body leaves the stored questions as they were.
                    if (response.body() != null) {
                        List<ModelAssessmentQuestions> items = response.body();
                        // Questions are numbered from 1 in server order: index starts at 0 and is
                        // post-incremented, so three items get 1, 2 and 3.
                        int index = 0;
                        for (ModelAssessmentQuestions item : items) {
                            item.setQuestionIndex(1 + index++);
                        }

                        store.updateQuestions(items, courseID, unitID, configID);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // A failure is ignored, so earlier stored data stays as it was.
            @Override
            public void onFailure(Call<List<ModelAssessmentQuestions>> call, Throwable t) {
            }
        });

    }

    public void saveCourseAndModule(ModelSessionInfo sessionInfo, ModelModuleSequence module){
        // Session fields are copied one to one into the AssessmentCompletion setters named here,
        // for example course title into assessmentId and unit name into sectionId. FileDownloader
        // builds the same record in the same way.
        AssessmentCompletion answer = new AssessmentCompletion();
        answer.setSerialNo(sessionInfo.getCourseId());
        answer.setAnsweredOptionId(sessionInfo.getCourseCode());
        answer.setAssessmentId(sessionInfo.getCourseTitle());
        answer.setQuestionId(sessionInfo.getLanguage());
        answer.setOptionId(sessionInfo.getCourseType());
        answer.setSelectedAnswer(sessionInfo.getDescription());
        answer.setReferenceQuestionId(sessionInfo.getThumbnailPath());
        answer.setCourseId(sessionInfo.getSubjectName());
        answer.setModuleId(sessionInfo.getCategoryName());
        answer.setSectionId(sessionInfo.getUnitName());

        // The upsert is keyed by this loader's own courseId parsed as a long, not by sessionInfo's
        // course id.
        if (store.hasAssessmentRecord(Long.parseLong(courseId))) {
            store.updateAssessmentRecord(answer);
        } else {
            store.insertAssessmentRecord(answer);
        }

        // Progress marker holding the course id, plus the user role and token taken from
        // AppSession. It is inserted only when hasSubject finds none and is never updated here.
        Progress status = new Progress();
        status.setCount(sessionInfo.getCourseId()); // course id
        status.setTitle(AppSession.userRole);
        status.setStatus(AppSession.authToken);
        if (!store.hasSubject(status)) {
            store.insertSubject(status);
        }

        // Unlike FileDownloader's module record, this one has assessment id 0, weight 0 and the
        // literal text "NULL" as description instead of a local file path.
        AssessmentQuestion question = new AssessmentQuestion();
        question.setModuleId(module.getModuleId());
        question.setCourseId(sessionInfo.getCourseId()); // coId
        question.setAssessmentId(0);
        question.setQuestionId(module.getModuleName());
        question.setQuestionText(module.getDescription());
        question.setQuestionType(module.getModuleType());
        // The zip path wins when it is non-empty; an empty zip path falls back to getPath().
        question.setOptionType((module.getZipPath().length() > 0) ? module.getZipPath() : module.getPath());
        question.setWeight(0);
        question.setDescription("NULL");
        // Upsert keyed by module id; both branches tag the row with sourceKey.
        if (store.hasModuleRecord(question.getModuleId())) {
            store.updateModuleRecord(question,sourceKey);
        } else {
            store.insertModuleRecord(question,sourceKey);
        }
        // The network chain starts only after all local writes, so its results always arrive after
        // the course and module rows exist.
        fetchAssessmentConfigId();
    }

}
