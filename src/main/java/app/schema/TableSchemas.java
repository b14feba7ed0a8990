/*
 * Builds one CREATE TABLE statement per table as a public static String, each assembled when the
 * class is initialized by joining names from TableNames with column types. The statements use
 * SQLite syntax (INTEGER PRIMARY KEY AUTOINCREMENT, REAL) and carry no IF NOT EXISTS. Each is
 * therefore meant to run once against a database that lacks the table, and running it again while
 * the table exists fails. No statement declares foreign keys or unique constraints, so links
 * between tables, such as course, section and module ids, are kept only by the code that writes
 * the rows.
 */
package app.schema;

/**
 * Contains database schema for all the tables used in the app
 */

public class TableSchemas {

    /**
     * Expands to text beginning "Create table CourseInfo (CourseID INTEGER NOT NULL, CourseCode
     * TEXT NOT NULL," and ending "Unit TEXT)". Only the id, code and title are required. CourseID
     * is not a key, so two rows may share a course id. Columns appear in a different order from
     * TableNames, with description before language.
     */
    public static String createCourseInfoTable = "Create table " + TableNames.courseInfo + " (" +
            TableNames.CourseInfoColumns.courseId + " INTEGER NOT NULL, " +
            TableNames.CourseInfoColumns.courseCode + " TEXT NOT NULL," +
            TableNames.CourseInfoColumns.courseTitle + " TEXT NOT NULL," +
            TableNames.CourseInfoColumns.courseDescription + " TEXT, " +
            TableNames.CourseInfoColumns.language + " TEXT, " +
            TableNames.CourseInfoColumns.courseType + " TEXT ," +
            TableNames.CourseInfoColumns.courseImage + " TEXT ," +
            TableNames.CourseInfoColumns.subject + " TEXT ," +
            TableNames.CourseInfoColumns.paper + " TEXT ," +
            TableNames.CourseInfoColumns.labelName + " TEXT ," +
            TableNames.CourseInfoColumns.unit + " TEXT)";

    /**
     * All three columns are required and none is a key; CourseID ties each section to a CourseInfo
     * row by value only.
     */
    public static String createSectionInfoTable = "Create table " + TableNames.sectionInfo + " (" +
            TableNames.SectionInfoColumns.sectionId + " INTEGER NOT NULL ," +
            TableNames.SectionInfoColumns.courseId + " INTEGER NOT NULL," +
            TableNames.SectionInfoColumns.sectionName + " TEXT NOT NULL)";


    /**
     * SectionID is the one id allowed to be null, so a module can be stored with no section.
     * ContentSize is REAL so fractional sizes survive, and the label column is written with its
     * "ContentLebal" text from TableNames.
     */
    public static String createModuleInfoTable = "Create table " + TableNames.moduleInfo + " (" +
            TableNames.ModuleInfoColumns.moduleId + " INTEGER NOT NULL, " +
            TableNames.ModuleInfoColumns.courseId + " INTEGER NOT NULL, " +
            TableNames.ModuleInfoColumns.sectionId + " INTEGER , " +
            TableNames.ModuleInfoColumns.moduleTitle + " TEXT ," +
            TableNames.ModuleInfoColumns.moduleDescription + " TEXT ," +
            TableNames.ModuleInfoColumns.contentType + " TEXT ," +
            TableNames.ModuleInfoColumns.contentPath + " TEXT ," +
            TableNames.ModuleInfoColumns.contentLabel + " TEXT ," +
            TableNames.ModuleInfoColumns.contentSize + " REAL ," +
            TableNames.ModuleInfoColumns.contentLocalPath + " TEXT )";

    /**
     * Every column is NOT NULL, so an insert missing any of the five values fails; UserID is TEXT
     * here and has no uniqueness rule.
     */
    public static String createUserInfoTable = "Create table " + TableNames.userInfo + " (" +
            TableNames.UserInfoColumns.userId + " TEXT NOT NULL ," +
            TableNames.UserInfoColumns.userEmail + " TEXT NOT NULL," +
            TableNames.UserInfoColumns.userName + " TEXT NOT NULL," +
            TableNames.UserInfoColumns.orgId + " TEXT NOT NULL," +
            TableNames.UserInfoColumns.userPassword + " TEXT NOT NULL)";

