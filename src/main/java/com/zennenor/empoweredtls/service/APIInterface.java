/*
 * Declares the app's HTTP contract with its learning-platform backend as a Retrofit service
 * interface. Retrofit turns each abstract method into one request, building the URL from the
 * relative path plus @Path and @Url arguments and the body from @Body, @Field or @Part arguments.
 * Every method returns a Call that does nothing until the caller runs execute or enqueue. Most
 * methods take the access token as an Authorization header value. A handful omit it, including the
 * token request, password recovery, version checks, the on-premise flag and the single sign-on
 * lookup. Methods share no state, and each Call runs at most once, so a retry needs call.clone().
 */
package com.zennenor.empoweredtls.service;

import android.graphics.Bitmap;
import android.media.Image;

import com.zennenor.empoweredtls.model.AddJobRole;
import com.zennenor.empoweredtls.model.CertificateResponseModel;
import com.zennenor.empoweredtls.model.CompetencyskillArray;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.MasterTestModel;
import com.zennenor.empoweredtls.model.ModelAdaptiveHeader;
import com.zennenor.empoweredtls.model.ModelAdaptiveQuestion;
import com.zennenor.empoweredtls.model.ModelAnnouncementDetails;
import com.zennenor.empoweredtls.model.ModelAssessmentHeader;
import com.zennenor.empoweredtls.model.ModelAssessmentQuestions;
import com.zennenor.empoweredtls.model.ModelAssessmentReview;
import com.zennenor.empoweredtls.model.ModelAssignSubmitResponse;
import com.zennenor.empoweredtls.model.ModelAssignmentDetail;
import com.zennenor.empoweredtls.model.ModelAssignmentResponse;
import com.zennenor.empoweredtls.model.ModelAssignmentUpdateRequest;
import com.zennenor.empoweredtls.model.ModelAttendanceCalender;
import com.zennenor.empoweredtls.model.ModelBannerPaths;
import com.zennenor.empoweredtls.model.ModelBookmarkingData;
import com.zennenor.empoweredtls.model.ModelCalenderEvents;
import com.zennenor.empoweredtls.model.ModelCalenderRequestBody;
import com.zennenor.empoweredtls.model.ModelCentralLibrary;
import com.zennenor.empoweredtls.model.ModelCentralLibraryCategory;
import com.zennenor.empoweredtls.model.ModelChangePassword;
import com.zennenor.empoweredtls.model.ModelChartData;
import com.zennenor.empoweredtls.model.ModelCheckAssignmentRequest;
import com.zennenor.empoweredtls.model.ModelCompetencyMaster;
import com.zennenor.empoweredtls.model.ModelCompetencyMasterList;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCoursePreReqData;
import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
import com.zennenor.empoweredtls.model.ModelDashboardConfiguration;
import com.zennenor.empoweredtls.model.ModelDiscussionForum;
import com.zennenor.empoweredtls.model.ModelDiscussionNew;
import com.zennenor.empoweredtls.model.ModelDiscussionTopics;
import com.zennenor.empoweredtls.model.ModelEvalQuesMaster;
import com.zennenor.empoweredtls.model.ModelEvalStoreInfo;
import com.zennenor.empoweredtls.model.ModelExpiredCoursesResponse;
import com.zennenor.empoweredtls.model.ModelFeedCommentRequest;
import com.zennenor.empoweredtls.model.ModelFeedCommentsDetails;
import com.zennenor.empoweredtls.model.ModelFeedbackQuestion;
import com.zennenor.empoweredtls.model.ModelFeedbackSubmit;
import com.zennenor.empoweredtls.model.ModelForgotPassword;
import com.zennenor.empoweredtls.model.ModelForgotPasswordRequest;
import com.zennenor.empoweredtls.model.ModelGamificationVersions;
import com.zennenor.empoweredtls.model.ModelILTInfo;
import com.zennenor.empoweredtls.model.ModelILTSchedule;
import com.zennenor.empoweredtls.model.ModelInterestingArticle;
import com.zennenor.empoweredtls.model.ModelInterestingArticleTopics;
import com.zennenor.empoweredtls.model.ModelIsTermsAndPassword;
import com.zennenor.empoweredtls.model.ModelJobAidRole;
import com.zennenor.empoweredtls.model.ModelJobResponsibilities;
import com.zennenor.empoweredtls.model.ModelJobRoleType;
import com.zennenor.empoweredtls.model.ModelKeyResultArea;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.model.ModelLikeFeedResponse;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelMasterSubjects;
import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.model.ModelMobilePermissions;
import com.zennenor.empoweredtls.model.ModelMySuggestion;
import com.zennenor.empoweredtls.model.ModelMySuperVisor;
import com.zennenor.empoweredtls.model.ModelMyTeam;
import com.zennenor.empoweredtls.model.ModelNewPassword;
import com.zennenor.empoweredtls.model.ModelNewsUpdate;
import com.zennenor.empoweredtls.model.ModelNotification;
import com.zennenor.empoweredtls.model.ModelOnPremiseFlag;
import com.zennenor.empoweredtls.model.ModelOpinionPoll;
import com.zennenor.empoweredtls.model.ModelOpinionPollSubmit;
import com.zennenor.empoweredtls.model.ModelOrganizationData;
import com.zennenor.empoweredtls.model.ModelOrganizationDetails;
import com.zennenor.empoweredtls.model.ModelPendingAssignDetails;
import com.zennenor.empoweredtls.model.ModelPendingAssignUpdateREsponse;
import com.zennenor.empoweredtls.model.ModelPendingAssignments;
import com.zennenor.empoweredtls.model.ModelPictureUpload;
import com.zennenor.empoweredtls.model.ModelPolicyDocuments;
import com.zennenor.empoweredtls.model.ModelPollSubmitResponse;
import com.zennenor.empoweredtls.model.ModelPollTotal;
import com.zennenor.empoweredtls.model.ModelPostAssessmentResponse;
import com.zennenor.empoweredtls.model.ModelPostAttendance;
import com.zennenor.empoweredtls.model.ModelPostAvailability;
import com.zennenor.empoweredtls.model.ModelPostEvalResponse;
import com.zennenor.empoweredtls.model.ModelPostRating;
import com.zennenor.empoweredtls.model.ModelPreReqStatus;
import com.zennenor.empoweredtls.model.ModelProcessEvalHeader;
import com.zennenor.empoweredtls.model.ModelProcessEvalInfo;
import com.zennenor.empoweredtls.model.ModelProductAdvantage;
import com.zennenor.empoweredtls.model.ModelProductBenifits;
import com.zennenor.empoweredtls.model.ModelProductFeature;
import com.zennenor.empoweredtls.model.ModelProfabImages;
import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileRequest;
import com.zennenor.empoweredtls.model.ModelProfrabCategories;
import com.zennenor.empoweredtls.model.ModelPublication;
import com.zennenor.empoweredtls.model.ModelQuizAnswersMaster;
import com.zennenor.empoweredtls.model.ModelQuizCorner;
import com.zennenor.empoweredtls.model.ModelQuizMaster;
import com.zennenor.empoweredtls.model.ModelRatingNReviewMaster;
import com.zennenor.empoweredtls.model.ModelRequestPendingAssignBySubject;
import com.zennenor.empoweredtls.model.ModelResendOTPData;
import com.zennenor.empoweredtls.model.ModelReviewQuizAnswers;
import com.zennenor.empoweredtls.model.ModelRewardList;
import com.zennenor.empoweredtls.model.ModelRewardPointDetails;
import com.zennenor.empoweredtls.model.ModelScheduleDetails;
import com.zennenor.empoweredtls.model.ModelSessionDetails;
import com.zennenor.empoweredtls.model.ModelSessionInfo;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.model.ModelSocialMediaContent;
import com.zennenor.empoweredtls.model.ModelStartAssessment;
import com.zennenor.empoweredtls.model.ModelStudentTimeTable;
import com.zennenor.empoweredtls.model.ModelSubjectPerformanceBySubjectID;
import com.zennenor.empoweredtls.model.ModelSubjectSubcategory;
import com.zennenor.empoweredtls.model.ModelSubjectWisePerformance;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitEvaluation;
import com.zennenor.empoweredtls.model.ModelSuggestionFileUpload;
import com.zennenor.empoweredtls.model.ModelSupervisorDetails;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.model.ModelSurveyQuestion;
import com.zennenor.empoweredtls.model.ModelSurveySubmitRequest;
import com.zennenor.empoweredtls.model.ModelSurveySubmitResponse;
import com.zennenor.empoweredtls.model.ModelTODOObject;
import com.zennenor.empoweredtls.model.ModelTeacherRatingReviewMaster;
import com.zennenor.empoweredtls.model.ModelTerms;
import com.zennenor.empoweredtls.model.ModelTermsAndConditionsResponse;
import com.zennenor.empoweredtls.model.ModelTimeTableRequest;
import com.zennenor.empoweredtls.model.ModelTopicList;
import com.zennenor.empoweredtls.model.ModelUUID;
import com.zennenor.empoweredtls.model.ModelUploadAssignmentResponse;
import com.zennenor.empoweredtls.model.ModelUserCourse;
import com.zennenor.empoweredtls.model.ModelUserCourseRequest;
import com.zennenor.empoweredtls.model.ModelUserDetails;
import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.empoweredtls.model.ModelUserProfileInfo;
import com.zennenor.empoweredtls.model.ModelUserProgress;
import com.zennenor.empoweredtls.model.ModelUserProgressRequest;
import com.zennenor.empoweredtls.model.ModelVerifyOTP;
import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.empoweredtls.model.ModelVimeoVideoResponse;
import com.zennenor.empoweredtls.model.ModelWallFeedDetails;
import com.zennenor.empoweredtls.model.ModuleAuthoringDetails;
import com.zennenor.empoweredtls.model.ResponseGetSSOUser;

