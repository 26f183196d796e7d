/*
 * Holds one user's account record as a plain bean: session token, login name, avatar and
 * pending-avatar review fields, role, id, basic profile data, coin and course counts, membership
 * expiry, and several flags and lists. Each private field is reached through its getter and, for
 * all but sessionToken, a setter, and toString prints most of the fields on one line for logging.
 */
package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

import java.util.Date;
import java.util.List;

/**
 * 用户定义JavaBean
 */
public class UserBean extends BaseBean {

    /**
     * 会话标记
     */
    private String sessionToken;

    /**
     * 用户名
     */
    private String username;

    /**
     * 头像
     */
    private String profilePicture;

    /**
     * 新头像
     */
    private String newProfilePicture;

    /**
     * 头像审核状态
     */
    private String profilePictureStatus;

    /**
     * 加密后的密码
     */
    private String _hashed_password;

    /**
     * 权限等级
     */
    private String role;

    /**
     * 用户 id
     */
    private String _id;

    /**
     * 基本信息 年龄
     */
    private String age;
    /**
     * 基本信息 性别
     */
    private String gender;
    /**
     * 基本信息：所在城市
     */
    private String city;
    /**
     * 所在学校
     */
    private String school;
    /**
     * 年级
     */
    private String class_level;
    /**
     * 人员真实姓名
     */
    private String name;
    /**
     * 币数
     */
    private int gold;
    /**
     * Kept as free text, like age; nothing in this class checks its format.
     */
    private String studentId;
    /**
     * Primitive counter, so it reads 0 rather than null until setCourseCount runs; the same holds
     * for gold and hollander_state.
     */
    private int courseCount;

    /**
     * 会员截止日期
     */
    private Date membershipExpiration;

    /**
     * The accessors for this field are isCheckStudent() for reading and setCheckStudent(boolean)
     * for writing; it defaults to false.
     */
    private boolean isCheckStudent;

    /**
     * 学历程度
     */
    private String educationLevel;

    /**
     * setJobsOwned stores the caller's list reference and getJobsOwned returns that same
     * reference, so changes made through either side are shared; the field may be null.
     */
    private List<String> jobsOwned;

    private int hollander_state;

    private String checkOfficial;

    /**
     * Exposes the underscore-named _id field under the plain name id; setId writes the same field.
     */
    public String getId() {
        return _id;
    }

    /**
     * Has no matching setter, so the token stays null unless something outside this class fills
     * the field.
     */
    public String getSessionToken() {
        return sessionToken;
    }

    public String getNewProfilePicture() {
        return newProfilePicture;
    }

    public String getProfilePictureStatus() {
        return profilePictureStatus;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    /**
     * Returns the stored Date object itself rather than a copy, so mutating the result changes
     * this bean.
     */
    public Date getMembershipExpiration() {
        return membershipExpiration;
    }

    public boolean isCheckStudent() {
        return isCheckStudent;
    }

    public String getName() {
        return name;
    }

    public String getSchool() {
        return school;
    }

    public String getCity() {
        return city;
    }

    public String getGender() {
        return gender;
    }

    public String getRole() {
        return role;
    }

    /**
     * Age is stored as text, so callers have to parse it before any numeric comparison.
     */
    public String getAge() {
        return age;
    }

    public int getGold() {
        return gold;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The getter and setter keep the field's underscore name, class_level, unchanged.
     */
    public String getClass_level() {
        return class_level;
    }

    public String getEducationLevel() {
        return educationLevel;
    }

    public void setEducationLevel(String educationLevel) {
        this.educationLevel = educationLevel;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public String get_hashed_password() {
        return _hashed_password;
    }

    public List<String> getJobsOwned() {
        return jobsOwned;
    }

    public int getHollander_state() {
        return hollander_state;
    }

    public String getCheckOfficial() {
        return checkOfficial;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setNewProfilePicture(String newProfilePicture) {
        this.newProfilePicture = newProfilePicture;
    }

    public void setProfilePictureStatus(String profilePictureStatus) {
        this.profilePictureStatus = profilePictureStatus;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void set_hashed_password(String _hashed_password) {
        this._hashed_password = _hashed_password;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setClass_level(String class_level) {
        this.class_level = class_level;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setMembershipExpiration(Date membershipExpiration) {
        this.membershipExpiration = membershipExpiration;
    }

    public void setCheckStudent(boolean checkStudent) {
        this.isCheckStudent = checkStudent;
    }

    public void setJobsOwned(List<String> jobsOwned) {
        this.jobsOwned = jobsOwned;
    }

    public void setHollander_state(int hollander_state) {
        this.hollander_state = hollander_state;
    }

    public void setCheckOfficial(String checkOfficial) {
        this.checkOfficial = checkOfficial;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * Builds a one-line dump of every field except sessionToken and educationLevel. String fields
     * are quoted and a null one prints as 'null' (for example name='null'), while gold, the other
     * numbers, the flag, the date and the list appear unquoted.
     */
    @Override
    public String toString() {
        return "打印用户{" +
                "name='" + name + '\'' +
                ", username='" + username + '\'' +
                ", _id='" + _id + '\'' +
                ", age='" + age + '\'' +
                ", gender='" + gender + '\'' +
                ", city='" + city + '\'' +
                ", school='" + school + '\'' +
                ", class_level='" + class_level + '\'' +
                ", profilePicture='" + profilePicture + '\'' +
                ", newProfilePicture='" + newProfilePicture + '\'' +
                ", profilePictureStatus='" + profilePictureStatus + '\'' +
                ", _hashed_password='" + _hashed_password + '\'' +
                ", gold=" + gold +
                ", courseCount=" + courseCount +
                ", membershipExpiration=" + membershipExpiration +
                ", isCheckStudent=" + isCheckStudent +
                ", jobsOwned=" + jobsOwned +
                ", hollander_state=" + hollander_state +
                ", checkOfficial='" + checkOfficial + '\'' +
                ", studentId='" + studentId + '\'' +
                ", role='" + role + '\'' +
                '}';
    }
}
