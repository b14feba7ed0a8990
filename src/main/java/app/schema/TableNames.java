/*
 * Holds the text of every table and column name as public static Strings: top-level fields name
 * the tables, and each nested class names one table's columns. TableSchemas concatenates these
 * values into its CREATE TABLE statements, and other code can use the same constants to build
 * queries, so a name changes in one place and both sides follow. The fields are not final.
 * TableSchemas reads them once, when its class is initialized, so reassigning one afterwards
 * changes queries built later but not the schema strings.
 */
package app.schema;

/**
 * This class contains names of all the tables and columns of table of the app.
 */

public class TableNames {

    /**
     * Table names; each is the text placed right after "Create table" in the matching TableSchemas
     * statement.
     */
    public static String courseInfo = "CourseInfo";
    public static String sectionInfo = "SectionInfo";
    public static String moduleInfo = "ModuleInfo";
    public static String userInfo = "UserInfo";
    public static String courseUserAssignment = "CourseUserAssignment";
    public static String courseValues = "CourseValues";
    public static String contentCompletionValues = "ContentCompletionValues";
    public static String subject = "Subject";
    public static String paper = "Paper";
    public static String unit = "Unit";
    public static String assessmentDetails = "AssessmentDetails";
    public static String assessmentQuestions = "AssessmentQuestions";
    public static String assessmentOptions = "AssessmentOptions";
    public static String assessmentCompletion = "AssessmentCompletion";


    /**
     * rowId is also the key column borrowed by the Subject, Paper, Unit, AssessmentDetails,
     * AssessmentQuestions and AssessmentOptions statements, so changing "ID" renames the
     * autoincrement key of those six tables as well as ContentCompletionValues.
     */
    public static class ContentCompletionColumns {
        public static String rowId = "ID";
        public static String userId = "UserID";
        public static String orgId = "OrgID";
        public static String courseId = "CourseID";
        public static String moduleId = "ModuleID";
        public static String isSent = "IsSent";
        public static String dateTime = "DateTime";
    }

    /**
     * One row per named variable: VarName and VarValue hold the name and value, scoped by UserID,
     * OrgID, CourseID and ModuleID.
     */
    public static class CourseValuesColumns {
        public static String rowId = "ID";
        public static String userId = "UserID";
        public static String orgId = "OrgID";
        public static String courseId = "CourseID";
        public static String moduleId = "ModuleID";
        public static String varName = "VarName";
        public static String varValue = "VarValue";
        public static String isSent = "IsSent";
        public static String dateTime = "DateTime";
    }

    /**
     * Links a user to a course. LinkID is the only key, so the table itself does not stop the same
     * user and course from being linked more than once.
     */
    public static class CourseUserAssignmentColumns {
        public static String linkId = "LinkID";
        public static String userId = "UserID";
        public static String orgId = "OrgID";
        public static String courseId = "CourseID";
    }

    /**
     * Every column of this table is created NOT NULL, so an insert must supply all five values,
     * the password included.
     */
    public static class UserInfoColumns {
        public static String userId = "UserID";
        public static String userName = "UserName";
        public static String userEmail = "UserEmail";
        public static String userPassword = "UserPassword";
        public static String orgId = "OrgID";
    }

    /**
     * The contentLabel field maps to the column text "ContentLebal"; code must go through this
     * constant, because a hand-typed name matching the field would not match the column.
     */
    public static class ModuleInfoColumns {
        public static String moduleId = "ModuleID";
        public static String courseId = "CourseID";
        public static String sectionId = "SectionID";
        public static String moduleTitle = "ModuleTitle";
        public static String moduleDescription = "ModuleDescription";
        public static String contentType = "ContentType";
        public static String contentPath = "ContentPath";
        public static String contentSize = "ContentSize";
        public static String contentLocalPath = "ContentLocalPath";
        public static String contentLabel = "ContentLebal";

    }

    public static class SectionInfoColumns {
        public static String sectionId = "SectionID";
        public static String sectionName = "SectionName";
        public static String courseId = "CourseID";
    }

    /**
     * subject, paper and unit hold the same text as the table names TableNames.subject, paper and
     * unit, but they are separate fields, so renaming one does not rename the other.
     */
    public static class CourseInfoColumns {
        public static String courseId = "CourseID";
        public static String courseCode = "CourseCode";
        public static String courseTitle = "CourseTitle";
        public static String language = "Language";
        public static String courseType = "CourseType";
        public static String courseDescription = "CourseDescription";
        public static String courseImage = "CourseImage";
        public static String subject = "Subject";
        public static String paper = "Paper";
        public static String unit = "Unit";
        public static String labelName = "LabelName";
    }