import app.model.AssessmentOption;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Instances come from Retrofit.create, which resolves each relative path against the builder's
 * base URL. The converter factories registered on that builder turn bodies and results into the
 * model types named here. Retrofit reads a method's annotations when that method is first invoked,
 * unless validateEagerly is set, so a bad annotation fails at call time rather than at startup.
 * Paths with no leading slash append to the base URL's path. Paths that start with "/" replace it
 * from the host root, so both styles give the same URL only when the base URL has no path.
 */
public interface APIInterface 
{

    @FormUrlEncoded
    @POST("connect/token")
    Call <ModelLoginResponse> getLoginToken(@Field("username") String userName,
                                            @Field("password") String userPassword,
                                            @Field("display") String display,
                                            @Field("grant_type") String grant_type,
                                            @Field("IMEI") String IMEI,
                                            @Field("loggedInWeb") int loggedInWeb,
                                            @Field("saml") int saml,
                                            @Field("fcmtoken") String fcmtoken);

    @PUT("api/v1/user/userlogout")
    Call<Void> logOut(@Header("Authorization") String auth);

    @POST("api/v1/user/CheckUserToken")
    Call<Integer> checkUserToken(@Header("Authorization") String auth);

    /**
     * The int id is written into the path as decimal text, so id 42 requests
     * "api/v1/QuizzesManagement/GetByQuizId/42".
     */
    @GET("api/v1/QuizzesManagement/GetByQuizId/{id}")
    Call<List<ModelQuizMaster>> getQuizQuestionsList(@Header("Authorization") String auth, @Path("id") int id);

    @GET("api/v1/QuizzesManagement/GetQuizQuestionOptionDetails/" + "/{id}")
    Call<List<ModelReviewQuizAnswers>> getQuizReviewAnswers(@Header("Authorization") String auth, @Path("id") int id);

    @GET("api/v1/PolicyDocument")
    Call<List<ModelPolicyDocuments>> getPolicyDocumentsList(@Header("Authorization") String auth);

    /**
     * Reads "User/GetOrganizationData" into ModelOrganizationData. This is a different path and
     * model from getOrganizationDetail, which reads "user/GetOrganizationDetails" into
     * ModelOrganizationDetails.
     */
    @GET("api/v1/User/GetOrganizationData")
    Call<ModelOrganizationData> getOrganizationDetails(@Header("Authorization") String auth);

    /**
     * The ASSESSMENT_SHOW_ANSWER key is fixed in the path, and the reply comes back as a raw
     * String. Any yes or no meaning has to be read from that text by the caller.
     */
    @GET("api/v1/user/GetConfigurableParameterValue/ASSESSMENT_SHOW_ANSWER/")
    Call<String> isAssessmentReview(@Header("Authorization") String accessToken);

    /**
     * Posts the request object as the body and reduces the reply to a Boolean. No OTP value is
     * returned to the client here.
     */
    @POST("api/v1/ILTTrainingAttendance/RegenerateOTP")
    Call<Boolean> postResendOTP(@Header("Authorization") String auth, @Body ModelResendOTPData otpRequest);

    /**
     * The whole list travels in a single PUT body, so every attendance entry is accepted or
     * rejected in one round trip.
     */
    @PUT("api/v1/ILTTrainingAttendance")
    Call<Boolean> postILTAttendance(@Header("Authorization") String auth, @Body List<ModelPostAttendance> data);

    /**
     * Paging values fill the last two path segments in order. For example, pageIndex 1 and
     * pageSize 10 give ".../GetAllAnnouncementsForEndUser/1/10", and swapping the arguments
     * silently asks for a different page.
     */
    @GET("api/v1/Announcements/GetAllAnnouncementsForEndUser/{pageIndex}/{pageSize}")
    Call<List<ModelAnnouncementDetails>> getAllAnnouncements(@Header("Authorization") String auth,
                                                             @Path("pageIndex") int pageIndex, @Path("pageSize") int pageSize);

    @GET("api/v1/CentralBookLibrary")
    Call<List<ModelCentralLibrary>> getCentralBookLibrary(@Header("Authorization") String auth);

    @GET("api/v1/KeyAreaSetting//GetKeyAreaSetting")
    Call<List<ModelKeyResultArea>> getKeyResultAreas(@Header("Authorization") String auth);

    /**
     * Returns a bare Integer from the server. What that number means is decided server-side and is
     * not described by this contract.
     */
    @POST("api/v1/ILTRequestResponse/PostRequest")
    Call<Integer> postAvailability(@Header("Authorization") String auth, @Body ModelPostAvailability data);

    /**
     * The path takes ModuleID before CourseID, which is the reverse of the CourseID/ModuleID order
     * in the feedback checks. Arguments land by name, so mixing up the two ints sends the wrong
     * IDs without any error.
     */
    @GET("api/v1/ILTRequestResponse/GetByModuleID//{ModuleID}/{CourseID}")
    Call<ModelILTSchedule> getScheduleDetails(@Header("Authorization") String auth,
                                              @Path("ModuleID") int ModuleID, @Path("CourseID") int CourseID);

    /**
     * Maps a module ID to a single Integer from the authoring master endpoints, the same family
     * that getPageNo and getAuthoringDetail call with an AuthoringId.
     */
    @GET("api/v1/AuthoringMaster/GetAuthoringMasterIdByModuleID/{ModuleId}")
    Call<Integer> getAuthoringMasterId(@Header("Authorization") String auth, @Path("ModuleId") int ModuleId);

    @GET("api/v1/CentralBookLibrary/GetAllCategory")
    Call<List<ModelCentralLibraryCategory>> getCentralLibraryCategory(@Header("Authorization") String auth);

    /**
     * The category text is percent-encoded as one path segment. A space becomes %20, and "/" or
     * "%" are escaped too, so the value can never add extra path levels. A null category makes
     * Retrofit throw IllegalArgumentException when the call is built.
     */
    @GET("api/v1/CentralBookLibrary/GetBookByCategory/{category}")
    Call<List<ModelCentralLibrary>> getSearchedCategorisedLibraryBook(@Header("Authorization") String auth, @Path("category") String category);

    /**
     * The search text follows the same path-segment encoding as the category lookup above. For
     * example, "safety manual" is sent as "safety%20manual".
     */
    @GET("api/v1/CentralBookLibrary/SearchBookByCategory/{searchBook}")
    Call<List<ModelCentralLibrary>> getSearchedLibraryBook(@Header("Authorization") String auth, @Path("searchBook") String searchBook);

    /**
     * Carries no Authorization header, so it can run before login. The trailing "true" is a
     * literal segment, not a parameter.
     */
    @GET("api/v1/Version/GetAndroidVersion/true")
    Call<ModelVersionHistory> getLatestVersion();

    /**
     * The organisation code becomes the last path segment, after the literal "true", so each
     * organisation can get its own version record without a token.
     */
    @GET("api/v1/Version/GetAndroidVersionV2/true/{OrgCode}")
    Call<ModelVersionHistory> getLatestVersionNew(@Path("OrgCode") String orgCode);