    /**
     * LinkID is generated by the database; the user, org and course columns accept null.
     */
    public static String createCourseUserAssignmentTable = "Create table " + TableNames.courseUserAssignment + " (" +
            TableNames.CourseUserAssignmentColumns.linkId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TableNames.CourseUserAssignmentColumns.userId + " TEXT ," +
            TableNames.CourseUserAssignmentColumns.orgId + " TEXT ," +
            TableNames.CourseUserAssignmentColumns.courseId + " INTEGER)";

    /**
     * Holds one row per stored variable; IsSent and DateTime are plain TEXT, so their format is
     * whatever the writer puts there.
     */
    public static String createCourseValuesTable = "Create table " + TableNames.courseValues + " (" +
            TableNames.CourseValuesColumns.rowId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TableNames.CourseValuesColumns.userId + " TEXT ," +
            TableNames.CourseValuesColumns.orgId + " TEXT ," +
            TableNames.CourseValuesColumns.courseId + " INTEGER , " +
            TableNames.CourseValuesColumns.moduleId + " INTEGER , " +
            TableNames.CourseValuesColumns.varName + " TEXT , " +
            TableNames.CourseValuesColumns.varValue + " TEXT , " +
            TableNames.CourseValuesColumns.isSent + " TEXT , " +
            TableNames.CourseValuesColumns.dateTime + " TEXT )";

    /**
     * Same layout as CourseValues minus VarName and VarValue: one row per user, org, course and
     * module, with IsSent and DateTime.
     */
    public static String createContentCompletionValuesTable = "Create table " + TableNames.contentCompletionValues + " (" +
            TableNames.ContentCompletionColumns.rowId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TableNames.ContentCompletionColumns.userId + " TEXT ," +
            TableNames.ContentCompletionColumns.orgId + " TEXT ," +
            TableNames.ContentCompletionColumns.courseId + " INTEGER , " +
            TableNames.ContentCompletionColumns.moduleId + " INTEGER , " +
            TableNames.ContentCompletionColumns.isSent + " TEXT , " +
            TableNames.ContentCompletionColumns.dateTime + " TEXT )";


    /**
     * Takes its key column from ContentCompletionColumns.rowId, so the key is named "ID";
     * SubjectID is a separate, non-unique column.
     */
    public static String createSubjectTable = "Create table " + TableNames.subject + " (" +
            TableNames.ContentCompletionColumns.rowId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TableNames.SubjectColumns.subjectId + " INTEGER , " +
            TableNames.SubjectColumns.subjectName + " TEXT , " +
            TableNames.SubjectColumns.userId + " TEXT , " +
            TableNames.SubjectColumns.orgId + " TEXT  )";

    /**
     * SubjectID holds the parent subject's id by value, with no foreign key behind it; the key
     * column is again "ID".
     */
    public static String createPaperTable = "Create table " + TableNames.paper + " (" +
            TableNames.ContentCompletionColumns.rowId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TableNames.PaperColumns.paperId + " INTEGER , " +
            TableNames.PaperColumns.paperName + " TEXT , " +
            TableNames.PaperColumns.subjectId + " INTEGER , " +
            TableNames.PaperColumns.userId + " TEXT , " +
            TableNames.PaperColumns.orgId + " TEXT  )";

    /**
     * Mirrors Paper one level down, with PaperID pointing at the parent paper by value.
     */
    public static String createUnitTable = "Create table " + TableNames.unit + " (" +
            TableNames.ContentCompletionColumns.rowId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TableNames.UnitColumns.unitId + " INTEGER , " +
            TableNames.UnitColumns.unitName + " TEXT , " +
            TableNames.UnitColumns.paperId + " INTEGER , " +
            TableNames.UnitColumns.userId + " TEXT , " +
            TableNames.UnitColumns.orgId + " TEXT  )";

