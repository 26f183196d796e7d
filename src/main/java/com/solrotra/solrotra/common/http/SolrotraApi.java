package com.solrotra.solrotra.common.http;

import com.google.gson.JsonObject;
import com.solrotra.solrotra.dev2.common.Config;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's REST server (Retrofit): every request is a POST to {Config.serverUrl()}/qzhv1.7/...,
 * its path the one the app's code names for it, else the method's name. The caller's
 * session token and user id travel as the headers "token" and "userId", the other arguments as
 * query parameters (JSON bodies where the caller builds one; the login's password as a form
 * field, out of the address). Each call answers the envelope that BaseRequest reads.
 */
public interface SolrotraApi {

    String PREFIX = "qzhv1.7/";

    /** Risk levels of a school in a mock application table, as the server names them. */
    String RISK_TYPE_NAME_CHONGSHANG = "冲";
    String RISK_TYPE_NAME_WENTUO = "稳";

    class ApiConfig {
        /** Connect/read timeout of a request, in milliseconds; screens wait as long. */
        public static final int HTTP_TIMEOUT = 15000;

        private static SolrotraApi api;
        private static String apiBaseUrl;

        static synchronized SolrotraApi get() {
            String baseUrl = Config.serverUrl() + "/";
            if (api == null || !baseUrl.equals(apiBaseUrl)) {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                        .readTimeout(HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                        .writeTimeout(HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                        .build();
                api = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(SolrotraApi.class);
                apiBaseUrl = baseUrl;
            }
            return api;
        }
    }

    static SolrotraApi api() {
        return ApiConfig.get();
    }

    @POST(PREFIX + "addActivationUser")
    Observable<JsonObject> addActivationUser(@Header("userId") String userIdHeader, @Header("token") String token, @Query("activationCode") String activationCode);

    @POST(PREFIX + "biz/asking/addAsking")
    Observable<JsonObject> addAsking(@Header("token") String token, @Header("userId") String userIdHeader, @Query("question") String question, @Query("keyword") String keyword, @Query("userId") String userId);

    @POST(PREFIX + "biz/favourite/addFavourite")
    Observable<JsonObject> addFavourite(@Header("token") String token, @Header("userId") String userIdHeader, @Query("type") String type, @Query("favouriteId") String favouriteId, @Query("userId") String userId);

    @POST(PREFIX + "addOccupationBrowsingHistory")
    Observable<JsonObject> addOccupationBrowsingHistory(@Header("token") String token, @Header("userId") String userIdHeader, @Query("type") String type, @Query("id") String id, @Query("userId") String userId);

    @POST(PREFIX + "addOccupationValueGuide")
    Observable<JsonObject> addOccupationValueGuide(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId);

    @POST(PREFIX + "addOccupationValueResult")
    Observable<JsonObject> addOccupationValueResult(@Header("token") String token, @Header("userId") String userIdHeader, @Body RequestBody body);

    @POST(PREFIX + "biz/userMission/add_userMission")
    Observable<JsonObject> addUserMission(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId, @Query("missionId") String missionId);

    @POST(PREFIX + "addVolunteerScoreDirectory")
    Observable<JsonObject> addVolunteerScoreDirectory(@Header("token") String token, @Header("userId") String userIdHeader, @Body RequestBody body);

    @POST(PREFIX + "bindPhoneNumber")
    Observable<JsonObject> bindPhoneNumber(@Query("phone") String phone, @Query("studentId") String studentId);

    @POST(PREFIX + "checkOccupationValueGuide")
    Observable<JsonObject> checkOccupationValueGuide(@Header("token") String token, @Header("userId") String userIdHeader);

    @POST(PREFIX + "checkOccupationValueTest")
    Observable<JsonObject> checkOccupationValueTest(@Header("token") String token, @Header("userId") String userIdHeader);

    @POST(PREFIX + "biz/mission/check_user_mission")
    Observable<JsonObject> checkUserMission(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId);

    @POST(PREFIX + "createPaymentOrderAlipay")
    Observable<JsonObject> createPaymentOrderAlipay(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId, @Query("membershipDuration") String membershipDuration, @Query("activationCode") String activationCode);

    @POST(PREFIX + "createPaymentOrderWechat")
    Observable<JsonObject> createPaymentOrderWechat(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId, @Query("membershipDuration") String membershipDuration, @Query("activationCode") String activationCode);

    @POST(PREFIX + "biz/favourite/delFavourite")
    Observable<JsonObject> delFavourite(@Header("token") String token, @Header("userId") String userIdHeader, @Query("favouriteId") String favouriteId, @Query("userId") String userId);

    @POST(PREFIX + "biz/signDetail/doSign")
    Observable<JsonObject> doSign(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId);

    @POST(PREFIX + "getAcademyCalendarYearScores")
    Observable<JsonObject> getAcademyCalendarYearScores(@Header("token") String token, @Header("userId") String userIdHeader, @Query("name") String name, @Query("province") String province, @Query("year") String year, @Query("artsSciences") String artsSciences);

    @POST(PREFIX + "getAcademyChineseCalendar")
    Observable<JsonObject> getAcademyChineseCalendar(@Header("token") String token, @Header("userId") String userIdHeader, @Query("name") String name, @Query("province") String province, @Query("year") String year, @Query("artsSciences") String artsSciences, @Query("batch") String batch);

    @POST(PREFIX + "getAcademyEmployment")
    Observable<JsonObject> getAcademyEmployment(@Query("name") String name);

    @POST(PREFIX + "getAcademyInfo")
    Observable<JsonObject> getAcademyInfo(@Query("name") String name);

    @POST(PREFIX + "getAcademyProfessionalAdmissions")
    Observable<JsonObject> getAcademyProfessionalAdmissions(@Header("token") String token, @Header("userId") String userIdHeader, @Query("name") String name, @Query("province") String province, @Query("year") String year, @Query("artsSciences") String artsSciences, @Query("batch") String batch);

    @POST(PREFIX + "getAcademyProfessionalGroup")
    Observable<JsonObject> getAcademyProfessionalGroup(@Header("token") String token, @Header("userId") String userIdHeader, @Query("batch") String batch, @Query("name") String name, @Query("profession") String profession);

    @POST(PREFIX + "getAcademySynopsis")
    Observable<JsonObject> getAcademySynopsis(@Query("name") String name);

    @POST(PREFIX + "getAcademyTop")
    Observable<JsonObject> getAcademyTop(@Query("name") String name);

    @POST(PREFIX + "getActivationPrice")
    Observable<JsonObject> getActivationPrice(@Header("token") String token, @Header("userId") String userIdHeader, @Query("platform") String platform);

    @POST(PREFIX + "image/get_all_image")
    Observable<JsonObject> getAllImage();

    @POST(PREFIX + "biz/professional/get_all_professional")
    Observable<JsonObject> getAllProfessional();

    @POST(PREFIX + "sign/get_all_sign")
    Observable<JsonObject> getAllSign(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId);

    @POST(PREFIX + "biz/answer/getAnswerPage")
    Observable<JsonObject> getAnswerPage(@Query("askingId") String askingId);

    @POST(PREFIX + "getAppUpdate")
    Observable<JsonObject> getAppUpdate(@Query("platform") String platform, @Query("version") String version);

    @POST(PREFIX + "getArticlePage")
    Observable<JsonObject> getArticlePage(@Query("category") String category, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    @POST(PREFIX + "getArticlePageNew")
    Observable<JsonObject> getArticlePageNew(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    @POST(PREFIX + "biz/asking/getAsking")
    Observable<JsonObject> getAsking();

    @POST(PREFIX + "biz/asking/getAskingPage")
    Observable<JsonObject> getAskingPage(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    @POST(PREFIX + "getBindingUserUnionId")
    Observable<JsonObject> getBindingUserUnionId(@Query("username") String username, @Query("unionid") String unionid);

    @POST(PREFIX + "getCourseSelection")
    Observable<JsonObject> getCourseSelection(@Header("token") String token, @Header("userId") String userIdHeader, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("subject_category") String subject_category, @Query("schoolName") String schoolName, @Query("proportion") String proportion, @Query("first_choice") String first_choice, @Query("re_choice") String re_choice);

    @POST(PREFIX + "getCourseSelectionChoise")
    Observable<JsonObject> getCourseSelectionChoise(@Header("token") String token, @Header("userId") String userIdHeader, @Query("first") String first, @Query("second") String second, @Query("province") String province, @Query("type") String type, @Query("userId") String userId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    @POST(PREFIX + "getCourseSelectionCount")
    Observable<JsonObject> getCourseSelectionCount(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId);

    @POST(PREFIX + "getCourseSelectionOccupation")
    Observable<JsonObject> getCourseSelectionOccupation(@Header("token") String token, @Header("userId") String userIdHeader, @Query("first") String first, @Query("second") String second, @Query("userId") String userId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    @POST(PREFIX + "getCourseSelectionProvince")
    Observable<JsonObject> getCourseSelectionProvince();

    @POST(PREFIX + "getFavouriteAcademy")
    Observable<JsonObject> getFavouriteAcademy(@Header("token") String token, @Header("userId") String userIdHeader, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("userId") String userId);

    @POST(PREFIX + "user/get_user_gold")
    Observable<JsonObject> getGoldCount(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId);

    @POST(PREFIX + "getGoldList")
    Observable<JsonObject> getGoldList(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId);

    @POST(PREFIX + "occupation/get_hot_occupation")
    Observable<JsonObject> getHotOccupation();

    @POST(PREFIX + "biz/event/getEven")
    Observable<JsonObject> getIndexUserCourseScoreInfo(@Header("token") String token, @Header("userId") String userIdHeader);

    @POST(PREFIX + "getListPage")
    Observable<JsonObject> getListPage(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("region") String region, @Query("level") String level, @Query("type") String type);

    @POST(PREFIX + "getMembershipPrice")
    Observable<JsonObject> getMembershipPrice(@Query("platform") String platform);

    @POST(PREFIX + "biz/mission/get_mission_award")
    Observable<JsonObject> getMissionAward(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId, @Query("missionId") String missionId);

    @POST(PREFIX + "occupation/get_new_occupation")
    Observable<JsonObject> getNewOccupation();

    @POST(PREFIX + "getOccupation")
    Observable<JsonObject> getOccupation(@Header("token") String token, @Header("userId") String userIdHeader, @Query("id") String id);

    @POST(PREFIX + "getOccupationBecome")
    Observable<JsonObject> getOccupationBecome(@Header("token") String token, @Header("userId") String userIdHeader, @Query("id") String id);

    @POST(PREFIX + "getOccupationBrowsingHistory")
    Observable<JsonObject> getOccupationBrowsingHistory(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    @POST(PREFIX + "getOccupationDevelop")
    Observable<JsonObject> getOccupationDevelop(@Header("token") String token, @Header("userId") String userIdHeader, @Query("id") String id);

    @POST(PREFIX + "getOccupationIntroduction")
    Observable<JsonObject> getOccupationIntroduction(@Query("id") String id);

    @POST(PREFIX + "getOccupationMenu")
    Observable<JsonObject> getOccupationMenu(@Query("id") String id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    @POST(PREFIX + "getOccupationMenuAll")
    Observable<JsonObject> getOccupationMenuAll(@Header("token") String token, @Header("userId") String userIdHeader);

    @POST(PREFIX + "getOccupationPeculiarity")
    Observable<JsonObject> getOccupationPeculiarity(@Header("token") String token, @Header("userId") String userIdHeader, @Query("id") String id);

    @POST(PREFIX + "getOccupationSearch")
    Observable<JsonObject> getOccupationSearch(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("keyword") String keyword);

    @POST(PREFIX + "getPartnersInfo")
    Observable<JsonObject> getPartnersInfo();

    @POST(PREFIX + "getProfessionalChineseCalendarAcademy")
    Observable<JsonObject> getProfessionalChineseCalendarAcademy(@Query("id") String id, @Query("province") String province, @Query("vintage") String vintage);

    @POST(PREFIX + "getProfessionalChineseCalendarVintage")
    Observable<JsonObject> getProfessionalChineseCalendarVintage(@Query("study_category") String study_category);

    @POST(PREFIX + "getProfessionalChoose")
    Observable<JsonObject> getProfessionalChoose(@Query("id") String id);

    @POST(PREFIX + "getProfessionalEmployment")
    Observable<JsonObject> getProfessionalEmployment(@Query("id") String id);

    @POST(PREFIX + "getProfessionalInfo")
    Observable<JsonObject> getProfessionalInfo(@Query("id") String id);

    @POST(PREFIX + "getProfessionalIntroduce")
    Observable<JsonObject> getProfessionalIntroduce(@Query("id") String id);

    @POST(PREFIX + "getProfilePictureStatus")
    Observable<JsonObject> getProfilePictureStatus(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId);

    @POST(PREFIX + "getRandomPartners")
    Observable<JsonObject> getRandomPartners();

    @POST(PREFIX + "getRanking")
    Observable<JsonObject> getRanking(@Query("firstChoice") String firstChoice, @Query("score") int score);

    @POST(PREFIX + "getRecommendOccupation")
    Observable<JsonObject> getRecommendOccupation(@Header("token") String token, @Header("userId") String userIdHeader, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    @POST(PREFIX + "getRecommendOccupation")
    Observable<JsonObject> getRecommendOccupation(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId);

    @POST(PREFIX + "biz/signDetail/get_sign_detail")
    Observable<JsonObject> getSignDetail(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId);

    @POST(PREFIX + "getUserCourseCount")
    Observable<JsonObject> getUserCourseCount(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId);

    @POST(PREFIX + "getUserCourseScoreInfo")
    Observable<JsonObject> getUserCourseScoreInfo(@Header("token") String token, @Header("userId") String userIdHeader);

    @POST(PREFIX + "getUserInfo")
    Observable<JsonObject> getUserInfo(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId);

    @POST(PREFIX + "getUserInfoFromInstallationId")
    Observable<JsonObject> getUserInfoFromInstallationId(@Query("installationId") String installationId);

    @POST(PREFIX + "getUserInfoNew")
    Observable<JsonObject> getUserInfoNew(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId);

    @POST(PREFIX + "getUserVolunteerInfo")
    Observable<JsonObject> getUserVolunteerInfo(@Header("token") String token, @Header("userId") String userIdHeader, @Query("tableId") String tableId);

    @POST(PREFIX + "getUserVolunteerPage")
    Observable<JsonObject> getUserVolunteerPage(@Header("token") String token, @Header("userId") String userIdHeader, @Query("pageSize") int pageSize, @Query("skip") int skip);

    @POST(PREFIX + "getVocationalCourse")
    Observable<JsonObject> getVocationalCourse(@Header("token") String token, @Header("userId") String userIdHeader, @Query("id") String id);

    @POST(PREFIX + "getVolunteerScoreDirectory")
    Observable<JsonObject> getVolunteerScoreDirectory(@Header("token") String token, @Header("userId") String userIdHeader, @Query("screen") String screen, @Query("batch") String batch, @Query("regions") String regions, @Query("profession") String profession, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    @POST(PREFIX + "getVolunteerScoreDirectoryScreen")
    Observable<JsonObject> getVolunteerScoreDirectoryScreen(@Header("token") String token, @Header("userId") String userIdHeader, @Query("batch") String batch, @Query("regions") String regions, @Query("profession") String profession);

    @POST(PREFIX + "goldExchange")
    Observable<JsonObject> goldExchange(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId, @Query("id") long id);

    @POST(PREFIX + "isAcademyAdmissions")
    Observable<JsonObject> isAcademyAdmissions(@Header("token") String token, @Header("userId") String userIdHeader, @Query("name") String name);

    @POST(PREFIX + "isHaveAcademy")
    Observable<JsonObject> isHaveAcademy(@Query("name") String name);

    @POST(PREFIX + "isProfessionalChineseCalendarData")
    Observable<JsonObject> isProfessionalChineseCalendarData(@Query("study_category") String study_category);

    @POST(PREFIX + "saveSession")
    Observable<JsonObject> saveSession(@Header("token") String token, @Header("userId") String userIdHeader);

    @POST(PREFIX + "saveUserScore")
    Observable<JsonObject> saveUserScore(@Header("token") String token, @Header("userId") String userIdHeader, @Query("secondChoice") String secondChoice, @Query("firstChoice") String firstChoice, @Query("score") int score, @Query("ranking") int ranking);

    @POST(PREFIX + "searchListPage")
    Observable<JsonObject> searchListPage(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("key") String key);

    @POST(PREFIX + "biz/favourite/updateFavourite")
    Observable<JsonObject> updateFavourite(@Header("token") String token, @Header("userId") String userIdHeader, @Query("userId") String userId, @Query("type") String type, @Query("endIndex") int endIndex, @Query("favouriteId") String favouriteId);

    @POST(PREFIX + "updateUserInfo")
    Observable<JsonObject> updateUserInfo(@Header("token") String token, @Header("userId") String userIdHeader, @Body RequestBody body);

    @POST(PREFIX + "updateUserScore")
    Observable<JsonObject> updateUserScore(@Header("token") String token, @Header("userId") String userIdHeader, @Query("id") String id, @Query("secondChoice") String secondChoice, @Query("firstChoice") String firstChoice, @Query("score") int score, @Query("ranking") int ranking);

    @POST(PREFIX + "uploadInterestTestResult")
    Observable<JsonObject> uploadInterestTestResult(@Header("token") String token, @Header("userId") String userIdHeader, @Query("result") String result);

    @FormUrlEncoded
    @POST(PREFIX + "userLogin")
    Observable<JsonObject> userLogin(@Query("username") String username, @Field("password") String password, @Query("installationId") String installationId);

    @POST(PREFIX + "biz/favourite/verifyFavourite")
    Observable<JsonObject> verifyFavourite(@Header("token") String token, @Header("userId") String userIdHeader, @Query("type") String type, @Query("favouriteId") String favouriteId, @Query("userId") String userId);

    @POST(PREFIX + "wechatLoginNew")
    Observable<JsonObject> wechatLoginNew(@Query("code") String code);
}