    @GET("api/v1/mycourses/getcontent")
    Call<Image> getProfileImage(@Header("Authorization") String auth);

    /**
     * The final "null" is literal path text, not a Java null. The request URL always ends in
     * ".../GetLeaderBoardByStudentIDTotalRecords/null".
     */
    @GET("api/v1/User/GetLeaderBoardByStudentIDTotalRecords/null")
    Call<Integer> getLeaderBoardCount(@Header("Authorization") String auth);

    /**
     * The boolean renders as "true" or "false". For example, student "S1", true, page 0 and size
     * 20 give ".../GetLeaderBoardByStudentID/S1/true/0/20". getOverAllLeaderBoard and
     * getAllStudentLeaderBoard fill the same path template.
     */
    @GET("api/v1/User/GetLeaderBoardByStudentID/{studentID}/{isDashLeader}/{pageIndex}/{pageSize}")
    Call<List<ModelLeaderBoard>> getStudentLeaderBoard(@Header("Authorization") String auth, @Path("studentID") String studentId, @Path("isDashLeader") boolean isDashLeader,
                                                       @Path("pageIndex") int pageIndex, @Path("pageSize") int pageSize);

    @GET("api/v1/mycourses/GetCareerJobRolesNames")
    Call<List<ModelUserJobRoles>> getCareerBasedJobNames(@Header("Authorization") String auth);

    @GET("api/v1/JobResponsibility/GetJobDescription")
    Call<List<ModelJobResponsibilities>> getJobResponsibilities(@Header("Authorization") String auth);

    @GET("api/v1/mycourses/GetUserProgressStatusCount")
    Call<ModelUserProgress> getUserProgress(@Header("Authorization") String auth);

    @GET("api/v1/User/GetMobilePermissions")
    Call<List<ModelMobilePermissions>> getMobilePermissions(@Header("Authorization") String auth);

    /**
     * The leading slash resolves this path against the host root rather than the base URL's path.
     * Moving the base URL under a sub-path affects this request differently from the unslashed
     * ones.
     */
    @GET("/api/v1/Category/getApplicableSubCategories/{subCategory}")
    Call<List<ModelSubjectSubcategory>> getSubjectUnits(@Header("Authorization") String auth, @Path("subCategory") int subCategory);

    @GET("api/v1/JobAid")
    Call<List<ModelJobAidRole>> getJobAidRole(@Header("Authorization") String auth);

    @GET("api/v1/user/Configuration/location")
    Call<List<ModelEvalStoreInfo>> getStoreInfo(@Header("Authorization") String auth);

    /**
     * Process evaluation reads come in two separate GETs, headers here and questions next. Neither
     * takes an ID, so the server picks the data from the token alone.
     */
    @GET("api/v1/c/ProcessEvaluation/GetProcessManagement")
    Call<List<ModelProcessEvalHeader>> getProcessEvalHeader(@Header("Authorization") String auth);

    @GET("api/v1/c/ProcessEvaluation/GetQuestionForEvaluation")
    Call<List<ModelEvalQuesMaster>> getProcessEvalQuestions(@Header("Authorization") String auth);

    /**
     * Uses POST to obtain a value, sending the evaluation info as the body and returning the
     * transaction ID as a raw String.
     */
    @POST("api/v1/c/ProcessEvaluation/GetTransactionID")
    Call<String> geProcessTransactionID(@Header("Authorization") String auth, @Body ModelProcessEvalInfo processEvalInfo);

    /**
     * Submits the evaluation in one POST body and gets back a typed response object rather than a
     * plain flag.
     */
    @POST("api/v1/c/ProcessEvaluation/PostProcessResult")
    Call<ModelPostEvalResponse> postProcessEvaluation(@Header("Authorization") String auth, @Body ModelSubmitEvaluation submitEvaluation);

    //TODO > Prof Fab------------------------------------------------

    @GET("api/v1/g/Product/GetCategory")
    Call<List<ModelProfrabCategories>> getProfabCategories(@Header("Authorization") String auth);

    @GET("api/v1/g/Product")
    Call<List<ModelProfabProducts>> getProfabProducts(@Header("Authorization") String auth);

    /**
     * Same "g/Product" base as the unfiltered list, with the int category appended. Category 5,
     * for example, requests "api/v1/g/Product/5".
     */
    @GET("api/v1/g/Product/{categoryId}")
    Call<List<ModelProfabProducts>> getProfabFilteredProducts(@Header("Authorization") String auth, @Path("categoryId") int categoryId);

    /**
     * Images, features, benefits and advantages are fetched through four separate endpoints, each
     * keyed by the same productID. A full product view therefore needs four calls.
     */
    @GET("api/v1/g/Product/GetImageByProductId/{productID}")
    Call<List<ModelProfabImages>> getProfabProductIamges(@Header("Authorization") String auth, @Path("productID") int productID);

    @GET("api/v1/g/Product/GetFeatureByProductId/{productID}")
    Call<List<ModelProductFeature>> getProfabProductFeatures(@Header("Authorization") String auth, @Path("productID") int productID);

    @GET("api/v1/g/Product/GetBenefitByProductId/{productID}")
    Call<List<ModelProductBenifits>> getProfabProductBenifits(@Header("Authorization") String auth, @Path("productID") int productID);

    @GET("api/v1/g/Product/GetAdvantageByProductId/{productID}")
    Call<List<ModelProductAdvantage>> getProfabProductAdvantantages(@Header("Authorization") String auth, @Path("productID") int productID);

    //TODO < Prof Fab------------------------------------------------

    @GET("api/v1/mycourses/GetUserJobRoleByUserId")
    Call<ModelUserJobRoles> getUserJobRoles(@Header("Authorization") String auth);

    /**
     * Uses the same path and result type as getUserJobRoles, so the two methods send identical
     * requests.
     */
    @GET("api/v1/mycourses/GetUserJobRoleByUserId")
    Call<ModelUserJobRoles> getRecommendedJobRoles(@Header("Authorization") String auth);

    /**
     * Shares the request body type with getTopRanks. Only the path decides whether the user's own
     * rank or the top ranks come back.
     */
    @POST("api/v1/User/GetMyRanking")
    Call<List<ModelLeaderBoard>> getMyRank(@Header("Authorization") String auth, @Body ModelLeaderBoardRequest topRanks);

    @POST("api/v1/User/GetTopRanking")
    Call<List<ModelLeaderBoard>> getTopRanks(@Header("Authorization") String auth, @Body ModelLeaderBoardRequest topRanks);

    /**
     * A POST used for a read, so the lookup criteria travel in the ModelUserProgressRequest body
     * instead of the URL.
     */
    @POST("api/v1/mycourses/GetUserProgress")
    Call<ModelUserProgress> getUserProgressByID(@Header("Authorization") String auth, @Body ModelUserProgressRequest body);

    @GET("api/v1/SurveyManagement/GetAllSurveyManagementForEndUser")
    Call<List<ModelSurvey>> getSurveyList(@Header("Authorization") String auth);

    /**
     * Fetches one survey's questions by int ID. The answers go back through submitSurvey as a
     * single request object.
     */
    @GET("api/v1/SurveyManagement/GetMultipleBySurveyId/{SurveyID}")
    Call<List<ModelSurveyQuestion>> getSurvey(@Header("Authorization") String auth, @Path("SurveyID") int surveyID);

    /**
     * All answers are posted together in one body, so a survey is saved in a single request.
     */
    @POST("api/v1/SurveyManagement/SurveyResult/PostMultiple")
    Call<ModelSurveySubmitResponse> submitSurvey(@Header("Authorization") String auth, @Body ModelSurveySubmitRequest surveySubmitRequest);

    /**
     * Returns the configuration ID as a String, while getFeedbackQuestions takes an int configId.
     * Reusing the value there means parsing it first, and a non-numeric reply would throw
     * NumberFormatException.
     */
    @GET("api/v1/Courses/GetFeedbackConfigurationID/{feedbackId}")
    Call<String> getFeedbackConfigurationID(@Header("Authorization") String auth, @Path("feedbackId") int feedbackId);

    @GET("api/v1/CourseFeedback/GetFeedbackByConfigurationId/{configId}")
    Call<List<ModelFeedbackQuestion>> getFeedbackQuestions(@Header("Authorization") String auth, @Path("configId") int configId);

    @POST("api/v1/CourseFeedback/SubmitFeedback")
    Call<Void> postFeedback(@Header("Authorization") String auth, @Body List<ModelFeedbackSubmit> feedbackQuestions);