    /**
     * Only configurationId and noofQuestion are INTEGER; marks, percentages, durations and counts
     * are TEXT. Under SQLite's type affinity, numbers written to those columns are stored as text
     * and sort as strings, so "9" sorts after "10" unless cast. courseID and moduleID are TEXT
     * here although ModuleInfo declares them INTEGER, and userId comes near the end rather than
     * where TableNames lists it.
     */
    public static String createAssessmentDetailsTable = "Create table " + TableNames.assessmentDetails + " (" +
            TableNames.ContentCompletionColumns.rowId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TableNames.AssessmentDetailsColumns.configurationId + " INTEGER , " +
            TableNames.AssessmentDetailsColumns.courseTitle + " TEXT , " +
            TableNames.AssessmentDetailsColumns.courseId + " TEXT , " +
            TableNames.AssessmentDetailsColumns.level + " TEXT , " +
            TableNames.AssessmentDetailsColumns.moduleId + " TEXT , " +
            TableNames.AssessmentDetailsColumns.moduleTitle + " TEXT , " +
            TableNames.AssessmentDetailsColumns.noOfQuestion + " INTEGER , " +
            TableNames.AssessmentDetailsColumns.passingMarks + " TEXT , " +
            TableNames.AssessmentDetailsColumns.percentage + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.noOfAttempts + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.durationInMins + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.totalMarks + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.obtainedMarks + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.passingPercentage + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.thumbnailPath + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.totalNumberOfAttempts + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.isNegativeMarking + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.negativeMarkingPercentage + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.isEvaluationBySme + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.isReviewedBySme + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.noOfQuestionAttempted + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.correctAnswerCount + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.inCorrectAnswerCount + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.result + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.attemptInOffline + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.userId + " TEXT ,  " +
            TableNames.AssessmentDetailsColumns.status + " TEXT  )";


    /**
     * All ids are TEXT, while the AssessmentQuestion model holds moduleId, courseId and
     * assessmentId as ints, so values must be converted between the two.
     */
    public static String createAssessmentQuestionsTable = "Create table " + TableNames.assessmentQuestions + " (" +
            TableNames.ContentCompletionColumns.rowId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TableNames.AssessmentQuestionsColumns.moduleId + " TEXT , " +
            TableNames.AssessmentQuestionsColumns.courseId + " TEXT , " +
            TableNames.AssessmentQuestionsColumns.assessmentId + " TEXT , " +
            TableNames.AssessmentQuestionsColumns.questionId + " TEXT , " +
            TableNames.AssessmentQuestionsColumns.questionText + " TEXT , " +
            TableNames.AssessmentQuestionsColumns.optionType + " TEXT , " +
            TableNames.AssessmentQuestionsColumns.userId + " TEXT , " +
            TableNames.AssessmentQuestionsColumns.questionType + " TEXT  )";

    /**
     * OptionID is TEXT while AssessmentOption keeps it as an int, and the model's sortOrder and
     * marks have no column, so a row rebuilt from this table alone carries neither.
     */
    public static String createAssessmentOptionsTable = "Create table " + TableNames.assessmentOptions + " (" +
            TableNames.ContentCompletionColumns.rowId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TableNames.AssessmentOptionsColumns.moduleId + " TEXT , " +
            TableNames.AssessmentOptionsColumns.questionId + " TEXT , " +
            TableNames.AssessmentOptionsColumns.optionId + " TEXT , " +
            TableNames.AssessmentOptionsColumns.optionType + " TEXT , " +
            TableNames.AssessmentOptionsColumns.userId + " TEXT , " +
            TableNames.AssessmentOptionsColumns.optionText + " TEXT  )";

    /**
     * Unlike the other assessment tables, this one has its own autoincrement key, serialNo, rather
     * than "ID". OptionID is appended last even though TableNames declares it sixth, which matters
     * to any code that reads columns by position.
     */
    public static String createAssessmentCompletionTable = "Create table " + TableNames.assessmentCompletion + " (" +
            TableNames.AssessmentCompletionColumns.serialNo + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TableNames.AssessmentCompletionColumns.isSync + " TEXT , " +
            TableNames.AssessmentCompletionColumns.assessmentId + " TEXT , " +
            TableNames.AssessmentCompletionColumns.answeredOptionId + " TEXT , " +
            TableNames.AssessmentCompletionColumns.questionId + " TEXT , " +
            TableNames.AssessmentCompletionColumns.referenceQuestionId + " TEXT , " +
            TableNames.AssessmentCompletionColumns.optionType + " TEXT , " +
            TableNames.AssessmentCompletionColumns.optionAnswerId + " TEXT , " +
            TableNames.AssessmentCompletionColumns.selectedAnswer + " TEXT , " +
            TableNames.AssessmentCompletionColumns.courseId + " TEXT , " +
            TableNames.AssessmentCompletionColumns.moduleId + " TEXT , " +
            TableNames.AssessmentCompletionColumns.section + " TEXT , " +
            TableNames.AssessmentCompletionColumns.isPreAssessment + " TEXT , " +
            TableNames.AssessmentCompletionColumns.isAdaptiveLearning + " TEXT , " +
            TableNames.AssessmentCompletionColumns.isContentAssessment + " TEXT , " +
            TableNames.AssessmentCompletionColumns.optionId + " TEXT  )";

}