    /**
     * Letter case differs between columns ("ModuleID", "questionID", "UserId"), so take names from
     * these constants rather than writing them by pattern.
     */
    public static class AssessmentOptionsColumns {

        public static String moduleId = "ModuleID";
        public static String questionId = "questionID";
        public static String optionId = "OptionID";
        public static String optionText = "optionText";
        public static String optionType = "optionType";
        public static String userId = "UserId";


    }

    /**
     * courseId is "courseID" here but "CourseID" in most other classes; each table's text must be
     * taken from its own class.
     */
    public static class AssessmentQuestionsColumns {

        public static String moduleId = "ModuleID";
        public static String courseId = "courseID";
        public static String assessmentId = "AssessmentID";
        public static String questionId = "questionID";
        public static String questionText = "questionText";
        public static String questionType = "questionType";
        public static String optionType = "optionType";
        public static String userId = "UserId";


    }

    /**
     * Several strings differ from their field names: noOfQuestion is "noofQuestion",
     * isEvaluationBySme is "isEvaluationBySME" and attemptInOffline is "attempt_in_offline". This
     * class has no rowId; its table uses ContentCompletionColumns.rowId.
     */
    public static class AssessmentDetailsColumns {

        public static String userId = "userId";
        public static String configurationId = "configurationId";
        public static String courseTitle = "courseTitle";
        public static String courseId = "courseID";
        public static String level = "level";
        public static String moduleTitle = "moduleTitle";
        public static String moduleId = "moduleID";
        public static String noOfQuestion = "noofQuestion";
        public static String passingMarks = "passingMarks";
        public static String percentage = "percentage";
        public static String noOfAttempts = "noOfAttempts";
        public static String durationInMins = "durationInMins";
        public static String totalMarks = "totalMarks";
        public static String obtainedMarks = "obtainedMarks";
        public static String passingPercentage = "passingPercentage";
        public static String thumbnailPath = "thumbnailPath";
        public static String totalNumberOfAttempts = "totalNumberOfAttempts";
        public static String isNegativeMarking = "isNegativeMarking";
        public static String negativeMarkingPercentage = "negativeMarkingPercentage";
        public static String isEvaluationBySme = "isEvaluationBySME";
        public static String isReviewedBySme = "isReviewedBySME";
        public static String noOfQuestionAttempted = "noOfQuestionAttempted";
        public static String correctAnswerCount = "correctAnswerCount";
        public static String inCorrectAnswerCount = "inCorrectAnswerCount";
        public static String result = "result";
        public static String status = "status";
        public static String attemptInOffline = "attempt_in_offline";
    }

    /**
     * Unit rows point to a paper through PaperID, and Paper rows point to a subject through
     * SubjectID, giving a Subject, Paper, Unit chain; none of the three classes defines a rowId.
     */
    public static class UnitColumns {

        public static String unitId = "UnitID";
        public static String unitName = "UnitName";
        public static String paperId = "PaperID";
        public static String userId = "userID";
        public static String orgId = "OrgID";


    }

    public static class PaperColumns {
        public static String paperId = "PaperID";
        public static String paperName = "PaperName";
        public static String subjectId = "SubjectID";
        public static String userId = "userID";
        public static String orgId = "OrgID";
    }

    public static class SubjectColumns {
        public static String subjectId = "SubjectID";
        public static String subjectName = "SubjectName";
        public static String userId = "userID";
        public static String orgId = "OrgID";

    }

    /**
     * Mixes camel-case and upper snake-case column text. section is "SECTION" and pairs with
     * sectionId in the AssessmentCompletion model, while isSync, optionType, optionAnswerId and
     * the three IS_ flags exist only as columns.
     */
    public static class AssessmentCompletionColumns {
        public static String serialNo = "serialNo";
        public static String isSync = "isSync";
        public static String assessmentId = "ASSESSMENT_ID";
        public static String answeredOptionId = "answeredOptionID";
        public static String questionId = "QuestionID";
        public static String optionId = "OptionID";
        public static String referenceQuestionId = "referenceQuestionID";
        public static String optionType = "OptionType";
        public static String optionAnswerId = "optionAnswerId";
        public static String selectedAnswer = "SelectedAnswer";

        public static String courseId = "COURSE_ID";
        public static String moduleId = "MODULE_ID";
        public static String section = "SECTION";
        public static String isPreAssessment = "IS_PRE_ASSESSMENT";
        public static String isAdaptiveLearning = "IS_ADAPTIVE_LEARNING";
        public static String isContentAssessment = "IS_CONTENT_ASSESSMENT";


    }

}