    /**
     * Path segments are CourseID then ModuleID, and the methods take the arguments in that same
     * order.
     */
    @GET("api/v1/CourseFeedback/IsFeedbackSubmited/{CourseID}/{ModuleID}")
    Call<Boolean> isFeedbackSubmitted(@Header("Authorization") String auth, @Path("CourseID") int courseId, @Path("ModuleID") int ModuleID);

    /**
     * Same path template and parameter types as isFeedbackSubmitted, so for equal arguments both
     * send the same request.
     */
    @GET("api/v1/CourseFeedback/IsFeedbackSubmited/{CourseID}/{ModuleID}")
    Call<Boolean> isCourseFeedbackSubmitted(@Header("Authorization") String auth, @Path("CourseID") int courseId, @Path("ModuleID") int ModuleID);

    /**
     * Sends the file upload object as the body and returns a String from the server.
     */
    @POST("api/v1/MySuggestion/PostFileUpload")
    Call<String> postMySuggestionFile(@Header("Authorization") String auth, @Body ModelSuggestionFileUpload suggestionFileUpload);

    /**
     * A POST with only the header. Retrofit supplies an empty body, and the leading slash makes
     * the path root-relative.
     */
    @POST("/api/v1/MySuggestion")
    Call<Void> postMySuggestion(@Header("Authorization") String auth);

    //TODO >Publications Related
    @GET("api/v1/Publications")
    Call<List<ModelPublication>> getPublicationList(@Header("Authorization") String auth);

    /**
     * The search term is one encoded path segment, handled the same way as the library book
     * searches.
     */
    @GET("api/v1/Publications/search/{search}")
    Call<List<ModelPublication>> getSearchedPublicationList(@Header("Authorization") String auth, @Path("search") String search);

    @Streaming
    @POST("api/v1/Publications/GetSocialFile")
    Call<ResponseBody> getSocialPublicationFile(@Header("Authorization") String bearerToken, @Body ModelSocialMediaContent requestBody);

    /**
     * A POST that reads events, with the date range and filters carried in the
     * ModelCalenderRequestBody rather than the URL.
     */
    @POST("api/v1/calendar")
    Call<List<ModelCalenderEvents>> getCalenderEvents(@Header("Authorization") String auth, @Body ModelCalenderRequestBody requestBody);


    //TODO >Interesting Articles Related
    @GET("api/v1/InterestingArticles/ArticleCategoryGetAll/")
    Call<List<ModelInterestingArticle>> getInterestingArticleList(@Header("Authorization") String auth);

    @GET("api/v1/InterestingArticles/ArticleCategoryById/{id}")
    Call<List<ModelInterestingArticleTopics>> getArticleTopics(@Header("Authorization") String auth, @Path("id") int id);

    /**
     * The int category id comes before the encoded search text in the path. For example, 3 and
     * "tips" request ".../ArticleSearch/3/tips".
     */
    @GET("api/v1/InterestingArticles/ArticleSearch/{id}/{searchArticle}")
    Call<List<ModelInterestingArticleTopics>> searchInterestingArticle(@Header("Authorization") String auth,
                                                                       @Path("id") int id, @Path("searchArticle") String searchArticle);

    //TODO >Poll Related
    @GET("api/v1/PollsManagement/GetAllPollsManagementForEndUser")
    Call<List<ModelOpinionPoll>> getAllPolls(@Header("Authorization") String auth);

    /**
     * Reports with a Boolean whether a poll already has a result. That lets a caller check before
     * calling submitPoll.
     */
    @GET("api/v1/PollsManagement/ExistsPoll/{PollID}")
    Call<Boolean> isPollSubmitted(@Header("Authorization") String auth, @Path("PollID") int pollID);

    /**
     * Returns per-option totals as a list for one poll ID, read separately from the submission.
     */
    @GET("api/v1/PollsManagement/GetTotal/{PollID}")
    Call<List<ModelPollTotal>> getPollTotal(@Header("Authorization") String auth, @Path("PollID") int pollID);

    /**
     * Posts the user's poll choice in the body and returns a typed submit response.
     */
    @POST("api/v1/PollsManagement/PollsResult")
    Call<ModelPollSubmitResponse> submitPoll(@Header("Authorization") String auth, @Body ModelOpinionPollSubmit opinionPoll);
    //TODO: Poll END

    @GET("api/v1/DiscussionForum/GetStudentDiscussionForumData")
    Call<List<ModelDiscussionTopics>> getDiscussionForumTopics(@Header("Authorization") String auth);

    @Multipart
    @POST("api/v1/DiscussionForum")
    Call<ModelDiscussionNew> createDiscussionTopic(@Header("Authorization") String auth,
                                                   @Part("Id") int courseID,
                                                   @Part("PostId") int parentID,
                                                   @Part("CourseId") int childID,
                                                   @Part("SubjectText") String text,
                                                   @Part("filePath") String filePath,
                                                   @Part("fileType") String fileType,
                                                   @Part MultipartBody.Part fileToUpload);

    /**
     * None of the password recovery calls, this one through forgotPasswordKarnatka, send an
     * Authorization header, because they run without a logged-in session.
     */
    @POST("api/v1/user/NewPassword")
    Call<Boolean> createNewPassword(@Body ModelNewPassword registrationData);

    @POST("api/v1/User/ChangeUserPassword")
    Call<Boolean> changePassword(@Header("Authorization") String auth, @Body ModelChangePassword registrationData);

    /**
     * Sends the request model as the body and returns a model rather than a flag, unlike the
     * Boolean recovery calls around it.
     */
    @POST("api/v1/user/ForgotPassword")
    Call<ModelForgotPassword> forgotPassword(@Body ModelForgotPasswordRequest registrationData);

    /**
     * Submits the OTP data and gets back only a Boolean, with no token or session.
     */
    @POST("api/v1/user/ForgotPasswordotp")
    Call<Boolean> verifyOTP(@Body ModelVerifyOTP otpData);

    @POST("api/v1/user/ForgotPassworKarnataka")
    Call<Boolean> forgotPasswordKarnatka(@Body ModelForgotPasswordRequest registrationData);

    /**
     * Despite the check-style name, this returns the survey list for the ID. Existence is judged
     * from what the list contains.
     */
    @GET("api/v1/SurveyManagement/GetBySurveyId/{id}")
    Call<List<ModelSurvey>> checkSurveyExist(@Header("Authorization") String auth, @Path("id") int id);

    /**
     * Same path as checkQuizStatus, but this one takes an int ID and gets a Boolean.
     * checkQuizStatus takes a String ID and leaves the converter's generic Object for the caller
     * to inspect.
     */
    @GET("api/v1/QuizzesManagement/ExistsQuiz/{id}")
    Call<Boolean> checkQuizExists(@Header("Authorization") String auth, @Path("id") int id);

    @GET("api/v1/QuizzesManagement/ExistsQuiz/{QuizID}")
    Call<Object> checkQuizStatus(@Header("Authorization") String auth, @Path("QuizID") String quizID);

    /**
     * The same model type is used as request and response, so the server's reply arrives in the
     * shape of what was sent.
     */
    @POST("api/v1/QuizzesManagement/QuizResult")
    Call<ModelQuizAnswersMaster> submitQuizAnswers(@Header("Authorization") String auth, @Body ModelQuizAnswersMaster quizAnswersMaster);

    //TODO > courses Related

    @GET("api/v1/mycourses/Getmodule/{CourseID}")
    Call<ModelSessionInfo> getCourseModules(@Header("Authorization") String auth, @Path("CourseID") int CourseID);

    /**
     * Posts the completion record and receives a ModelContentCompletion back, so the caller can
     * read the server's view of the stored record.
     */
    @POST("api/v1/ContentCompletionStatus")
    Call<ModelContentCompletion> postContentCompletion(@Header("Authorization") String auth, @Body ModelContentCompletion contentCompletion);

    /**
     * A bodyless POST whose reply is a fresh ModelUserProgress, the same type that the GET
     * getUserProgress returns.
     */
    @POST("api/v1/MyCourses/RefreshCourseProgressStatus")
    Call<ModelUserProgress> getRefreshedChartStatus(@Header("Authorization") String auth);

    @GET("api/v1/AnalyticalDashboard/GetMyProgress")
    Call<List<ModelChartData>> getProgressGraph(@Header("Authorization") String auth);

