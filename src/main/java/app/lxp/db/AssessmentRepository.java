/*
 * Keeps an offline learning app's data in a local SQLite database reached through LxpDbHelper. The
 * data covers course, module and section rows, course-to-user links, stored answer values, subject
 * rows, assessment headers, questions with their options, and pending assessment completion rows.
 * Most public methods open a handle from the helper, run one query or write, and close the handle
 * in finally, so no connection stays open between calls. Many queries and inserts use the static
 * AppSession.userRole and AppSession.authToken, so those must be set first. Submitted answers go
 * in with isSync "NO", are rebuilt per question by getCompletedAssessments, and are moved on by
 * markSubmitted, which sets them to "YES" and marks the header "SENT".
 */
package app.lxp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.AssessmentCompletion;
import app.model.AssessmentOption;
import app.model.AssessmentQuestion;
import app.model.Progress;
import app.model.Setting;
import app.schema.TableNames;

import com.zennenor.empoweredtls.model.ModelAssessmentHeader;
import com.zennenor.empoweredtls.model.ModelAssessmentQuestions;
import com.zennenor.empoweredtls.model.ModelMasterSubjects;
import com.zennenor.empoweredtls.model.ModelOfflineData;
import com.zennenor.empoweredtls.model.ModelOptions;
import com.zennenor.empoweredtls.model.ModelSessionInfo;
import com.zennenor.empoweredtls.model.ModelSubjectSubcategory;
import com.zennenor.empoweredtls.model.ModelSubmitAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAssessmentOptions;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class AssessmentRepository {

    /**
     * Every database handle in this class comes from this helper, through the two private getters
     * at the end of the class.
     */
    private LxpDbHelper helper;

    public AssessmentRepository(Context context) {
        // No database is opened here; each method asks the helper for a handle when it runs.
        this.helper = new LxpDbHelper(context);
    }

    /**
     * Returns the configurationId of the first assessmentDetails row for the course and module, or
     * 0 when no row matches or the query fails. A caller cannot tell those two cases apart.
     */
    public int getConfigurationId(String courseId, String moduleId) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        int configurationId = 0;
        try {
            database = getReadableDatabase();
            cursor = database.rawQuery(
                    "SELECT " + TableNames.AssessmentDetailsColumns.configurationId + " FROM "
                            + TableNames.assessmentDetails + " WHERE "
                            + TableNames.AssessmentDetailsColumns.courseId + " = ?"
                            + " AND " + TableNames.AssessmentDetailsColumns.moduleId + " = ? ",
                    new String[]{String.valueOf(courseId), String.valueOf(moduleId)});
            // Only the first matching row counts. If several headers share the course and module
            // (for example at different levels), the one SQLite returns first wins.
            if (cursor.moveToFirst()) {
                configurationId = cursor.getInt(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.configurationId));
            }
        } catch (Exception e) {
            // Any failure reports the same 0 as an empty result.
            configurationId = 0;
        } finally {
            cursor.close();
            // The handle is closed only when it is still open.
            if (database.isOpen()) {
                database.close();
            }
        }
        return configurationId;
    }

    /**
     * Writes one pending row per selected option, so a question with three ticked options gives
     * three rows and a question with an empty answer list (an essay) one row with its text. Returns
     * the row id of the last insert, or 0 when nothing was inserted or an exception was caught.
     */
    public long insertSubmitAssessment(ModelSubmitAssessment assessment) {
        // The handle is opened before the try, so a failure to open it reaches the caller instead
        // of producing 0.
        SQLiteDatabase database = getWritableDatabase();
        long rowId = 0;

        try {
            List<ModelSubmitAssessmentOptions> questionList = assessment.getaPIPostQuestionDetails();
            for (int i = 0; i < questionList.size(); i++) {

                ContentValues values = new ContentValues();
                // "NO" marks the row as pending. loadUnansweredOptionIds, loadUnansweredOptions
                // and getCompletedAssessments select only "NO" rows, and markSubmitted later moves
                // them to "YES".
                values.put(TableNames.AssessmentCompletionColumns.isSync, "NO");
                values.put(TableNames.AssessmentCompletionColumns.assessmentId,
                        assessment.getAssessmentSheetConfigID());
                values.put(TableNames.AssessmentCompletionColumns.courseId, assessment.getCourseID());
                values.put(TableNames.AssessmentCompletionColumns.moduleId, assessment.getModuleID());
                values.put(TableNames.AssessmentCompletionColumns.section, assessment.getSection());
                // These booleans go through ContentValues. getCompletedAssessments reads them back
                // as text and treats only "0" as false.
                values.put(TableNames.AssessmentCompletionColumns.isPreAssessment, assessment.isPreAssessment());
                values.put(TableNames.AssessmentCompletionColumns.isAdaptiveLearning,
                        assessment.isAdaptiveLearning());
                values.put(TableNames.AssessmentCompletionColumns.isContentAssessment,
                        assessment.isContentAssessment());

                ModelSubmitAssessmentOptions modelSubmitAssessmentOptions = questionList.get(i);
                // The same reference question id fills both referenceQuestionId and questionId.
                // loadUnansweredOptions reads referenceQuestionId while loadUnansweredOptionIds
                // filters on questionId, so the two columns must hold the same value for the
                // answers to regroup.
                values.put(TableNames.AssessmentCompletionColumns.referenceQuestionId, modelSubmitAssessmentOptions.getReferenceQuestionID());
                values.put(TableNames.AssessmentCompletionColumns.questionId, modelSubmitAssessmentOptions.getReferenceQuestionID());
                values.put(TableNames.AssessmentCompletionColumns.optionType, modelSubmitAssessmentOptions.getOptionType());
                values.put(TableNames.AssessmentCompletionColumns.selectedAnswer, modelSubmitAssessmentOptions.getSelectedAnswer());

                // one row per selected option of the question, or one row with no option
                List<Integer> answerList = modelSubmitAssessmentOptions.getOptionAnswerId();
                // With an empty answer list the row is written without optionAnswerId or
                // answeredOptionId. loadUnansweredOptionIds skips such rows because their
                // answeredOptionId is null.
                if (answerList.isEmpty()) rowId = database.insert(TableNames.assessmentCompletion, null, values);
                // The same ContentValues is reused, so each pass overwrites the option columns.
                // For answers [4, 7], the first row gets 4 in both option columns and the second
                // gets 7; all other columns stay the same.
                for (int j = 0; j < answerList.size(); j++) {
                    int answerId = answerList.get(j);
                    values.put(TableNames.AssessmentCompletionColumns.optionAnswerId, answerId);
                    values.put(TableNames.AssessmentCompletionColumns.answeredOptionId, answerId);
                    // insert returns -1 when a row cannot be written. rowId keeps whatever the
                    // last call returned, so a failed final insert shows as -1.
                    rowId = database.insert(TableNames.assessmentCompletion, null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
        return rowId;
    }

    /**
     * Looks up a courseInfo row by courseId and copies its columns into an AssessmentCompletion.
     * The mapping is the same one insertAssessmentRecord writes: courseId to serialNo, courseCode
     * to answeredOptionId, courseTitle to assessmentId, and so on down to unit to sectionId.
     * Returns null when no row matches or the query fails.
     */
    public AssessmentCompletion getAssessmentRecord(long id) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        AssessmentCompletion record = null;
        try {
            // The id is concatenated into the SQL as a number literal, not bound.
            cursor = database.rawQuery(
                    "SELECT  * FROM " + TableNames.courseInfo + " WHERE "
                            + TableNames.CourseInfoColumns.courseId + " = " + id, null);
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                record = new AssessmentCompletion();
                record.setSerialNo(cursor.getInt(cursor.getColumnIndex(TableNames.CourseInfoColumns.courseId)));
                record.setAnsweredOptionId(cursor.getString(cursor.getColumnIndex(TableNames.CourseInfoColumns.courseCode)));
                record.setAssessmentId(cursor.getString(cursor.getColumnIndex(TableNames.CourseInfoColumns.courseTitle)));
                record.setQuestionId(cursor.getString(cursor.getColumnIndex(TableNames.CourseInfoColumns.language)));
                record.setOptionId(cursor.getString(cursor.getColumnIndex(TableNames.CourseInfoColumns.courseType)));
                record.setSelectedAnswer(cursor.getString(cursor.getColumnIndex(TableNames.CourseInfoColumns.courseDescription)));
                record.setReferenceQuestionId(cursor.getString(cursor.getColumnIndex(TableNames.CourseInfoColumns.courseImage)));
                record.setCourseId(cursor.getString(cursor.getColumnIndex(TableNames.CourseInfoColumns.subject)));
                record.setModuleId(cursor.getString(cursor.getColumnIndex(TableNames.CourseInfoColumns.paper)));
                record.setSectionId(cursor.getString(cursor.getColumnIndex(TableNames.CourseInfoColumns.unit)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return record;
    }

    /**
     * Returns the contentLabel of the moduleInfo row whose moduleId is id. That column holds the
     * fileType given to insertModuleRecord or updateModuleRecord. Returns null when there is no
     * such row or on failure.
     */
    public String getValueById(int id) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        String label = null;
        try {
            cursor = database.rawQuery(
                    "SELECT  * FROM " + TableNames.moduleInfo+ " WHERE "
                            + TableNames.ModuleInfoColumns.moduleId + " = " + id, null);
            if (cursor.moveToFirst()) {
                label = cursor.getString(cursor.getColumnIndex(TableNames.ModuleInfoColumns.contentLabel));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return label;
    }

    /**
     * Reads the varValue of a courseValues row keyed by user, org, module, course, and varName
     * equal to the question id. Returns "" when nothing matches. The three strings are bound,
     * while the two int ids are concatenated into the SQL.
     */
    public String getAnswerText(String userId, String orgId, int courseId,
            int moduleId, String questionId) {
        String answerText = "";
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "select * from " + TableNames.courseValues + " where "
                            + TableNames.CourseValuesColumns.userId + " = ? AND "
                            + TableNames.CourseValuesColumns.orgId + " = ? AND "
                            + TableNames.CourseValuesColumns.varName + " =? AND "
                            + TableNames.CourseValuesColumns.moduleId + "=  " + moduleId + " AND "
                            + TableNames.CourseValuesColumns.courseId + "=  " + courseId,
                    new String[]{String.valueOf(userId), String.valueOf(orgId), String.valueOf(questionId)});
            // If several rows share the key, only the first one returned is used.
            if (cursor.moveToFirst()) {
                answerText = cursor.getString(cursor
                        .getColumnIndex(TableNames.CourseValuesColumns.varValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return answerText;
    }

    /**
     * Lists the distinct option id and text pairs stored for a question under the session user
     * (AppSession.userRole). The list is empty when nothing matches or when anything fails,
     * because the catch below is empty.
     */
    public List<ModelOptions> getOptionsList(String questionId) {
        List<ModelOptions> optionsList = new ArrayList<ModelOptions>();
        try {
            SQLiteDatabase database = this.getReadableDatabase();
            // The select list names the columns literally as OptionID and optionText. The optionId
            // and optionText constants read back below must resolve to those same names, or
            // getColumnIndex will not find them. The user filter takes its column name from the
            // question-table constants.
            Cursor cursor = database.rawQuery(
                    "SELECT distinct OptionID,optionText FROM "
                            + TableNames.assessmentOptions + " WHERE "
                            + TableNames.AssessmentOptionsColumns.questionId + " = ?"
                            + "  AND "
                            + TableNames.AssessmentQuestionsColumns.userId + " = ?",
                    new String[]{String.valueOf(questionId), String.valueOf(AppSession.userRole)});
            if (cursor.moveToFirst()) {
                do {
                    ModelOptions modelOptions = new ModelOptions();
                    modelOptions.setAssessmentOptionID(cursor.getInt(cursor
                            .getColumnIndex(TableNames.AssessmentOptionsColumns.optionId)));
                    modelOptions
                            .setOptionText(cursor
                                    .getString(cursor
                                            .getColumnIndex(TableNames.AssessmentOptionsColumns.optionText)));
                    optionsList.add(modelOptions);
                } while (cursor.moveToNext());
            }
            // Only the cursor is closed here. getQuestions calls this once per question row while
            // its own cursor is still open.
            cursor.close();
        } catch (Exception e) {
        }
        return optionsList;
    }

    /**
     * Returns the unsent (isSent = 0) courseValues rows for a user, org and module. Each row is
     * mapped into an AssessmentOption with the reverse of insertAnswerRecord's mapping: userId to
     * moduleId, orgId to questionId, courseId to optionId, moduleId to sortOrder, varName to
     * optionText, varValue to optionType, isSent to marks, dateTime to userId. The rowId column
     * goes to unusedValue.
     */
    public List<AssessmentOption> getAnswerRecords(String userId, String orgId, int moduleId) {
        List<AssessmentOption> list = new ArrayList<AssessmentOption>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "select * from " + TableNames.courseValues + " where "
                            + TableNames.CourseValuesColumns.userId + " = ? AND "
                            + TableNames.CourseValuesColumns.orgId + " = ? AND "
                            + TableNames.CourseValuesColumns.isSent + "=0 AND "
                            + TableNames.CourseValuesColumns.moduleId + "=  " + moduleId,
                    new String[]{String.valueOf(userId), String.valueOf(orgId)});
            if (cursor.moveToFirst()) {
                do {
                    AssessmentOption course = new AssessmentOption();
                    course.setUnusedValue(cursor.getInt(cursor
                            .getColumnIndex(TableNames.CourseValuesColumns.rowId)));
                    course.setQuestionId(cursor.getString(cursor
                            .getColumnIndex(TableNames.CourseValuesColumns.orgId)));
                    course.setModuleId(cursor.getString(cursor
                            .getColumnIndex(TableNames.CourseValuesColumns.userId)));
                    course.setOptionId(cursor.getInt(cursor
                            .getColumnIndex(TableNames.CourseValuesColumns.courseId)));
                    course.setSortOrder(cursor.getInt(cursor
                            .getColumnIndex(TableNames.CourseValuesColumns.moduleId)));
                    course.setOptionText(cursor.getString(cursor
                            .getColumnIndex(TableNames.CourseValuesColumns.varName)));
                    course.setOptionType(cursor.getString(cursor
                            .getColumnIndex(TableNames.CourseValuesColumns.varValue)));
                    course.setMarks(cursor.getInt(cursor
                            .getColumnIndex(TableNames.CourseValuesColumns.isSent)));
                    course.setUserId(cursor.getString(cursor
                            .getColumnIndex(TableNames.CourseValuesColumns.dateTime)));
                    list.add(course);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return list;
    }

    /**
     * Lists the distinct paper values of courseInfo rows for a subject. Only courses whose ids
     * appear in courseUserAssignment for the user and org are included. The user id is bound twice
     * against the same column, which adds nothing beyond one condition.
     */
    public List<ModelSubjectSubcategory> getSubcategories(String userId, String orgId, String subjectId) {
        List<ModelSubjectSubcategory> subCatList = new ArrayList<>();
        SQLiteDatabase dbSubcategories = null;
        Cursor cursor = null;

        try {
            dbSubcategories = this.getReadableDatabase();
            cursor = dbSubcategories.rawQuery(
                    "SELECT  DISTINCT " + TableNames.CourseInfoColumns.paper + " FROM "
                            + TableNames.courseInfo + " WHERE "
                            + TableNames.CourseInfoColumns.subject + " = ? AND "
                            + TableNames.CourseInfoColumns.courseId + " in ( SELECT "
                            + TableNames.CourseInfoColumns.courseId + " FROM "
                            + TableNames.courseUserAssignment + " WHERE "
                            + TableNames.UserInfoColumns.userId + " = ? AND "
                            + TableNames.UserInfoColumns.userId + " = ? AND "
                            + TableNames.UserInfoColumns.orgId + " = ?"
                            + ")",
                    new String[]{String.valueOf(subjectId), String.valueOf(userId), String.valueOf(userId),
                            orgId.toLowerCase()});

            if (cursor.moveToFirst()) {
                do {
                    ModelSubjectSubcategory subCatItem = new ModelSubjectSubcategory();
                    subCatItem.setName(cursor
                            .getString(cursor
                                    .getColumnIndex(TableNames.CourseInfoColumns.paper)));
                    subCatList.add(subCatItem);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            cursor.close();
            dbSubcategories.close();
        }
        return subCatList;
    }

    /**
     * Does the same as the overload above, one level down: it lists distinct unit values for a
     * subject and a paper (passed as category).
     */
    public List<ModelSubjectSubcategory> getSubcategories(String userId, String orgId, String subjectId, String category) {
        List<ModelSubjectSubcategory> subCatList = new ArrayList<>();
        SQLiteDatabase dbSubcategories = null;
        Cursor cursor = null;

        try {
            dbSubcategories = this.getReadableDatabase();
            cursor = dbSubcategories.rawQuery(
                    "SELECT  DISTINCT " + TableNames.CourseInfoColumns.unit + " FROM "
                            + TableNames.courseInfo + " WHERE "
                            + TableNames.CourseInfoColumns.subject + " = ? AND "
                            + TableNames.CourseInfoColumns.paper + " = ? AND "
                            + TableNames.CourseInfoColumns.courseId + " in ( SELECT "
                            + TableNames.CourseInfoColumns.courseId + " FROM "
                            + TableNames.courseUserAssignment + " WHERE "
                            + TableNames.UserInfoColumns.userId + " = ? AND "
                            + TableNames.UserInfoColumns.userId + " = ? AND "
                            + TableNames.UserInfoColumns.orgId + " = ?"
                            + ")",
                    new String[]{String.valueOf(subjectId), String.valueOf(category), String.valueOf(userId),
                            String.valueOf(userId), orgId.toLowerCase()});

            if (cursor.moveToFirst()) {
                do {
                    ModelSubjectSubcategory subCatItem = new ModelSubjectSubcategory();
                    subCatItem.setName(cursor
                            .getString(cursor
                                    .getColumnIndex(TableNames.CourseInfoColumns.unit)));
                    subCatList.add(subCatItem);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            cursor.close();
            dbSubcategories.close();
        }
        return subCatList;
    }

    /**
     * Returns full courseInfo rows whose courseId is in a subquery on courseUserAssignment. The
     * subquery filters by user, lowercased org, subject, paper (category) and unit (subCategory).
     * Each row uses the same column-to-field mapping as getAssessmentRecord.
     */
    public List<AssessmentCompletion> getAssessmentRecords(String userId, String orgId,
            String subjectId, String category, String subCategory) {
        List<AssessmentCompletion> list = new ArrayList<AssessmentCompletion>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "SELECT  * FROM " + TableNames.courseInfo + " WHERE "
                            + TableNames.CourseInfoColumns.courseId + " in ( SELECT "
                            + TableNames.CourseInfoColumns.courseId + " FROM "
                            + TableNames.courseUserAssignment + " WHERE "
                            + TableNames.UserInfoColumns.userId + " = ? AND "
                            + TableNames.UserInfoColumns.orgId + " = ? AND "
                            + TableNames.CourseInfoColumns.subject + " = ? AND "
                            + TableNames.CourseInfoColumns.paper + " = ? AND "
                            + TableNames.CourseInfoColumns.unit + " = ?)",
                    new String[]{String.valueOf(userId), orgId.toLowerCase(), String.valueOf(subjectId),
                            String.valueOf(category), String.valueOf(subCategory)});

            if (cursor.moveToFirst()) {
                do {
                    AssessmentCompletion course = new AssessmentCompletion();
                    course.setSerialNo(cursor.getInt(cursor
                            .getColumnIndex(TableNames.CourseInfoColumns.courseId)));
                    course.setAnsweredOptionId(cursor.getString(cursor
                            .getColumnIndex(TableNames.CourseInfoColumns.courseCode)));
                    course.setAssessmentId(cursor.getString(cursor
                            .getColumnIndex(TableNames.CourseInfoColumns.courseTitle)));
                    course.setQuestionId(cursor.getString(cursor
                            .getColumnIndex(TableNames.CourseInfoColumns.language)));
                    course.setOptionId(cursor.getString(cursor
                            .getColumnIndex(TableNames.CourseInfoColumns.courseType)));
                    course.setSelectedAnswer(cursor.getString(cursor.getColumnIndex(TableNames.CourseInfoColumns.courseDescription)));
                    course.setReferenceQuestionId(cursor.getString(cursor.getColumnIndex(TableNames.CourseInfoColumns.courseImage)));
                    course.setCourseId(cursor.getString(cursor.getColumnIndex(TableNames.CourseInfoColumns.subject)));
                    course.setModuleId(cursor.getString(cursor.getColumnIndex(TableNames.CourseInfoColumns.paper)));
                    course.setSectionId(cursor.getString(cursor.getColumnIndex(TableNames.CourseInfoColumns.unit)));
                    list.add(course);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return list;
    }

    /**
     * Deletes one module, then removes its section and course rows once no module row refers to
     * them any more. The module delete must run first so the counts below no longer see it. For
     * example, with section 2 holding modules 10 and 11, deleting 10 keeps the section, and
     * deleting 11 afterwards removes it.
     */
    public void deleteModuleRecord(long courseId, int moduleId, int sectionId) {
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = null;
        try {
            database.delete(TableNames.moduleInfo, TableNames.ModuleInfoColumns.moduleId + "=?",
                    new String[]{String.valueOf(moduleId)});
            // the section and course rows go once no module refers to them any more
            if (sectionId != 0) {
                cursor = database.rawQuery(
                        "SELECT  " + TableNames.ModuleInfoColumns.moduleId + " FROM "
                                + TableNames.moduleInfo + " WHERE "
                                + TableNames.ModuleInfoColumns.sectionId + " = " + sectionId, null);
                // getCount is 0 only when no module of the section remains.
                if (cursor.getCount() == 0) {
                    database.delete(TableNames.sectionInfo, TableNames.SectionInfoColumns.sectionId + " = ? ",
                            new String[]{String.valueOf(sectionId)});
                }
            } else {
                cursor = null;
            }
            cursor = database.rawQuery(
                    "SELECT  " + TableNames.ModuleInfoColumns.moduleId + " FROM "
                            + TableNames.moduleInfo + " WHERE "
                            + TableNames.ModuleInfoColumns.courseId + " = " + courseId, null);
            // The course row goes only when no moduleInfo row of that course remains, whatever its
            // section.
            if (cursor.getCount() == 0) {
                database.delete(TableNames.courseInfo, TableNames.CourseInfoColumns.courseId + " = ? ",
                        new String[]{String.valueOf(courseId)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
    }

    /**
     * Writes an AssessmentCompletion into courseInfo, with serialNo as the courseId key. The other
     * fields go to the course columns in the same mapping that getAssessmentRecord and
     * getAssessmentRecords read back. hasAssessmentRecord checks the same key, and
     * updateAssessmentRecord rewrites every column except the key.
     */
    public void insertAssessmentRecord(AssessmentCompletion course) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TableNames.CourseInfoColumns.courseId, course.getSerialNo());
            values.put(TableNames.CourseInfoColumns.courseCode, course.getAnsweredOptionId());
            values.put(TableNames.CourseInfoColumns.courseTitle, course.getAssessmentId());
            values.put(TableNames.CourseInfoColumns.language, course.getQuestionId());
            values.put(TableNames.CourseInfoColumns.courseType, course.getOptionId());
            values.put(TableNames.CourseInfoColumns.courseDescription, course.getSelectedAnswer());
            values.put(TableNames.CourseInfoColumns.courseImage, course.getReferenceQuestionId());
            values.put(TableNames.CourseInfoColumns.subject, course.getCourseId());
            values.put(TableNames.CourseInfoColumns.paper, course.getModuleId());
            values.put(TableNames.CourseInfoColumns.unit, course.getSectionId());
            database.insert(TableNames.courseInfo, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Adds a courseUserAssignment link from a Progress: title becomes userId, count becomes
     * courseId, status becomes orgId. hasSubject looks for the same three values, and the subject
     * queries above use these links to limit courses to a user.
     */
    public void insertSubject(Progress subject) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TableNames.CourseUserAssignmentColumns.userId, subject.getTitle());
            values.put(TableNames.CourseUserAssignmentColumns.courseId, subject.getCount());
            values.put(TableNames.CourseUserAssignmentColumns.orgId, subject.getStatus());
            database.insert(TableNames.courseUserAssignment, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Writes a courseValues row from an AssessmentOption. Its key columns (userId, orgId,
     * courseId, moduleId, varName) are the ones hasAnswerRecord and updateAnswerRecord match on. A
     * marks value of 0 in isSent keeps the row in the unsent lists of getAnswerRecords,
     * getOfflineModules and getAnswerIds.
     */
    public void insertAnswerRecord(AssessmentOption course) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TableNames.CourseValuesColumns.userId, course.getModuleId());
            values.put(TableNames.CourseValuesColumns.orgId, course.getQuestionId());
            values.put(TableNames.CourseValuesColumns.moduleId, course.getSortOrder());
            values.put(TableNames.CourseValuesColumns.courseId, course.getOptionId());
            values.put(TableNames.CourseValuesColumns.varName, course.getOptionText());
            values.put(TableNames.CourseValuesColumns.varValue, course.getOptionType());
            values.put(TableNames.CourseValuesColumns.isSent, course.getMarks());
            values.put(TableNames.CourseValuesColumns.dateTime, course.getUserId());
            database.insert(TableNames.courseValues, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Writes a moduleInfo row from an AssessmentQuestion. Its assessmentId goes into sectionId,
     * which getModuleRecords joins to sectionInfo and deleteModuleRecord counts against. fileType
     * goes into contentLabel, which getValueById returns and getModuleRecords does not read.
     */
    public void insertModuleRecord(AssessmentQuestion content,
            String fileType) {
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TableNames.ModuleInfoColumns.moduleId, content.getModuleId());
            values.put(TableNames.ModuleInfoColumns.courseId, content.getCourseId());
            values.put(TableNames.ModuleInfoColumns.sectionId, content.getAssessmentId());
            values.put(TableNames.ModuleInfoColumns.moduleTitle, content.getQuestionId());
            values.put(TableNames.ModuleInfoColumns.moduleDescription, content.getQuestionText());
            values.put(TableNames.ModuleInfoColumns.contentType, content.getQuestionType());
            values.put(TableNames.ModuleInfoColumns.contentPath, content.getOptionType());
            values.put(TableNames.ModuleInfoColumns.contentSize, content.getWeight());
            values.put(TableNames.ModuleInfoColumns.contentLocalPath, content.getDescription());
            values.put(TableNames.ModuleInfoColumns.contentLabel, fileType);
            database.insert(TableNames.moduleInfo, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Writes a sectionInfo row from a Setting: version becomes courseId, rowId becomes sectionId,
     * value becomes sectionName. hasSubjectInfo and updateSubjectInfo both key on that sectionId.
     */
    public void insertSubjectInfo(Setting newContent) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TableNames.SectionInfoColumns.courseId, newContent.getVersion());
            values.put(TableNames.SectionInfoColumns.sectionId, newContent.getRowId());
            values.put(TableNames.SectionInfoColumns.sectionName, newContent.getValue());
            database.insert(TableNames.sectionInfo, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Writes an assessmentDetails header for a course, module and level. getAssessmentHeader and
     * hasAssessmentHeader later match their assessmentId argument against this level column, and
     * getConfigurationId finds the header by course and module alone.
     */
    public void insertAssessmentHeader(ModelAssessmentHeader details, String courseId, String moduleId, String level) {
        SQLiteDatabase database = null;

        try {
            database = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(TableNames.AssessmentDetailsColumns.configurationId,
                    details.getConfigurationId());
            values.put(TableNames.AssessmentDetailsColumns.courseTitle, details.getCourseTitle());
            values.put(TableNames.AssessmentDetailsColumns.courseId, courseId);
            values.put(TableNames.AssessmentDetailsColumns.level, level);
            values.put(TableNames.AssessmentDetailsColumns.moduleTitle, details.getModuleTitle());
            values.put(TableNames.AssessmentDetailsColumns.moduleId, moduleId);
            values.put(TableNames.AssessmentDetailsColumns.noOfQuestion, details.getNoOfQuestion());
            values.put(TableNames.AssessmentDetailsColumns.passingMarks, details.getPassingMarks());
            values.put(TableNames.AssessmentDetailsColumns.percentage, details.getPercentage());
            values.put(TableNames.AssessmentDetailsColumns.noOfAttempts, details.getNoOfAttempts());
            values.put(TableNames.AssessmentDetailsColumns.durationInMins,
                    details.getDurationInMins());
            values.put(TableNames.AssessmentDetailsColumns.totalMarks, details.getTotalMarks());
            values.put(TableNames.AssessmentDetailsColumns.obtainedMarks,
                    details.getObtainedMarks());
            values.put(TableNames.AssessmentDetailsColumns.passingPercentage,
                    details.getPassingPercentage());
            // This stores the four-character text "NULL", not an SQL null, so a null check on the
            // column will not match it.
            values.put(TableNames.AssessmentDetailsColumns.thumbnailPath, "NULL");
            values.put(TableNames.AssessmentDetailsColumns.totalNumberOfAttempts,
                    details.getTotalNumberOfAttempts());
            values.put(TableNames.AssessmentDetailsColumns.isNegativeMarking,
                    details.isNegativeMarking());
            values.put(TableNames.AssessmentDetailsColumns.negativeMarkingPercentage,
                    details.getNegativeMarkingPercentage());
            values.put(TableNames.AssessmentDetailsColumns.isEvaluationBySme,
                    details.isEvaluationBySME());
            values.put(TableNames.AssessmentDetailsColumns.isReviewedBySme,
                    details.isReviewedBySME());
            // The attempted-question count starts from the same noOfAttempts value written above.
            values.put(TableNames.AssessmentDetailsColumns.noOfQuestionAttempted,
                    details.getNoOfAttempts());
            // The answer counts start at "0" and the result starts empty.
            values.put(TableNames.AssessmentDetailsColumns.correctAnswerCount, "0");
            values.put(TableNames.AssessmentDetailsColumns.inCorrectAnswerCount, "0");
            values.put(TableNames.AssessmentDetailsColumns.result, "");
            values.put(TableNames.AssessmentDetailsColumns.status, details.getStatus());
            // Every header starts at "NO". markSynced moves it to "YES", getOfflineData lists
            // "YES" headers, markSent moves "NO" or "YES" to "SENT", and getSubmitStatus reads
            // whichever value is current.
            values.put(TableNames.AssessmentDetailsColumns.attemptInOffline, "NO");
            // Headers are stored under the session user. markSynced, markSent and getSubmitStatus
            // filter on the same value.
            values.put(TableNames.AssessmentDetailsColumns.userId, AppSession.userRole);

            database.insert(TableNames.assessmentDetails, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
    }

    /**
     * Adds a subject row whose orgId column holds AppSession.authToken and whose userId holds
     * AppSession.userRole. updateSession matches on those same session values, and hasSession
     * matches on subject id and userRole.
     */
    public void insertSession(ModelSessionInfo session) {
        SQLiteDatabase database = null;

        try {
            database = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(TableNames.SubjectColumns.subjectId, session.getSubjectID());
            values.put(TableNames.SubjectColumns.subjectName, session.getSubjectName());
            values.put(TableNames.SubjectColumns.orgId, AppSession.authToken);
            values.put(TableNames.SubjectColumns.userId, AppSession.userRole);
            database.insert(TableNames.subject, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
    }

    /**
     * Inserts one assessmentOptions row per option, each tagged with the module id (contentId),
     * question id, option type and session user. With an empty list no handle is taken and nothing
     * is written.
     */
    public void insertOptions(List<ModelOptions> options, String contentId,
            String questionID, String OptionType) {
        SQLiteDatabase database = null;
        try {
            for (int i = 0; i < options.size(); i++) {
                ModelOptions item = (ModelOptions) options.get(i);

                // A handle is taken on every pass but closed once, in finally, after the loop.
                database = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(TableNames.AssessmentOptionsColumns.moduleId, contentId);
                values.put(TableNames.AssessmentOptionsColumns.questionId, questionID);
                values.put(TableNames.AssessmentOptionsColumns.optionId,
                        item.getAssessmentOptionID());
                values.put(TableNames.AssessmentOptionsColumns.optionText, item.getOptionText());
                values.put(TableNames.AssessmentOptionsColumns.optionType, OptionType);
                // getOptionsList filters on this user value, so options stored under another
                // userRole are not returned to the current session.
                values.put(TableNames.AssessmentOptionsColumns.userId, AppSession.userRole);
                database.insert(TableNames.assessmentOptions, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }

    }

    /**
     * Lists the moduleInfo rows of a course. Each is joined to sectionInfo by sectionId to pick up
     * the section name, which ends up in the question's userId field. The left join keeps modules
     * that have no matching section, and for those the name is null.
     */
    public List<AssessmentQuestion> getModuleRecords(long id) {
        List<AssessmentQuestion> list = new ArrayList<AssessmentQuestion>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        try {
            String selectQuery = "select SI." + TableNames.SectionInfoColumns.sectionName + ", MF.* "
                    + " from " + TableNames.moduleInfo + " MF left join "
                    + TableNames.sectionInfo + " SI on SI."
                    + TableNames.SectionInfoColumns.sectionId + " = MF."
                    + TableNames.ModuleInfoColumns.sectionId + " where MF." + TableNames.ModuleInfoColumns.courseId + " = " + id;
            cursor = database.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    AssessmentQuestion content = new AssessmentQuestion();
                    // The fields come back in the reverse of insertModuleRecord's mapping:
                    // sectionId to assessmentId, moduleTitle to questionId, contentPath to
                    // optionType, contentSize to weight, and so on.
                    content.setModuleId(cursor.getInt(cursor.getColumnIndex(TableNames.ModuleInfoColumns.moduleId)));
                    content.setCourseId(cursor.getInt(cursor.getColumnIndex(TableNames.ModuleInfoColumns.courseId)));
                    content.setAssessmentId(cursor.getInt(cursor.getColumnIndex(TableNames.ModuleInfoColumns.sectionId)));
                    content.setQuestionType(cursor.getString(cursor.getColumnIndex(TableNames.ModuleInfoColumns.contentType)));
                    content.setQuestionText(cursor.getString(cursor.getColumnIndex(TableNames.ModuleInfoColumns.moduleDescription)));
                    content.setQuestionId(cursor.getString(cursor.getColumnIndex(TableNames.ModuleInfoColumns.moduleTitle)));
                    content.setOptionType(cursor.getString(cursor.getColumnIndex(TableNames.ModuleInfoColumns.contentPath)));
                    content.setWeight(cursor.getFloat(cursor.getColumnIndex(TableNames.ModuleInfoColumns.contentSize)));
                    content.setDescription(cursor.getString(cursor.getColumnIndex(TableNames.ModuleInfoColumns.contentLocalPath)));

                    content.setUserId(cursor.getString(cursor
                            .getColumnIndex(TableNames.SectionInfoColumns.sectionName)));
                    list.add(content);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return list;
    }

    /**
     * Lists the distinct module and course pairs of the user's headers that are in state "YES".
     * That is the state markSynced sets and markSent moves on from.
     */
    public List<ModelOfflineData> getOfflineData(String userId) {
        List<ModelOfflineData> list = new ArrayList<ModelOfflineData>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "select distinct " + TableNames.AssessmentDetailsColumns.moduleId + ","
                            + TableNames.AssessmentDetailsColumns.courseId + " from "
                            + TableNames.assessmentDetails + " where "
                            + TableNames.AssessmentDetailsColumns.userId + " = ?"
                            + " AND " + TableNames.AssessmentDetailsColumns.attemptInOffline
                            + "= 'YES' ",
                    new String[]{String.valueOf(userId)});
            if (cursor.moveToFirst()) {
                do {
                    ModelOfflineData offlineData = new ModelOfflineData();
                    offlineData.setModuleId(cursor.getInt(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.moduleId)));
                    offlineData.setCourseId(cursor.getInt(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.courseId)));
                    list.add(offlineData);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (database != null)
                database.close();
        }
        return list;
    }

    /**
     * Lists the distinct subject values among courseInfo rows of courses linked to the user and
     * the lowercased org in courseUserAssignment. The empty catch turns any failure into an empty
     * or partial list.
     */
    public List<ModelMasterSubjects> getMasterSubjects(String userId, String orgId) {
        List<ModelMasterSubjects> subList = new ArrayList<>();
        SQLiteDatabase dbSubcategories = null;
        Cursor cursor = null;

        try {
            dbSubcategories = this.getReadableDatabase();
            cursor = dbSubcategories.rawQuery(
                    "SELECT  DISTINCT " + TableNames.CourseInfoColumns.subject + " FROM "
                            + TableNames.courseInfo + " WHERE "
                            + TableNames.CourseInfoColumns.courseId + " in ( SELECT "
                            + TableNames.CourseInfoColumns.courseId + " FROM "
                            + TableNames.courseUserAssignment + " WHERE "
                            + TableNames.UserInfoColumns.userId + " = ? AND "
                            + TableNames.UserInfoColumns.orgId + " = ?"
                            + ")",
                    new String[]{String.valueOf(userId), orgId.toLowerCase()});

            if (cursor.moveToFirst()) {
                do {
                    ModelMasterSubjects subCatItem = new ModelMasterSubjects();
                    subCatItem.setName(cursor
                            .getString(cursor
                                    .getColumnIndex(TableNames.CourseInfoColumns.subject)));
                    subList.add(subCatItem);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            cursor.close();
            dbSubcategories.close();
        }
        return subList;
    }

    /**
     * Loads the questions stored for a course, module and assessment under the session user. Each
     * question gets its options from getOptionsList, which runs its own query for every row. A
     * failure part way through returns the questions built so far, because the catch is empty.
     */
    public List<ModelAssessmentQuestions> getQuestions(String courseId, String moduleId,
            String assessmentId) {
        SQLiteDatabase database = null;
        List<ModelAssessmentQuestions> questionsList = new ArrayList<ModelAssessmentQuestions>();

        Cursor cursor = null;
        try {
            database = getReadableDatabase();
            cursor = database.rawQuery("SELECT * FROM " + TableNames.assessmentQuestions + " WHERE "
                    + TableNames.AssessmentQuestionsColumns.courseId + " = ?"
                    + " AND " + TableNames.AssessmentQuestionsColumns.moduleId + " = ?"
                    + " AND "
                    + TableNames.AssessmentQuestionsColumns.assessmentId + " = ?"
                    + " AND "
                    + TableNames.AssessmentQuestionsColumns.userId + " = ?",
                    new String[]{String.valueOf(courseId), String.valueOf(moduleId), String.valueOf(assessmentId),
                            String.valueOf(AppSession.userRole)});

            if (cursor.moveToFirst()) {
                do {
                    ModelAssessmentQuestions questions = new ModelAssessmentQuestions();
                    // The question index comes from a column named by the
                    // ContentCompletionColumns.rowId constant, which must resolve to a column
                    // present in assessmentQuestions.
                    questions.setQuestionIndex(cursor.getInt(cursor.getColumnIndex(TableNames.ContentCompletionColumns.rowId)));
                    questions.setId(cursor.getInt(cursor.getColumnIndex(TableNames.AssessmentQuestionsColumns.questionId)));
                    questions.setQuestionText(cursor.getString(cursor.getColumnIndex(TableNames.AssessmentQuestionsColumns.questionText)));
                    questions.setContentType(cursor.getString(cursor.getColumnIndex(TableNames.AssessmentQuestionsColumns.questionType)));
                    questions.setOptionType(cursor.getString(cursor.getColumnIndex(TableNames.AssessmentQuestionsColumns.optionType)));
                    // Options are looked up by question id and user only, not by module, so
                    // options stored for the same question id under another module are included
                    // too.
                    questions.setOptionsList(getOptionsList(cursor.getString(cursor.getColumnIndex(TableNames.AssessmentQuestionsColumns.questionId))));
                    questionsList.add(questions);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            cursor.close();
            database.close();
        }
        return questionsList;
    }

    /**
     * Rewrites every courseInfo column except the key for the row whose courseId equals serialNo.
     * If no row has that key, nothing changes and no row is added.
     */
    public void updateAssessmentRecord(AssessmentCompletion course) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TableNames.CourseInfoColumns.courseCode, course.getAnsweredOptionId());
            values.put(TableNames.CourseInfoColumns.courseTitle, course.getAssessmentId());
            values.put(TableNames.CourseInfoColumns.language, course.getQuestionId());
            values.put(TableNames.CourseInfoColumns.courseType, course.getOptionId());
            values.put(TableNames.CourseInfoColumns.courseDescription, course.getSelectedAnswer());
            values.put(TableNames.CourseInfoColumns.courseImage, course.getReferenceQuestionId());
            values.put(TableNames.CourseInfoColumns.subject, course.getCourseId());
            values.put(TableNames.CourseInfoColumns.paper, course.getModuleId());
            values.put(TableNames.CourseInfoColumns.unit, course.getSectionId());
            database.update(TableNames.courseInfo, values,
                    TableNames.CourseInfoColumns.courseId + " = ?",
                    new String[]{String.valueOf(course.getSerialNo())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Rewrites the moduleInfo row whose moduleId matches, with the same mapping as
     * insertModuleRecord. A missing row is not created.
     */
    public void updateModuleRecord(AssessmentQuestion content,
            String fileType) {
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TableNames.ModuleInfoColumns.courseId, content.getCourseId());
            values.put(TableNames.ModuleInfoColumns.sectionId, content.getAssessmentId());
            values.put(TableNames.ModuleInfoColumns.moduleTitle, content.getQuestionId());
            values.put(TableNames.ModuleInfoColumns.moduleDescription, content.getQuestionText());
            values.put(TableNames.ModuleInfoColumns.contentType, content.getQuestionType());
            values.put(TableNames.ModuleInfoColumns.contentPath, content.getOptionType());
            values.put(TableNames.ModuleInfoColumns.contentSize, content.getWeight());
            values.put(TableNames.ModuleInfoColumns.contentLocalPath, content.getDescription());
            values.put(TableNames.ModuleInfoColumns.contentLabel, fileType);
            database.update(TableNames.moduleInfo, values,
                    TableNames.ModuleInfoColumns.moduleId + " = ?",
                    new String[]{String.valueOf(content.getModuleId())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Updates the course id and name of the sectionInfo row whose sectionId is the setting's
     * rowId.
     */
    public void updateSubjectInfo(Setting newContent) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TableNames.SectionInfoColumns.courseId, newContent.getVersion());
            values.put(TableNames.SectionInfoColumns.sectionName, newContent.getValue());
            database.update(
                    TableNames.sectionInfo,
                    values,
                    TableNames.SectionInfoColumns.sectionId + " = ?",
                    new String[]{String.valueOf(newContent.getRowId())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Updates the subject row that matches the subject id, userRole and authToken. Those key
     * columns are also written back with the same values.
     */
    public void updateSession(ModelSessionInfo session) {
        SQLiteDatabase database = null;

        try {
            database = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(TableNames.SubjectColumns.subjectId, session.getSubjectID());
            values.put(TableNames.SubjectColumns.subjectName, session.getSubjectName());
            values.put(TableNames.SubjectColumns.orgId, AppSession.authToken);
            values.put(TableNames.SubjectColumns.userId, AppSession.userRole);
            database.update(
                    TableNames.subject,
                    values,
                    TableNames.SubjectColumns.subjectId
                            + " = ? AND " + TableNames.SubjectColumns.userId + "=? AND "
                            + TableNames.SubjectColumns.orgId + "=? ",
                    new String[]{String.valueOf(session.getSubjectID()),
                            String.valueOf(AppSession.userRole), String.valueOf(AppSession.authToken)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
    }

    /**
     * Inserts every question as a new assessmentQuestions row and then its options through
     * insertOptions. Nothing is updated or deleted, so calling this twice with the same list
     * stores each question twice. getOptionsList collapses repeated options with DISTINCT, but
     * getQuestions does not collapse repeated questions.
     */
    public void updateQuestions(List<ModelAssessmentQuestions> questions, String courseId,
            String moduleId, String assessmentId) {
        SQLiteDatabase database = null;
        try {
            for (int i = 0; i < questions.size(); i++) {
                ModelAssessmentQuestions item = (ModelAssessmentQuestions) questions.get(i);

                // insertOptions closes its own handle in its finally, so a handle is taken again
                // at the top of each pass before the next insert.
                database = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(TableNames.AssessmentQuestionsColumns.moduleId, moduleId);
                values.put(TableNames.AssessmentQuestionsColumns.courseId, courseId);
                values.put(TableNames.AssessmentQuestionsColumns.assessmentId, assessmentId);
                values.put(TableNames.AssessmentQuestionsColumns.questionId, item.getId());
                values.put(TableNames.AssessmentQuestionsColumns.questionText,
                        item.getQuestionText());
                values.put(TableNames.AssessmentQuestionsColumns.questionType,
                        item.getContentType());
                values.put(TableNames.AssessmentQuestionsColumns.optionType, item.getOptionType());
                values.put(TableNames.AssessmentQuestionsColumns.userId, AppSession.userRole);
                database.insert(TableNames.assessmentQuestions, null, values);
                // Options are stored under the module id passed here and under the question id as
                // text, which is how getOptionsList looks them up.
                insertOptions(item.getOptionsList(), moduleId, String.valueOf(item.getId()),
                        item.getOptionType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
    }

    /**
     * Reports whether any moduleInfo row has this moduleId. Any failure leaves count at 0, so the
     * answer becomes false.
     */
    public boolean hasModuleRecord(int id) {
        SQLiteDatabase database = null;
        int count = 0;
        Cursor cursor = null;
        String selectQuery = "SELECT  " + TableNames.ModuleInfoColumns.moduleId
                + " FROM "
                + TableNames.moduleInfo + " WHERE "
                + TableNames.ModuleInfoColumns.moduleId
                + " = " + id;
        try {
            database = this.getReadableDatabase();
            cursor = database.rawQuery(selectQuery, null);
            count = cursor.getCount();
            cursor.close();
            database.close();
        } catch (Exception e) {
        } finally {
            database.close();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count > 0;
    }

    /**
     * Checks for a courseUserAssignment link with the same count (courseId), title (userId) and
     * status (orgId) that insertSubject writes. This method has no try, so a query failure reaches
     * the caller.
     */
    public boolean hasSubject(Progress subject) {
        String selectQuery = "SELECT  " + TableNames.CourseUserAssignmentColumns.linkId
                + " FROM "
                + TableNames.courseUserAssignment + " WHERE "
                + TableNames.CourseUserAssignmentColumns.courseId + " = " + subject.getCount()
                + " AND " + TableNames.CourseUserAssignmentColumns.userId + " = ?"
                + " AND "
                + TableNames.CourseUserAssignmentColumns.orgId + " = ?";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery,
                new String[]{String.valueOf(subject.getTitle()), String.valueOf(subject.getStatus())});
        int count = cursor.getCount();
        cursor.close();
        database.close();
        return count > 0;
    }

    /**
     * Checks for a courseValues row with the key that updateAnswerRecord matches: the option's
     * moduleId as user, questionId as org, optionId as course, sortOrder as module, and optionText
     * as varName. The two numbers are concatenated into the SQL and the three strings are bound.
     */
    public boolean hasAnswerRecord(AssessmentOption option) {
        boolean isExists = false;
        int count = 0;
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "SELECT  " + TableNames.CourseValuesColumns.rowId + " FROM "
                            + TableNames.courseValues + " WHERE "
                            + TableNames.CourseValuesColumns.userId + "= ?"
                            + " AND "
                            + TableNames.CourseValuesColumns.orgId + "= ?"
                            + " AND "
                            + TableNames.CourseValuesColumns.courseId + "= "
                            + option.getOptionId() + " AND "
                            + TableNames.CourseValuesColumns.moduleId + "= "
                            + option.getSortOrder() + " AND "
                            + TableNames.CourseValuesColumns.varName + "= ? ",
                    new String[]{String.valueOf(option.getModuleId()), String.valueOf(option.getQuestionId()),
                            String.valueOf(option.getOptionText())});
            count = cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        isExists = count > 0 ? true : false;
        return isExists;
    }

    /**
     * Returns the attemptInOffline state ("NO", "YES" or "SENT") of the first header for the
     * course, module and session user. Returns "" when there is no header or the query fails.
     */
    public String getSubmitStatus(String courseId, String moduleId, String assessmentId) {
        String status = "";
        SQLiteDatabase database = null;

        Cursor cursor = null;
        try {
            database = getReadableDatabase();
            cursor = database.rawQuery(
                    "SELECT " + TableNames.AssessmentDetailsColumns.attemptInOffline
                            + " FROM "
                            + TableNames.assessmentDetails + " WHERE "
                            + TableNames.AssessmentDetailsColumns.courseId + " = ?"
                            + " AND "
                            + TableNames.AssessmentDetailsColumns.moduleId + " = ?"
                            + " AND "
                            + TableNames.AssessmentDetailsColumns.userId + " = ? ",
                    new String[]{String.valueOf(courseId), String.valueOf(moduleId),
                            String.valueOf(AppSession.userRole)});
            if (cursor.moveToFirst()) {
                status = cursor.getString(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.attemptInOffline));
            }
        } catch (Exception e) {

        } finally {
            cursor.close();
            if (database.isOpen()) {
                database.close();
            }
        }
        return status;
    }

    /**
     * Lists the distinct module and course pairs that still have unsent (isSent = 0) courseValues
     * rows for the user and org.
     */
    public List<ModelOfflineData> getOfflineModules(String userId, String orgId) {
        List<ModelOfflineData> list = new ArrayList<ModelOfflineData>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "select distinct " + TableNames.CourseValuesColumns.moduleId + ","
                            + TableNames.CourseValuesColumns.courseId + " from "
                            + TableNames.courseValues + " where "
                            + TableNames.CourseValuesColumns.userId + " = ?"
                            + " AND " + TableNames.CourseValuesColumns.orgId + " = ?"
                            + " AND " + TableNames.CourseValuesColumns.isSent + "=0  "
                    , new String[]{String.valueOf(userId), String.valueOf(orgId)});
            if (cursor.moveToFirst()) {
                do {
                    ModelOfflineData offlineData = new ModelOfflineData();
                    offlineData.setModuleId(cursor.getInt(cursor.getColumnIndex(TableNames.CourseValuesColumns.moduleId)));
                    offlineData.setCourseId(cursor.getInt(cursor.getColumnIndex(TableNames.CourseValuesColumns.courseId)));
                    list.add(offlineData);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return list;
    }

    /**
     * Updates the value, sent flag and date of the courseValues row with the key used by
     * hasAnswerRecord. Setting marks to anything but 0 takes the row out of the unsent lists.
     */
    public void updateAnswerRecord(AssessmentOption option) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TableNames.CourseValuesColumns.varValue, option.getOptionType());
            values.put(TableNames.CourseValuesColumns.isSent, option.getMarks());
            values.put(TableNames.CourseValuesColumns.dateTime, option.getUserId());
            database.update(
                    TableNames.courseValues,
                    values,
                    TableNames.CourseValuesColumns.userId + "=? AND "
                            + TableNames.CourseValuesColumns.orgId + "=? AND "
                            + TableNames.CourseValuesColumns.courseId + "=? AND "
                            + TableNames.CourseValuesColumns.moduleId + "=? AND "
                            + TableNames.CourseValuesColumns.varName + "=? ",
                    new String[]{option.getModuleId(), option.getQuestionId(), String.valueOf(option.getOptionId()), String.valueOf(option.getSortOrder()), option.getOptionText()});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Reports whether a sectionInfo row has this sectionId. There is no try, so a query failure
     * reaches the caller.
     */
    public boolean hasSubjectInfo(int id) {
        String selectQuery = "SELECT  " + TableNames.SectionInfoColumns.sectionId
                + " FROM "
                + TableNames.sectionInfo + " WHERE "
                + TableNames.SectionInfoColumns.sectionId
                + " = " + id;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        cursor.close();
        database.close();
        return count > 0;
    }

    /**
     * Reports whether a courseInfo row has this courseId, which is the key insertAssessmentRecord
     * writes from serialNo.
     */
    public boolean hasAssessmentRecord(long id) {
        String selectQuery = "SELECT  " + TableNames.CourseInfoColumns.courseId
                + " FROM " + TableNames.courseInfo + " WHERE "
                + TableNames.CourseInfoColumns.courseId + " = " + id;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        cursor.close();
        database.close();
        return count > 0;
    }

    /**
     * Returns the header for the course and module whose level equals the assessmentId argument.
     * The result is never null: when nothing matches or reading fails, a header with unset fields
     * comes back.
     */
    public ModelAssessmentHeader getAssessmentHeader(String courseId,
            String moduleId, String assessmentId) {
        SQLiteDatabase database = null;
        ModelAssessmentHeader details = new ModelAssessmentHeader();

        Cursor cursor = null;
        try {
            database = getReadableDatabase();
            cursor = database.rawQuery("SELECT * FROM " + TableNames.assessmentDetails + " WHERE "
                    + TableNames.AssessmentDetailsColumns.courseId + " = ?"
                    + " AND " + TableNames.AssessmentDetailsColumns.moduleId + " = ?"
                    + " AND " + TableNames.AssessmentDetailsColumns.level + " = ?",
                    new String[]{String.valueOf(courseId), String.valueOf(moduleId), String.valueOf(assessmentId)});
            // Only the first matching header is read.
            if (cursor.moveToFirst()) {
                details.setConfigurationId(cursor.getInt(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.configurationId)));
                details.setCourseTitle(cursor.getString(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.courseTitle)));
                details.setModuleTitle(cursor.getString(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.moduleTitle)));
                details.setNoOfQuestion(cursor.getInt(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.noOfQuestion)));
                details.setPassingMarks(cursor.getInt(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.passingMarks)));
                details.setPercentage(cursor.getFloat(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.percentage)));
                details.setNoOfAttempts(cursor.getInt(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.noOfAttempts)));
                details.setDurationInMins(cursor.getInt(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.durationInMins)));
                details.setTotalMarks(cursor.getInt(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.totalMarks)));
                details.setObtainedMarks(cursor.getFloat(cursor
                        .getColumnIndex(TableNames.AssessmentDetailsColumns.obtainedMarks)));
                details.setPassingPercentage(cursor.getInt(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.passingPercentage)));
                details.setTotalNumberOfAttempts(cursor.getInt(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.totalNumberOfAttempts)));
                // The boolean was written through ContentValues and is read back as text. Only a
                // case-insensitive "true" or "1" sets it; any other stored text leaves it false.
                if (cursor
                        .getString(
                                cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.isNegativeMarking))
                        .matches("(?i)true|1")) {
                    details.setNegativeMarking(true);
                } else {
                    details.setNegativeMarking(false);
                }
                details.setNegativeMarkingPercentage(cursor.getFloat(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.negativeMarkingPercentage)));

                // This flag and the next one are read the same way as the negative-marking flag
                // above.
                if (cursor
                        .getString(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.isEvaluationBySme))
                        .matches("(?i)true|1")) {
                    details.setEvaluationBySME(true);
                } else {
                    details.setEvaluationBySME(false);
                }
                if (cursor
                        .getString(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.isReviewedBySme))
                        .matches("(?i)true|1")) {
                    details.setReviewedBySME(true);
                } else {
                    details.setReviewedBySME(false);
                }
                details.setNoOfAttempts(cursor.getInt(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.noOfAttempts)));

                // If a column read in this block holds null, getString returns null, the matches
                // call throws, and the empty catch leaves the remaining fields unset.
                details.setStatus(cursor.getString(cursor.getColumnIndex(TableNames.AssessmentDetailsColumns.status)));

            }
        } catch (Exception e) {
        } finally {
            cursor.close();
            if (database.isOpen()) {
                database.close();
            }
        }
        return details;
    }

    /**
     * Despite its name, the argument is compared with the subject id. The result is true when a
     * subject row with that id exists for AppSession.userRole, and false when none exists or on
     * failure.
     */
    public Boolean hasSession(int userId) {
        SQLiteDatabase database = null;
        int count = 0;
        Cursor cursor = null;
        Boolean isExists = false;
        try {
            database = this.getReadableDatabase();
            cursor = database.rawQuery(
                    "SELECT " + TableNames.SubjectColumns.subjectId + " FROM "
                            + TableNames.subject + " WHERE "
                            + TableNames.SubjectColumns.subjectId + " = ?"
                            + " AND " + TableNames.SubjectColumns.userId + " = ?",
                    new String[]{String.valueOf(userId), String.valueOf(AppSession.userRole)});
            count = cursor.getCount();
            isExists = count > 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return isExists;
    }

    /**
     * Lists the distinct module ids that still have unsent courseValues rows for the user and org.
     */
    public List<Integer> getAnswerIds(String userId, String orgId) {
        List<Integer> list = new ArrayList<Integer>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "select distinct " + TableNames.CourseValuesColumns.moduleId + " from "
                            + TableNames.courseValues + " where "
                            + TableNames.CourseValuesColumns.userId + " = ?"
                            + " AND " + TableNames.CourseValuesColumns.orgId + " = ?"
                            + " AND " + TableNames.CourseValuesColumns.isSent + "=0  "
                    , new String[]{String.valueOf(userId), String.valueOf(orgId)});
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getInt(cursor.getColumnIndex(TableNames.CourseValuesColumns.moduleId)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return list;
    }

    /**
     * Collects the non-null answeredOptionId values of the pending completion rows for one
     * question in a module and course. For rows holding 4, 7 and one essay row with null, the
     * result is [4, 7]. The caller owns the database handle; only the cursor is closed here.
     */
    private List<Integer> loadUnansweredOptionIds(SQLiteDatabase database,
            String courseId, String moduleId, String referenceQuestionId) {
        List<Integer> answeredOptionIdList = new ArrayList<Integer>();
        Cursor cursor2 = database.rawQuery("SELECT * FROM " + TableNames.assessmentCompletion
                + " WHERE " + TableNames.AssessmentCompletionColumns.questionId + " = ?"
                + " AND "
                + TableNames.AssessmentCompletionColumns.moduleId + " = ?"
                + " AND " + TableNames.AssessmentCompletionColumns.courseId + " = ?"
                + " AND " + TableNames.AssessmentCompletionColumns.isSync + " = 'NO' "
                , new String[]{String.valueOf(referenceQuestionId), String.valueOf(moduleId), String.valueOf(courseId)});
        if (cursor2.moveToFirst()) {
            do {
                // Essay rows have no answeredOptionId, and skipping them keeps the list to real
                // option ids.
                if (!cursor2.isNull(cursor2.getColumnIndex(TableNames.AssessmentCompletionColumns.answeredOptionId)))
                    answeredOptionIdList.add(Integer.parseInt(cursor2.getString(cursor2.getColumnIndex(TableNames.AssessmentCompletionColumns.answeredOptionId))));
            } while (cursor2.moveToNext());
        }
        cursor2.close();
        return answeredOptionIdList;
    }

    /**
     * Builds one entry per question of the pending completion rows of the assessment (the rows of
     * a question are written one after another). Each entry carries all pending answered option
     * ids for its question, so a question answered with two options gives one entry listing both.
     */
    private List<ModelSubmitAssessmentOptions> loadUnansweredOptions(SQLiteDatabase database,
            String courseId, String moduleId, String assessmentId) {
        List<ModelSubmitAssessmentOptions> list = new ArrayList<ModelSubmitAssessmentOptions>();
        Cursor cursor2 = database.rawQuery("SELECT * FROM " + TableNames.assessmentCompletion
                + " WHERE " + TableNames.AssessmentCompletionColumns.assessmentId + " = ?"
                + " AND "
                + TableNames.AssessmentCompletionColumns.moduleId + " = ?"
                + " AND " + TableNames.AssessmentCompletionColumns.courseId + " = ?"
                + " AND " + TableNames.AssessmentCompletionColumns.isSync + " = 'NO' "
                , new String[]{String.valueOf(assessmentId), String.valueOf(moduleId), String.valueOf(courseId)});

        if (cursor2.moveToFirst()) {
            do {
                ModelSubmitAssessmentOptions option = new ModelSubmitAssessmentOptions();
                option.setSelectedAnswer(cursor2.getString(cursor2.getColumnIndex(TableNames.AssessmentCompletionColumns.selectedAnswer)));
                option.setOptionType(cursor2.getString(cursor2.getColumnIndex(TableNames.AssessmentCompletionColumns.optionType)));
                String referenceQuestionId = cursor2.getString(cursor2.getColumnIndex(TableNames.AssessmentCompletionColumns.referenceQuestionId));
                // A referenceQuestionId that is not numeric throws here, and the exception reaches
                // getCompletedAssessments' catch.
                option.setReferenceQuestionID(Integer.parseInt(referenceQuestionId));
                // The option ids are requeried for every row. A question stored as three rows
                // builds the same list three times, and two of those entries are then dropped.
                List<Integer> answeredOptionIdList = loadUnansweredOptionIds(database, courseId,
                        moduleId, referenceQuestionId);
                option.setOptionAnswerId(answeredOptionIdList);
                // A new entry is added only when the question id differs from the last entry's.
                // Rows ordered 12, 12, 15 give two entries, but rows ordered 12, 15, 12 would give
                // three, because the grouping depends on the order SQLite returns the rows.
                if (list.isEmpty() || list.get(list.size() - 1).getReferenceQuestionID() != option.getReferenceQuestionID()) list.add(option);
            } while (cursor2.moveToNext());
        }
        cursor2.close();
        return list;
    }

    /**
     * Rebuilds the pending answers of one assessment into at most one ModelSubmitAssessment, ready
     * to post. When there are no "NO" rows, or any step fails, the list comes back empty.
     */
    public List<ModelSubmitAssessment> getCompletedAssessments(String courseId,
            String moduleId, String assessmentId) {
        List<ModelSubmitAssessment> list = new ArrayList<ModelSubmitAssessment>();
        SQLiteDatabase database = null;
        database = getReadableDatabase();
        try {
            database = getReadableDatabase();
            String selectQuery2 = "SELECT * FROM " + TableNames.assessmentCompletion + " WHERE "
                    + TableNames.AssessmentCompletionColumns.assessmentId + " = ?"
                    + " AND " + TableNames.AssessmentCompletionColumns.moduleId + " = ?"
                    + " AND "
                    + TableNames.AssessmentCompletionColumns.courseId + " = ?"
                    + " AND " + TableNames.AssessmentCompletionColumns.isSync + " = 'NO' ";
            ModelSubmitAssessment currentAssessmentItem = new ModelSubmitAssessment();
            List<ModelSubmitAssessmentOptions> questionsList = new ArrayList<ModelSubmitAssessmentOptions>();
            // All three ids are parsed as ints before the query. Text that is not a number throws,
            // is caught below, and yields an empty list.
            currentAssessmentItem.setAssessmentSheetConfigID(Integer.parseInt(assessmentId));
            currentAssessmentItem.setCourseID(Integer.parseInt(courseId));
            currentAssessmentItem.setModuleID(Integer.parseInt(moduleId));
            currentAssessmentItem.setSection("");
            Cursor cursor = database.rawQuery(selectQuery2,
                    new String[]{String.valueOf(assessmentId), String.valueOf(moduleId), String.valueOf(courseId)});
            if (cursor.moveToFirst()) {
                do {
                    // The boolean flags were stored through ContentValues and come back as text:
                    // "0" means false and any other value true. Each row overwrites them, so the
                    // last row's values stand.
                    String isPreAssessment = cursor.getString(cursor.getColumnIndex(TableNames.AssessmentCompletionColumns.isPreAssessment));
                    if (isPreAssessment.equalsIgnoreCase("0")) {
                        currentAssessmentItem.setPreAssessment(false);
                    } else {
                        currentAssessmentItem.setPreAssessment(true);
                    }
                    String isAdaptiveLearning = cursor.getString(cursor.getColumnIndex(TableNames.AssessmentCompletionColumns.isAdaptiveLearning));
                    if (isAdaptiveLearning.equalsIgnoreCase("0")) {
                        currentAssessmentItem.setAdaptiveLearning(false);
                    } else {
                        currentAssessmentItem.setAdaptiveLearning(true);
                    }
                    String isContentAssessment = cursor.getString(cursor.getColumnIndex(TableNames.AssessmentCompletionColumns.isContentAssessment));
                    currentAssessmentItem.setContentAssessment(!isContentAssessment.equalsIgnoreCase("0"));
                    String referenceQuestionId = cursor.getString(cursor.getColumnIndex(TableNames.AssessmentCompletionColumns.questionId));
                    // Every row rebuilds the same per-question list. For assessment 3 with
                    // question 12 answered 4 and 7 and question 15 as an essay, the item ends up
                    // with the entries 12:[4, 7] and 15:[].
                    questionsList = loadUnansweredOptions(database, courseId, moduleId, assessmentId);
                    currentAssessmentItem.setaPIPostQuestionDetails(questionsList);
                    // The single item is added once, and later rows only update that same object.
                    if (list.isEmpty()) list.add(currentAssessmentItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // Only the message is logged, and the list built so far is returned.
            DebugLog.logInfo("getCompletedAssessment: ", e.getMessage());
        }
        return list;
    }

    /**
     * Returns true when any header exists for the course, module and level (passed as
     * assessmentId), and false when none exists or on failure. The finally block still closes the
     * cursor and handle after the early returns.
     */
    public boolean hasAssessmentHeader(String courseId, String moduleId, String assessmentId) {
        SQLiteDatabase database = null;

        Cursor cursor = null;
        try {
            database = getReadableDatabase();
            cursor = database.rawQuery(
                    "SELECT DISTINCT " + TableNames.AssessmentDetailsColumns.configurationId
                            + " FROM "
                            + TableNames.assessmentDetails + " WHERE "
                            + TableNames.AssessmentDetailsColumns.courseId + " = ?"
                            + " AND "
                            + TableNames.AssessmentDetailsColumns.moduleId + " = ?"
                            + " AND "
                            + TableNames.AssessmentDetailsColumns.level + " = ?",
                    new String[]{String.valueOf(courseId), String.valueOf(moduleId), String.valueOf(assessmentId)});
            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
            if (database.isOpen())
                database.close();
        }
        return false;
    }

    /**
     * Moves the user's header for this configuration, course and module from "NO" to "YES".
     * Headers already at "YES" or "SENT" are not touched, so a repeat call changes nothing. After
     * this, getOfflineData lists the module.
     */
    public void markSynced(String configurationId, String courseId, String moduleId) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TableNames.AssessmentDetailsColumns.attemptInOffline, "YES");
            database.update(
                    TableNames.assessmentDetails,
                    values,
                    TableNames.AssessmentDetailsColumns.attemptInOffline + "=? AND "
                            + TableNames.AssessmentDetailsColumns.configurationId + "=? AND "
                            + TableNames.AssessmentDetailsColumns.courseId + "=? AND "
                            + TableNames.AssessmentDetailsColumns.moduleId + "=? AND "
                            + TableNames.AssessmentDetailsColumns.userId + "=? ",
                    new String[]{"NO", configurationId, courseId, moduleId, AppSession.userRole});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Moves the header from "NO" or "YES" to "SENT".
     */
    public void markSent(String configurationId, String courseId, String moduleId) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TableNames.AssessmentDetailsColumns.attemptInOffline, "SENT");
            // Only the two earlier states qualify, so a header already at "SENT" stays as it is.
            database.update(
                    TableNames.assessmentDetails,
                    values,
                    TableNames.AssessmentDetailsColumns.attemptInOffline + " IN (?, ?) AND "
                            + TableNames.AssessmentDetailsColumns.configurationId + "=? AND "
                            + TableNames.AssessmentDetailsColumns.courseId + "=? AND "
                            + TableNames.AssessmentDetailsColumns.moduleId + "=? AND "
                            + TableNames.AssessmentDetailsColumns.userId + "=? ",
                    new String[]{"NO", "YES", configurationId, courseId, moduleId, AppSession.userRole});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Two-step commit after a successful upload. Pending completion rows go from "NO" to "YES",
     * and then the matching header row is marked "SENT". Both updates skip rows already moved
     * on, so calling this again changes nothing.
     */
    public void markSubmitted(String assessmentId, String courseId, String moduleId) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TableNames.AssessmentCompletionColumns.isSync, "YES");
            // The completion rows are matched by assessmentId. The same value is then passed to
            // markSent as a configurationId, so a header's configurationId must equal the
            // assessmentId its completion rows were written with.
            database.update(
                    TableNames.assessmentCompletion,
                    values,
                    TableNames.AssessmentCompletionColumns.isSync + "=? AND "
                            + TableNames.AssessmentCompletionColumns.assessmentId + "=? AND "
                            + TableNames.AssessmentCompletionColumns.courseId + "=? AND "
                            + TableNames.AssessmentCompletionColumns.moduleId + "=? ",
                    new String[]{"NO", assessmentId, courseId, moduleId});
            // markSent takes and closes its own handle before this method's finally closes this
            // one.
            markSent(assessmentId, courseId, moduleId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Every read in the class goes through this method, and every write through the one below;
     * each call asks the helper afresh.
     */
    private SQLiteDatabase getReadableDatabase() {
        return this.helper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        return this.helper.getWritableDatabase();
    }

}
