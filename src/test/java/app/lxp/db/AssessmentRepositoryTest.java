/*
 * Runs the offline store against the Robolectric application's SQLite database. storeDownload
 * writes a course row once, a module row per download and one subject assignment for the session
 * user and org; the browse test then reads them back through OfflineDatabase by subject, paper,
 * unit and session. Other tests cover module deletion, SCORM values that leave the sync list once
 * marked sent, and offline assessment attempts moving from stored to synced to submitted. setUp
 * sets the session fields that storeDownload copies into the assignment rows, so every query here
 * filters by USER and ORG.
 */
package app.lxp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.offline.storage.database.OfflineDatabase;
import app.core.offline.storage.model.OfflineSession;
import app.model.AssessmentCompletion;
import app.model.AssessmentOption;
import app.model.AssessmentQuestion;
import app.model.Progress;

import com.zennenor.empoweredtls.model.ModelAssessmentHeader;
import com.zennenor.empoweredtls.model.ModelAssessmentQuestions;
import com.zennenor.empoweredtls.model.ModelOptions;
import com.zennenor.empoweredtls.model.ModelSubjectSubcategory;
import com.zennenor.empoweredtls.model.ModelSubmitAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAssessmentOptions;
import com.zennenor.empoweredtls.utils.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The offline store on a real SQLite database: downloaded courses browsed subject, paper, unit,
 * session; module rows of a course; SCORM values synced later; offline assessment attempts.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentRepositoryTest {

    private static final String USER = "encUser==";
    private static final String ORG = "uni01";

    private AssessmentRepository store;

    @Before
    public void setUp() {
        // storeDownload copies these two fields into each subject assignment, so they decide which
        // user and org own the downloads.
        AppSession.userRole = USER;
        AppSession.authToken = ORG;
        store = new AssessmentRepository(RuntimeEnvironment.getApplication());
    }

    /** Stores a downloaded module the way FileDownloader.onPostExecute does. */
    private void storeDownload(int courseId, int moduleId, String moduleType, String subject, String paper, String unit) {
        // The course row reuses assessment fields: serial number is the course id, answered option
        // id the code, assessment id the session name, and course, module and section ids hold
        // subject, paper and unit.
        AssessmentCompletion course = new AssessmentCompletion();
        course.setSerialNo(courseId);
        course.setAnsweredOptionId("CODE" + courseId);
        course.setAssessmentId("Session " + courseId);
        course.setCourseId(subject);
        course.setModuleId(paper);
        course.setSectionId(unit);
        // A second module of the same course updates the existing course row instead of adding
        // one, so course 7 stays a single session.
        if (store.hasAssessmentRecord(course.getSerialNo())) {
            store.updateAssessmentRecord(course);
        } else {
            store.insertAssessmentRecord(course);
        }
        // Module row: question id holds the module name, question type the module type, option
        // type the path value and description the file path, for example "/files/Document/70.pdf".
        AssessmentQuestion module = new AssessmentQuestion();
        module.setModuleId(moduleId);
        module.setCourseId(courseId);
        module.setQuestionId("Module " + moduleId);
        module.setQuestionType(moduleType);
        module.setOptionType("encPath" + moduleId);
        module.setDescription("/files/Document/" + moduleId + ".pdf");
        store.insertModuleRecord(module, "stateLevel");
        // The assignment stores the course id as count, the user as title and the org as status;
        // the hasSubject guard keeps one assignment per course even when several modules download.
        Progress assignment = new Progress();
        assignment.setCount(courseId);
        assignment.setTitle(AppSession.userRole);
        assignment.setStatus(AppSession.authToken);
        if (!store.hasSubject(assignment)) {
            store.insertSubject(assignment);
        }
    }

    /**
     * Names are sorted so the assertions do not depend on the order rows come back in.
     */
    private static List<String> names(List<ModelSubjectSubcategory> items) {
        List<String> names = new ArrayList<>();
        for (ModelSubjectSubcategory item : items) names.add(item.getName());
        Collections.sort(names);
        return names;
    }

    @Test
    public void downloadedSessionsAreBrowsedBySubjectPaperUnitForTheirUserOnly() {
        storeDownload(7, 70, "Document", "Maths", "Paper I", "Unit 1");
        storeDownload(7, 71, "SCORM", "Maths", "Paper I", "Unit 1");
        storeDownload(8, 80, "Document", "Maths", "Paper II", "Unit 3");
        OfflineDatabase offline = new OfflineDatabase(RuntimeEnvironment.getApplication());

        // All three downloads share the subject "Maths", so the subject list has one entry.
        assertEquals(1, store.getMasterSubjects(USER, ORG).size());
        assertEquals(Arrays.asList("Paper I", "Paper II"), names(offline.getPapers(USER, ORG, "Maths")));
        assertEquals(Collections.singletonList("Unit 1"), names(offline.getUnits(USER, ORG, "Maths", "Paper I")));
        List<OfflineSession> sessions = offline.getSessions(USER, ORG, "Maths", "Paper I", "Unit 1");
        // Course 7 has two modules but one course row, so Unit 1 lists a single session.
        assertEquals(1, sessions.size());
        assertEquals(7, sessions.get(0).getCourseId());
        assertEquals("Session 7", sessions.get(0).getName());

        // Another user, or the same user under org "uni02", sees nothing.
        assertTrue(store.getMasterSubjects("otherUser", ORG).isEmpty());
        assertTrue(offline.getPapers(USER, "uni02", "Maths").isEmpty());
    }

    @Test
    public void courseModulesKeepTypeAndNameAndTheLastDeletedModuleTakesTheCourse() {
        storeDownload(7, 70, "Document", "Maths", "Paper I", "Unit 1");
        storeDownload(7, 71, "SCORM", "Maths", "Paper I", "Unit 1");

        List<AssessmentQuestion> modules = store.getModuleRecords(7);
        assertEquals(2, modules.size());
        // The order of the two module rows is not assumed, so the SCORM one is picked by id.
        AssessmentQuestion scorm = modules.get(0).getModuleId() == 71 ? modules.get(0) : modules.get(1);
        assertEquals("SCORM", scorm.getQuestionType());
        assertEquals("Module 71", scorm.getQuestionId());
        assertEquals("encPath71", scorm.getOptionType());
        // getValueById returns the level string passed to insertModuleRecord for that module.
        assertEquals("stateLevel", store.getValueById(71));

        // Deleting module 70 keeps course 7 because module 71 remains; deleting 71, the last
        // module, removes the course row as well.
        store.deleteModuleRecord(7, 70, 0);
        assertFalse(store.hasModuleRecord(70));
        assertTrue(store.hasAssessmentRecord(7));
        store.deleteModuleRecord(7, 71, 0);
        assertFalse(store.hasAssessmentRecord(7));
        assertTrue(store.getModuleRecords(7).isEmpty());
    }

    @Test
    public void scormValuesAreUpdatedInPlaceAndLeaveTheSyncListOnceSent() {
        // as CoursePlayerActivity stores a SCORM variable: (user, org, course, module, name, value, sent, time)
        store.insertAnswerRecord(new AssessmentOption(USER, ORG, 7, 70, "cmi.location", "page-1", 0, "t1"));
        AssessmentOption later = new AssessmentOption(USER, ORG, 7, 70, "cmi.location", "page-2", 0, "t2");
        // The stored row is found although its value differs, so the match ignores the value and
        // the later call updates in place.
        assertTrue(store.hasAnswerRecord(later));
        store.updateAnswerRecord(later);

        assertEquals("page-2", store.getAnswerText(USER, ORG, 7, 70, "cmi.location"));
        // getAnswerIds lists modules that still have unsent records; here only module 70.
        assertEquals(Collections.singletonList(70), store.getAnswerIds(USER, ORG));
        List<AssessmentOption> pending = store.getAnswerRecords(USER, ORG, 70);
        // The update replaced the value, leaving one row that holds "page-2" in its option type.
        assertEquals(1, pending.size());
        assertEquals("page-2", pending.get(0).getOptionType());

        // after the upload, the records read back are marked sent (CoursePlayerActivity.syncBookmarks)
        for (AssessmentOption record : pending) {
            // Marks is the sent flag, the seventh constructor argument, which was 0 on both
            // writes.
            record.setMarks(1);
            store.updateAnswerRecord(record);
        }
        // With every record sent, module 70 leaves the id list, the offline module list and its
        // pending records.
        assertTrue(store.getAnswerIds(USER, ORG).isEmpty());
        assertTrue(store.getOfflineModules(USER, ORG).isEmpty());
        assertTrue(store.getAnswerRecords(USER, ORG, 70).isEmpty());
    }

    @Test
    public void offlineAttemptIsStoredAnsweredAndMarkedForUpload() {
        ModelAssessmentHeader header = new ModelAssessmentHeader();
        // The header is stored under course "7", module "70" and level "stateLevel", with
        // configuration 55.
        header.setConfigurationId(55);
        header.setCourseTitle("Session 7");
        header.setModuleTitle("Quiz");
        header.setNoOfQuestion(1);
        store.insertAssessmentHeader(header, "7", "70", "stateLevel");
        assertTrue(store.hasAssessmentHeader("7", "70", "stateLevel"));
        // The level is part of the key: the same course and module under "teacher" is not found.
        assertFalse(store.hasAssessmentHeader("7", "70", "teacher"));
        // getConfigurationId looks up by course and module only and returns 55.
        assertEquals(55, store.getConfigurationId("7", "70"));

        ModelOptions right = new ModelOptions();
        right.setAssessmentOptionID(9001);
        right.setOptionText("4");
        ModelOptions wrong = new ModelOptions();
        wrong.setAssessmentOptionID(9002);
        wrong.setOptionText("5");
        ModelAssessmentQuestions question = new ModelAssessmentQuestions();
        question.setId(501);
        question.setQuestionText("2 + 2?");
        question.setContentType("Text");
        question.setOptionType("Single");
        question.setOptionsList(Arrays.asList(right, wrong));
        // Questions are stored with their options under course, module and configuration, all
        // passed as strings.
        store.updateQuestions(Collections.singletonList(question), "7", "70", "55");
        List<ModelAssessmentQuestions> questions = store.getQuestions("7", "70", "55");
        assertEquals(1, questions.size());
        assertEquals(501, questions.get(0).getId());
        assertEquals(2, questions.get(0).getOptionsList().size());

        ModelSubmitAssessmentOptions answer = new ModelSubmitAssessmentOptions();
        answer.setReferenceQuestionID(501);
        answer.setOptionType("Single");
        // A single-choice answer carries an empty selected text and the chosen option id, 9001.
        answer.setSelectedAnswer("");
        answer.setOptionAnswerId(Collections.singletonList(9001));
        ModelSubmitAssessment attempt = new ModelSubmitAssessment();
        attempt.setAssessmentSheetConfigID(55);
        attempt.setCourseID(7);
        attempt.setModuleID(70);
        attempt.setaPIPostQuestionDetails(Collections.singletonList(answer));
        // insertSubmitAssessment returns the new row id, positive on success.
        assertTrue(store.insertSubmitAssessment(attempt) > 0);

        // A new attempt reads "NO" until markSynced runs.
        assertEquals("NO", store.getSubmitStatus("7", "70", "55"));
        List<ModelSubmitAssessment> completed = store.getCompletedAssessments("7", "70", "55");
        assertEquals(1, completed.size());
        List<ModelSubmitAssessmentOptions> stored = completed.get(0).getaPIPostQuestionDetails();
        assertEquals(Collections.singletonList(9001), stored.get(0).getOptionAnswerId());

        // markSynced takes configuration, course and module, in a different order from
        // getSubmitStatus, which takes course, module and configuration.
        store.markSynced("55", "7", "70");
        assertEquals("YES", store.getSubmitStatus("7", "70", "55"));
        // After syncing, getOfflineData for the user returns the one attempt.
        assertEquals(1, store.getOfflineData(USER).size());
        // markSubmitted takes the attempt out of the completed list for this course, module and
        // configuration.
        store.markSubmitted("55", "7", "70");
        assertTrue(store.getCompletedAssessments("7", "70", "55").isEmpty());
    }

    /** A downloaded header with negative marking and SME evaluation on, review off, reads back with those flags. */
    @Test
    public void downloadedHeaderKeepsItsMarkingAndSmeFlags() {
        // Review by SME is false while the other two flags are true, so a read-back that mixed up
        // the flags would fail.
        ModelAssessmentHeader header = new ModelAssessmentHeader();
        header.setConfigurationId(56);
        header.setNegativeMarking(true);
        header.setEvaluationBySME(true);
        header.setReviewedBySME(false);
        store.insertAssessmentHeader(header, "7", "71", "stateLevel");

        ModelAssessmentHeader stored = store.getAssessmentHeader("7", "71", "stateLevel");
        assertEquals(56, stored.getConfigurationId());
        assertTrue("negative marking", stored.isNegativeMarking());
        assertTrue("evaluation by SME", stored.isEvaluationBySME());
        assertFalse("reviewed by SME", stored.isReviewedBySME());
    }
}