    @GET("api/v1/AnalyticalDashboard/GetMyAssessmentProgress")
    Call<List<ModelChartData>> getAssessmentProgress(@Header("Authorization") String auth);

    /**
     * The keyword is percent-encoded into one path segment. An empty string leaves an empty
     * segment at the end of the URL.
     */
    @GET("api/v1/mycourses/JobRoleTypeAhead/{searchKeyword}")
    Call<List<ModelJobRoleType>> getJobRole(@Header("Authorization") String auth, @Path("searchKeyword") String searchKeyword);

    @GET("api/v1/mycourses/ViewPositions")
    Call<List<ModelUserJobRoles>> getUserPositions(@Header("Authorization") String auth);

    /**
     * The AddJobRole type serves as both body and result, so the reply is read back into the same
     * model.
     */
    @POST("api/v1/mycourses/AddCareerJobRoles")
    Call<AddJobRole> addJobRole(@Header("Authorization") String auth, @Body AddJobRole addJobRole);

    /**
     * Lookup criteria go in the ModelCompetencyMaster body, and the result is a list of competency
     * courses.
     */
    @POST("api/v1/mycourses/GetCompetencyMasterCourseDetails")
    Call<List<ModelCompetencyMasterList>> getCompetencyMasterDertails(@Header("Authorization") String auth, @Body ModelCompetencyMaster competencyMaster);

    @GET("/api/v1/mycourses/GetUserCurrentJobRoleCompetencies")
    Call<CompetencyskillArray> getCompetencyskill(@Header("Authorization") String auth);

    /**
     * Result type is Object, so its runtime shape comes from the configured converter and the
     * caller must cast or inspect it. The leading slash makes the path root-relative.
     */
    @GET("/api/v1/AnalyticalDashboard/GetStudentDashboardSubjectwiseGraph")
    Call<Object> getStudentSubjectGraph(@Header("Authorization") String auth);

    @GET("api/v1/AnalyticalDashboard/GetStudentAttendanceDashboardSubjectwiseGraph")
    Call<Object> getStudentAttendanceGraph(@Header("Authorization") String auth);

    @GET("/api/v1/CourseReport/GetMySubjectwisePerformanceReport")
    Call<List<ModelSubjectWisePerformance>> getSubjectWisePerformanceReport(@Header("Authorization") String auth);

    /**
     * The trailing slash after the subject ID is kept in the request URL. Subject 7, for example,
     * gives ".../GetMySessionwisePerformanceReport/7/".
     */
    @GET("/api/v1/CourseReport/GetMySessionwisePerformanceReport/{subjectID}/")
    Call<List<ModelSubjectPerformanceBySubjectID>> getPerformanceReportBySubjectID(@Header("Authorization") String auth, @Path("subjectID") int subjectID);

    /**
     * Teacher rating and course rating existence are checked by two different endpoints, each
     * returning a Boolean for one course ID.
     */
    @GET("api/v1/CourseRating/ExistsCourseTeacherRating/{courseId}")
    Call<Boolean> isTeacherReviewExist(@Header("Authorization") String auth, @Path("courseId") int id);

    @GET("api/v1/CourseRating/ExistsCourseRating/{courseId}")
    Call<Boolean> getIsRatingExist(@Header("Authorization") String auth, @Path("courseId") int id);

    /**
     * Returns the raw ResponseBody instead of a model. The caller must close it even when it
     * ignores the contents.
     */
    @POST("api/v1/courserating")
    Call<ResponseBody> postRatingAndReview(@Header("Authorization") String auth, @Body ModelPostRating body);

    /**
     * Course reviews come back as ModelRatingNReviewMaster. Teacher reviews use a separate path
     * and model in getTeacherReviews.
     */
    @GET("api/v1/CourseRating/GetReviewByCourseId/{courseId}")
    Call<ModelRatingNReviewMaster> getRatingAndReviews(@Header("Authorization") String auth, @Path("courseId") int CourseID);

    @GET("api/v1/CourseRating/GetReviewByCourseIdTeacher/{courseId}")
    Call<ModelTeacherRatingReviewMaster> getTeacherReviews(@Header("Authorization") String auth, @Path("courseId") int CourseID);

    @GET("api/v1/ModuleTopicAssociation/GetTopicDetailsByModuleId/{ModuleId}")
    Call<List<ModelTopicList>> getScheduleTopicsList(@Header("Authorization") String auth, @Path("ModuleId") int moduleId);

    @GET("api/v1/mycourses/getcontentfile/{CourseId}/{ModuleId}")
    @Streaming
    Call<ResponseBody> downloadFileByUrl(
            @HeaderMap Map<String, String> headers,
            @Path("CourseId") int courseID,
            @Path("ModuleId") int moduleID
    );

    /**
     * An overload that takes a complete URL. An absolute link replaces the base URL entirely,
     * while a relative one resolves against it. This variant adds no headers of its own.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFileByUrl(@Url String link);

    /**
     * Wall feed endpoints all live under "g/WallFeed". The same "Like/{feedId}" path returns a
     * count on GET and records a like on POST.
     */
    @GET("api/v1/g/WallFeed")
    Call<List<ModelWallFeedDetails>> getAllWallFeeds(@Header("Authorization") String auth);

    /**
     * Root-relative path. The Integer page number is read by AuthoringId before any page of
     * details is requested.
     */
    @GET("/api/v1/AuthoringMaster/GetPageNumber/{AuthoringId}")
    Call<Integer> getPageNo(@Header("Authorization") String auth, @Path("AuthoringId") int AuthoringId);

    /**
     * AuthoringId, PageNo and StartPage fill the path in that order. For example, 9, 2 and 1 give
     * ".../GetDetailsByAuthoringId/9/2/1".
     */
    @GET("/api/v1/AuthoringMaster/GetDetailsByAuthoringId/{AuthoringId}/{PageNo}/{StartPage}")
    Call<List<ModuleAuthoringDetails>> getAuthoringDetail(@Header("Authorization") String auth, @Path("AuthoringId") int AuthoringId,
                                                          @Path("PageNo") int pageNo, @Path("StartPage") int startPage);

    @GET("api/v1/g/WallFeed/Like/{feedId}")
    Call<Integer> getLikesCount(@Header("Authorization") String auth, @Path("feedId") int feedId);

    /**
     * The total and the count use two separate root-relative endpoints that both return Integer.
     * Paged rows come from getRewardPoints.
     */
    @GET("/api/v1/RewardPoints/GetRewarPointTotalUser")
    Call<Integer> getRewardPointUser(@Header("Authorization") String auth);

    @GET("/api/v1/RewardPoints/GetRewarPointUser/count")
    Call<Integer> getRewardCount(@Header("Authorization") String auth);

    /**
     * Page index and page size fill the last two segments. Pairing this with getRewardCount gives
     * the number of pages to request.
     */
    @GET("api/v1/RewardPoints/GetRewarPointUser/{index}/{pageSize}")
    Call<List<ModelRewardList>> getRewardPoints(@Header("Authorization") String auth, @Path("index") int index, @Path("pageSize") int pageSize);

    /**
     * The date is sent as a String path segment and percent-encoded, so its text format must match
     * what the server expects. "/" in the value is escaped rather than splitting the path.
     */
    @GET("api/v1/RewardPoints/GetRewarPointDetails/{rewardDate}")
    Call<List<ModelRewardPointDetails>> getRewardPointsDetails(@Header("Authorization") String auth, @Path("rewardDate") String rewardDate);

    @POST("api/v1/g/WallFeed/Comments")
    Call<ModelFeedCommentRequest> postFeedComment(@Header("Authorization") String auth, @Body ModelFeedCommentRequest feedComment);

    /**
     * Only the feed ID in the path identifies what is liked. The POST has no body, so Retrofit
     * sends an empty one.
     */
    @POST("api/v1/g/WallFeed/Like/{feedId}")
    Call<ModelLikeFeedResponse> postFeedLike(@Header("Authorization") String auth, @Path("feedId") int id);

    @GET("api/v1/g/WallFeed/Comments/{feedId}")
    Call<List<ModelFeedCommentsDetails>> getFeedComments(@Header("Authorization") String auth, @Path("feedId") int feedId);

    /**
     * Each element of the images list is added as its own part, and an empty list sends only the
     * Caption part.
     */
    @Multipart
    @POST("api/v1/g/WallFeed")
    Call<Void> postWallFeed(@Header("Authorization") String auth, @Part List<MultipartBody.Part> images, @Part("Caption") String desc);

    //TODO >Notifications Related
    @GET("api/Notification/tlsnotification/{PageIndex}/{PageSize}/null/{notificationType}")
    Call<List<ModelNotification>> getNotification(@Header("Authorization") String auth, @Path("PageIndex") int pageIndex, @Path("PageSize") int pageSize,
                                                  @Path("notificationType") String notificationType);

    /**
     * Returns the notification count as a plain Integer for badge-style use, separate from the
     * paged list call.
     */
    @GET("api/Notification/tlsnotification/count")
    Call<Integer> getNotificationCount(@Header("Authorization") String auth);

    /**
     * Shares the path with readAllCount. This variant sends the given String as the body, while
     * readAllCount sends an empty one.
     */
    @POST("api/Notification/TlsNotification/MarkAllAsRead")
    Call<Boolean> markAllAsRead(@Header("Authorization") String auth, @Body String body);

    /**
     * Marks one notification by its int ID in the path. The POST has no body.
     */
    @POST("api/Notification/tlsnotification/Read/{NotificationID}")
    Call<Boolean> readNotification(@Header("Authorization") String auth, @Path("NotificationID") int NotificationID);

    @GET("/api/v1/ToDoPriorityList/GetToDoList")
    Call<List<ModelTODOObject>> getTODOList(@Header("Authorization") String auth);

    /**
     * A bodyless POST to the same MarkAllAsRead path used by markAllAsRead.
     */
    @POST("api/Notification/TlsNotification/MarkAllAsRead")
    Call<Boolean> readAllCount(@Header("Authorization") String auth);

    /**
     * Paged user settings, with index then pageSize as the last two path segments.
     */
    @GET("api/v1/user/UserSetting/{index}/{pageSize}")
    Call<List<ModelSettings>> getUserSetting(@Header("Authorization") String auth, @Path("index") int index, @Path("pageSize") int pageSize);

    /**
     * A POST used for a read, so the user to look up is identified by the ModelProfileRequest
     * body, not the URL.
     */
    @POST("api/v1/User/GetUserDetailsById")
    Call<ModelProfile> getUserByID(@Header("Authorization") String auth, @Body ModelProfileRequest body);

    /**
     * Regular and adaptive assessment submissions go to different paths with different body types
     * but share the ModelPostAssessmentResponse result.
     */
    @POST("api/v1/AssessmentQuestion/PostAssessmentQuestion")
    Call<ModelPostAssessmentResponse> postAssessmentQuestion(@Header("Authorization") String auth, @Body ModelSubmitAssessment postAssessment);

    @POST("/api/v1/AssessmentQuestion/PostAdaptiveAssessment")
    Call<ModelPostAssessmentResponse> postAdaptiveQuestionOption(@Header("Authorization") String auth, @Body ModelSubmitAdaptiveAssessment submitAssessment);

    /**
     * Only the first slot is a parameter. The five "null" segments and the trailing "false" are
     * literal text. Status 2 gives
     * "api/v1/myCourses/GetUserCoursesCount/2/null/null/null/null/null/false".
     */
    @GET("api/v1/myCourses/GetUserCoursesCount/{id}/null/null/null/null/null/false")
    Call<Integer> getUserCoursesCount(@Header("Authorization") String auth, @Path("id") int status);

    /**
     * Filters and paging for the course list go in the ModelUserCourseRequest body, and the
     * matching count comes from getUserCoursesCount.
     */
    @POST("api/v1/mycourses/GetAllUserCourses")
    Call<List<ModelUserCourse>> getUserCourses(@Header("Authorization") String auth, @Body ModelUserCourseRequest body);

    /**
     * Despite the download name, this is a normal GET whose result is deserialized into
     * CertificateResponseModel, not a streamed file.
     */
    @GET("api/v1/CertificateTemplates/GetCertificateTemplateResult/{CourseId}")
    Call<CertificateResponseModel> downloadCertificate(@Header("Authorization") String auth, @Path("CourseId") int CourseID);

    @GET("api/v1/Category/getApplicable/{subjectId}")
    Call<List<ModelSubjectSubcategory>> getSubjectsSubcategory(@Header("Authorization") String auth, @Path("subjectId") int categoryID);

    /**
     * Takes no ID, so the super categories are chosen by the server from the token alone.
     */
    @GET("api/v1/c/SuperCategory/GetSuperCategoriesByUserID")
    Call<List<ModelMasterSubjects>> getSuperSubjects(@Header("Authorization") String auth);

    /**
     * Index, Size, Search and CategoryID fill the path in that order. For example, 0, 20, "math"
     * and 4 give ".../SubCategory/0/20/math/4". A null search throws IllegalArgumentException when
     * the call is built.
     */
    @GET("api/v1/SubCategory/{Index}/{Size}/{Search}/{CategoryID}")
    Call<List<ModelCourseSubcategory>> getCourseSubcategories(@Header("Authorization") String auth, @Path("Index") int index, @Path("Size") int size,
                                                              @Path("Search") String search, @Path("CategoryID") int categoryID);

    @GET("api/v1/Category/GetApplicable")
    Call<List<ModelCourseCategory>> getCourseCategories(@Header("Authorization") String auth);

    /**
     * The whole request address comes from the url argument, so the caller builds the full path
     * and any query. A relative value resolves against the base URL, and an absolute one replaces
     * it.
     */
    @GET
    Call<List<ModelCourseDetails>> getCourses(@Header("Authorization") String auth, @Url String url);

    @GET("api/v1/User/GetUserDashboardConfiguration")
    Call<ModelDashboardConfiguration> getDashboardConfig(@Header("Authorization") String auth);

    /**
     * One course ID returns a single forum model, unlike getDiscussionForumTopics, which returns a
     * list with no ID.
     */
    @GET("api/v1/DiscussionForum/GetDiscussionForumByCourseId/{CourseID}")
    Call<ModelDiscussionForum> getDiscussionForum(@Header("Authorization") String auth, @Path("CourseID") int courseID);

    /**
     * Returns an Integer rather than a Boolean, so applicability is signalled by the number the
     * server chooses.
     */
    @GET("api/v1/mycourses/IsCourseApplicableToUser/{courseId}")
    Call<Integer> getIsCourseApplicable(@Header("Authorization") String auth,
                                        @Path("courseId") int courseId);

    //get all assignment details
    @POST("api/v1/c/AssignmentsMaster/GetAssigmentsMasterForStudent")
    Call<List<ModelPendingAssignDetails>> getPendingAssignmentDetails(@Header("Authorization") String auth, @Body ModelRequestPendingAssignBySubject data);

    /**
     * Same path and body type as getPendingAssignmentDetails, so the two methods send identical
     * requests for the same body.
     */
    @POST("api/v1/c/AssignmentsMaster/GetAssigmentsMasterForStudent")
    Call<List<ModelPendingAssignDetails>> getSubjectWisePendingAssignment(@Header("Authorization") String auth, @Body ModelRequestPendingAssignBySubject data);

    /**
     * Page number and size fill the path in that order. For example, 1 and 10 give
     * ".../GetPendingAssignments/1/10".
     */
    @GET("api/v1/c/AssignmentsMaster/GetPendingAssignments/{pagenumber}/{size}")
    Call<List<ModelPendingAssignments>> getPendingAssignments(@Header("Authorization") String auth,
                                                              @Path("pagenumber") int pageNumber,
                                                              @Path("size") int size);

    /**
     * Updates go through PUT with the whole update request as the body.
     */
    @PUT("api/v1/c/AssignmentsMaster/UpdateAssignmentResults")
    Call<ModelPendingAssignUpdateREsponse> updatePendingAssignment(@Header("Authorization") String auth, @Body ModelAssignmentUpdateRequest data);


    /**
     * Sends a single multipart part. The MultipartBody.Part supplies its own form name, filename
     * and content type.
     */
    @Multipart
    @POST("api/v1/c/AssignmentsMaster/PostAssignmentFileUpload")
    Call<ModelUploadAssignmentResponse> uploadPendingAssignment(
            @Header("Authorization") String auth,
            @Part MultipartBody.Part file
    );

    /**
     * The picture travels inside the ModelPictureUpload body rather than as multipart, and the raw
     * ResponseBody reply must be closed by the caller.
     */
    @POST("api/v1/user/ProfilePictureUpload")
    Call<ResponseBody> uploadProfilePicture(@Header("Authorization") String auth, @Body ModelPictureUpload data);

    /**
     * IDs are passed as Strings and inserted encoded, and the booleans render as "true" or
     * "false". For example, "12", "3", true, false request
     * ".../GetAssessmentConfigurationID/12/3/true/false".
     */
    @GET("api/v1/Courses/GetAssessmentConfigurationID/{courseId}/{moduleId}/{isPreAssessment}/{isContentAssessment}")
    Call <String> getAssessmentConfigID(@Header("Authorization") String auth,
                                        @Path ("courseId") String courseId,
                                        @Path("moduleId") String moduleId,
                                        @Path("isPreAssessment") boolean isPreAssessment,
                                        @Path("isContentAssessment") boolean isContentAssessment
    );

    /**
     * Adds isAdaptiveLearning as a fifth segment. For example, "12", "3", false, true, false give
     * ".../GetAssessmentHeaderDetails/12/3/false/true/false".
     */
    @GET("api/v1/AssessmentQuestion/GetAssessmentHeaderDetails/{courseId}/{moduleId}/{isPreAssessment}/{isContentAssessment}/{isAdaptiveLearning}")
    Call <ModelAssessmentHeader> getAssessmentHeader(@Header("Authorization") String auth,
                                                     @Path ("courseId") String courseId,
                                                     @Path("moduleId") String moduleId,
                                                     @Path("isPreAssessment") boolean isPreAssessment,
                                                     @Path("isContentAssessment") boolean isContentAssessment,
                                                     @Path("isAdaptiveLearning") boolean isAdaptiveLearning
    );

    /**
     * Adaptive assessments are keyed by course ID only, with root-relative paths, unlike the
     * course-and-module endpoints around them.
     */
    @GET("/api/v1/AssessmentQuestion/GetAdaptiveAssessmentHeader/{courseId}")
    Call <ModelAdaptiveHeader> getAdaptiveHeader(@Header("Authorization") String auth,
                                                 @Path ("courseId") String courseId
    );

    @GET("/api/v1/AssessmentQuestion/GetAdaptiveQuestions/{courseId}")
    Call<List<ModelAdaptiveQuestion>> getAdaptiveQuestion(@Header("Authorization")String auth, @Path("courseId") String courseId);

    /**
     * Six segments in fixed order: course, module, configuration ID, then the three flags. Passing
     * arguments out of order shifts values into the wrong slots without any error.
     */
    @GET("api/v1/AssessmentQuestion/GetQuestions/{courseID}/{moduleID}/{assessmentConfigurationID}/{isPreAssessment}/{isContentAssessment}/{isAdaptiveLearning}")
    Call <List<ModelAssessmentQuestions>> getAssessmentQuestions(@Header("Authorization") String auth,
                                                                 @Path("courseID") String courseId,
                                                                 @Path("moduleID") String moduleId,
                                                                 @Path("assessmentConfigurationID") String assessmentConfigurationID,
                                                                 @Path("isPreAssessment") boolean isPreAssessment,
                                                                 @Path("isContentAssessment") boolean isContentAssessment,
                                                                 @Path("isAdaptiveLearning") boolean isAdaptiveLearning
    );

    /**
     * Uses the same segment order as getAssessmentQuestions, but the configuration slot is named
     * AssessmentSheetConfigId.
     */
    @GET("api/v1/AssessmentQuestion/GetAssessmentReview/{CourseId}/{ModuleId}/{AssessmentSheetConfigId}/{IsPreAssessment}/{IsContentAssessment}/{IsAdaptiveLearning}")
    Call <List<ModelAssessmentReview>> getReviewQuestion(@Header("Authorization") String auth,
                                                         @Path ("CourseId") String courseId,
                                                         @Path("ModuleId") String moduleId,
                                                         @Path("AssessmentSheetConfigId") String assessmentSheetConfigId,
                                                         @Path("IsPreAssessment") boolean isPreAssessment,
                                                         @Path("IsContentAssessment") boolean isContentAssessment,
                                                         @Path("IsAdaptiveLearning") boolean isAdaptiveLearning
    );

    /**
     * Posts the start request and gets a raw String back. Any structure in that text is up to the
     * caller to parse.
     */
    @POST("api/v1/AssessmentQuestion/StartAssessment")
    Call <String> startAssessment(@Header("Authorization") String auth, @Body ModelStartAssessment data);

    @GET("api/v1/QuizzesManagement/GetAllQuizzesManagementForEndUser")
    Call<List<ModelQuizCorner>> getAllQuizList(@Header("Authorization") String auth);

    /**
     * The {boolean} placeholder is filled by isOverall as "true" or "false". The template is the
     * one getStudentLeaderBoard uses.
     */
    @GET("api/v1/User/GetLeaderBoardByStudentID/{studentID}/{boolean}/{pageIndex}/{pageSize}")
    Call<List<ModelLeaderBoard>> getOverAllLeaderBoard(@Header("Authorization") String auth, @Path ("studentID") String studentId, @Path ("boolean") boolean isOverall,
                                                       @Path("pageIndex")int pageIndex, @Path ("pageSize") int pageSize);

    /**
     * Same template and parameters as getOverAllLeaderBoard, so for equal arguments the requests
     * are identical.
     */
    @GET("api/v1/User/GetLeaderBoardByStudentID/{studentID}/{boolean}/{pageIndex}/{pageSize}")
    Call<List<ModelLeaderBoard>> getAllStudentLeaderBoard(@Header("Authorization") String auth, @Path ("studentID") String studentId, @Path ("boolean") boolean isOverall,
                                                       @Path("pageIndex")int pageIndex, @Path ("pageSize") int pageSize);

    /**
     * This method and getStudentTimeTable take the same ModelTimeTableRequest body but post to
     * different paths. The second one is root-relative.
     */
    @POST("api/v1/u/TimeTable/GetTimeTableByTeacherOrStudent")
    Call<List<ModelStudentTimeTable>> getAllStudentTimeTable(@Header("Authorization") String auth, @Body ModelTimeTableRequest reqData);

    @POST("/api/v1/u/TimeTable/GetTimeTableByStudent")
    Call<List<ModelStudentTimeTable>> getStudentTimeTable(@Header("Authorization") String auth, @Body ModelTimeTableRequest reqData);


    /**
     * A POST read with ModelILTInfo as the body, returning per-day attendance entries as a list.
     */
    @POST("api/v1/ILTTrainingAttendance/GetDetailsForUserAttendance")
    Call <List<ModelAttendanceCalender>> getAttendanceDetails(@Header("Authorization") String auth, @Body ModelILTInfo reqData);

    @GET("api/v1/NewsUpdates")
    Call<List<ModelNewsUpdate>> getNewsUpdateList(@Header("Authorization") String auth);


    @GET("api/v1/MediaLibrary/Album")
    Call<List<ModelMediaLibrary>> getAllMediaLibraryList(@Header("Authorization") String auth);

    /**
     * The album's int ID selects which images come back.
     */
    @GET("api/v1/MediaLibrary/Album/{id}")
    Call<List<ModelMediaLibraryImage>> getMediaImageList(@Header("Authorization") String auth, @Path ("id")int id);

    /**
     * A GET that requests access to a course by ID and returns an Integer status from the server.
     */
    @GET("/api/v1/CourseRequest/RequestForCourse/{CourseId}")
    Call<Integer> requestForCourse(@Header("Authorization") String auth, @Path("CourseId") int CourseID);

    /**
     * The "1" and "2" segments are fixed in the path, not parameters.
     */
    @GET("api/v1/GamificationMobilePackage/1/2")
    Call<List<ModelGamificationVersions>> getGamificationVersionList(@Header("Authorization") String auth);

    /**
     * The query is one encoded path segment under a root-relative path.
     */
    @GET("/api/v1/NewsUpdates/Search/{query}")
    Call<List<ModelNewsUpdate>> searchNews(@Header("Authorization") String auth, @Path ("query") String query);

    @GET("api/v1/user/GetAllImagesData")
    Call<List<ModelBannerPaths>> getAllImagesPath (@Header("Authorization") String auth);

    /**
     * Sends no Authorization header. The organisation code alone selects the flag, so it can be
     * called before login.
     */
    @GET("api/v1/AccountConfiguration/IsOnPremise/{ORGCode}")
    Call<ModelOnPremiseFlag> getOnPremiseFlag(@Path("ORGCode") String orgCode);

    //get suggestions list
    @GET("/api/v1/MySuggestion/{page}/{pageSize}/{search}")
    Call<List<ModelMySuggestion>> getMySuggestion(@Header("Authorization") String auth, @Path("page")int page, @Path("pageSize")int pageSize, @Path("search") String search);

    /**
     * Retrieves one assignment by int ID, returning the assignment response model.
     */
    @GET("api/v1/Courses/GetCoursesAssignment/{AssignmentId}")
    Call <ModelAssignmentResponse> getAssignment (@Header("Authorization") String auth,
                                                    @Path("AssignmentId") int assignmentId);

    /**
     * This lookup and checkAssignmentSubmit share the ModelCheckAssignmentRequest body type but
     * hit different paths and return different results.
     */
    @POST("api/v1/Courses/GetAssignmentDetailsById")
    Call <ModelAssignmentDetail> getAssignmentById(@Header ("Authorization") String auth, @Body ModelCheckAssignmentRequest data);

    @POST("api/v1/Courses/AddAssignmentDetails")
    Call <ModelAssignSubmitResponse> addAssignmentDetails(
            @Header ("Authorization")String auth,
            @Field ("filePath") String filePath,
            @Field ("fileType") String fileType,
            @Field ("textAnswer") String answer,
            @Field ("assignmentId") int assignmentId,
            @Field("CourseId") int CourseId,
            @Field("fileForUpload") Bitmap fileForUpload
    );

    @Multipart
    @POST("api/v1/Courses/AddAssignmentDetails")
    Call <ModelAssignmentDetail> uploadAssignment(
            @Header("Authorization") String auth,
            @Part ("filePath") String filePath,
            @Part("fileType") String fileType,
            @Part("textAnswer") String answer,
            @Part("assignmentId") int assignmentId,
            @Part("CourseId") int CourseID,
            @Part MultipartBody.Part file
            );

    @POST("api/v1/Courses/CheckAssignmentSubmitted")
    Call <Boolean> checkAssignmentSubmit(@Header ("Authorization") String auth, @Body ModelCheckAssignmentRequest data);

    /**
     * Root-relative path. The int video ID maps to a ModelVimeoVideoResponse returned by the
     * server.
     */
    @GET("/api/v1/LCMS/DownloadVimeoVideo/{videoId}")
    Call<ModelVimeoVideoResponse> getVideoUrl(@Header ("Authorization") String auth,
                                              @Path ("videoId") int videoId);

    /**
     * Checks by session ID and returns a ModelSessionDetails rather than a Boolean.
     */
    @GET("api/v1/c/Moderator/IsSessionAssigned/{sessionId}")
    Call<ModelSessionDetails> getSessionInfo(@Header ("Authorization") String auth,
                                             @Path ("sessionId") int sessionId);

    @GET("api/v1/user/GetUserSupervisor")
    Call<ModelMySuperVisor> getMySupervisor(@Header("Authorization")String auth);

    @GET("api/v1/user/GetUserMyTeam")
    Call<List<ModelMyTeam>> getMyTeam(@Header("Authorization")String auth);

    /**
     * The search text is one encoded path segment, so "/" or "%" in a name is escaped.
     */
    @GET("api/v1/User/SearchApplicationTypeAhead/{supervisor}")
    Call<List<ModelSupervisorDetails>> getSearchedSupervisor(@Header("Authorization")String auth, @Path ("supervisor") String supervisor);

    /**
     * The index argument fills {index} and pageSize fills {pageSize}. The matching total comes
     * from getILTSchedulesCount.
     */
    @GET("api/v1/ILTTrainingAttendance/{index}/{pageSize}")
    Call<List<ModelScheduleDetails>> getILTSchedules(@Header("Authorization") String auth,
                                                     @Path("index") int pageindex,
                                                     @Path("pageSize") int pageSize);

    @GET("api/v1/ILTTrainingAttendance/Count")
    Call <Integer> getILTSchedulesCount (@Header ("Authorization") String auth);

    /**
     * Enrolment is triggered by a GET with the course ID in a root-relative path, and it returns
     * an Integer status.
     */
    @GET("/api/v1/mycourses/enrollCourse/{CourseId}")
    Call <Integer> enrollForCourse (@Header ("Authorization") String auth, @Path("CourseId") int CourseID);

    /**
     * Sends no Authorization header. The ModelUUID body alone identifies the single sign-on user.
     */
    @POST("api/v1/saml/GetUserName")
    Call<ResponseGetSSOUser> postSSOUUID(@Body ModelUUID uuid);

    /**
     * The job role ID fills the last path segment, and the result is a list of master test course
     * details.
     */
    @GET("api/v1/JobRole/GetMasterTestCourseDetails/{JobRoleId}")
    Call <List<MasterTestModel>> getMasterTest(@Header ("Authorization") String auth, @Path("JobRoleId")int jobRoleId);

    //TODO > Login Related  API ---------------------------

    @PUT("api/v1/user/UpdateUserMobileEmail")
    Call<ModelUserProfileInfo> updateUserProfileInfo(@Header ("Authorization")String auth, @Body ModelUserProfileInfo modelUserProfileInfo);

    /**
     * The same path is POSTed here to record acceptance and read by GET in
     * getTermsConditionPasswordFlag.
     */
    @POST("api/v1/User/TermsConditionsAccepted")
    Call<ModelTermsAndConditionsResponse> postTermsConditionFlag(@Header("Authorization")String auth);

    /**
     * Returns a model combining the terms flag with a password flag from the same path used by the
     * POST.
     */
    @GET("api/v1/User/TermsConditionsAccepted")
    Call<ModelIsTermsAndPassword> getTermsConditionPasswordFlag(@Header("Authorization")String auth);

    @GET("api/v1/Version/GetTermsAndConditions")
    Call<ModelTerms> getTermsCondition(@Header("Authorization")String auth);

    /**
     * Prerequisite data goes in the POST body, and a single status model comes back.
     */
    @POST("api/v1/Courses/GetPrerequisiteCourseStatus")
    Call <ModelPreReqStatus> getPreRequisiteStatus(@Header ("Authorization")String auth, @Body ModelCoursePreReqData coursePrereqData);

    //TODO < Login Related  API ---------------------------

    //TODO > Profile Related API ---------------------------

    @GET("api/v1/user/GetUserProfile")
    Call<ModelProfile> getUserDetails(@Header( "Authorization")String auth);

    //TODO < Profile Related API ---------------------------

    @GET("api/v1/ConfigurableParameters/GetValue/EXPIRED_COURSES")
    Call<ModelExpiredCoursesResponse> getIsExpiringCourses(@Header ("Authorization") String auth);

    /**
     * The COURSE_ENROLL key is fixed in the path, parallel to the EXPIRED_COURSES lookup above.
     */
    @GET("api/v1/ConfigurableParameters/GetValue/COURSE_ENROLL")
    Call<CourseEnrollModule> getCourseEnrollConfiguration(@Header ("Authorization") String auth);

    /**
     * Takes no ID, so the configuration returned is the one for the user identified by the token.
     */
    @GET("api/v1/user/GetUserConfiguration")
    Call<ModelUserDetails> getUserConfiguration(@Header ("Authorization") String auth);

    /**
     * Lower-case "user/GetOrganizationDetails" is a separate endpoint and model from
     * getOrganizationDetails' "User/GetOrganizationData".
     */
    @GET("api/v1/user/GetOrganizationDetails")
    Call<ModelOrganizationDetails> getOrganizationDetail(@Header("Authorization") String auth);

    //TODO > Book Marking > SCORM------------------------------------------------------

    @GET("api/v1/Scorm/Mobile/{courseId}/{moduleId}")
    Call<List<ModelBookmarkingData>> getBookmarkingData(@Header ("Authorization") String auth,
                                                        @Path("courseId") int courseId, @Path("moduleId") int moduleId);

    /**
     * This method and postBookmarkingDataSync post to the same path with differently typed lists.
     * What the server receives depends on how the converter serializes each element type.
     */
    @POST("api/v1/Scorm/MobileV3")
    Call<Void> postBookmarkingData(@Header("Authorization") String auth, @Body List<ModelBookmarkingData> postBookmarkingData);

    /**
     * Same path as postBookmarkingData, but the list holds AssessmentOption elements, so the body
     * sent differs by element type.
     */
    @POST("api/v1/Scorm/MobileV3")
    Call<Void> postBookmarkingDataSync(@Header("Authorization") String auth, @Body List<AssessmentOption> syncBookmarkingData);

    //TODO < Book Marking > SCORM------------------------------------------------------
}
