/*
 * Wraps a MeData block of per-user counts (favourites by kind, gold, lit occupations, medals)
 * together with a UserBean. MeData is a non-static inner class, so each instance belongs to an
 * enclosing MeBean. The outer object exposes it through a setter and a getter, while the user
 * field has no accessor here.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.solrotra.solrotra.dev2.entity.UserBean;
import com.solrotra.core.rxhttp.request.base.BaseBean;

public class MeBean extends BaseBean {

    /**
     * Null until setMeData or deserialization fills it, so getMeData can return null.
     */
    private MeData meData;
    private UserBean user;

    public void setMeData(MeData meData) {
        this.meData = meData;
    }

    public MeData getMeData() {
        return meData;
    }

    /**
     * Non-static inner class: code outside MeBean must create one as meBean.new MeData(), and each
     * instance keeps a reference to its outer object.
     */
    public class MeData{
        /**
         * 收藏的职业数量
         */
        private int occupationFavouriteCount;

        /**
         * 收藏专业的数量
         */
        private int professionFavouriteCount;

        /**
         * 收藏题目数量
         */
        private int questionFavouriteCount;

        /**
         * 收藏专业学院数量
         */
        private int academyFavouriteCount;
        /**
         * 金币
         */
        private int goldCount;

        /**
         * 已点亮职业数量
         */
        private int dredgeOccupationCount;

        /**
         * Plain count with no setter-side limits; it stays 0 when never set.
         */
        private int medals;
        /**
         * Each setter stores its argument as given, with no range check, so a negative or stale
         * count is kept unchanged until overwritten.
         */
        public void setOccupationFavouriteCount(int occupationFavouriteCount){
            this.occupationFavouriteCount = occupationFavouriteCount;
        }
        public int getOccupationFavouriteCount(){
            return occupationFavouriteCount;
        }

        public void setProfessionFavouriteCount(int professionFavouriteCount){
            this.professionFavouriteCount = professionFavouriteCount;
        }
        public int getProfessionFavouriteCount(){
            return professionFavouriteCount;
        }

        public void setQuestionFavouriteCount(int questionFavouriteCount){
            this.questionFavouriteCount = questionFavouriteCount;
        }
        public int getQuestionFavouriteCount(){
            return questionFavouriteCount;
        }

        public void setAcademyFavouriteCount(int academyFavouriteCount){
            this.academyFavouriteCount = academyFavouriteCount;
        }
        public int getAcademyFavouriteCount(){
            return academyFavouriteCount;
        }
        /**
         * Medals follow the same pattern: set replaces the value, get returns the last one stored,
         * or 0 if none was.
         */
        public void setMedals(int medals){
            this.medals = medals;
        }
        public int getMedals(){
            return medals;
        }
        /**
         * Gold is held as an int like the other counts, so it is a whole number and cannot exceed
         * Integer.MAX_VALUE.
         */
        public void setGoldCount(int goldCount){
            this.goldCount = goldCount;
        }
        public int getGoldCount(){
            return goldCount;
        }
        public void setDredgeOccupationCount(int dredgeOccupationCount){
            this.dredgeOccupationCount = dredgeOccupationCount;
        }
        public int getDredgeOccupationCount(){
            return dredgeOccupationCount;
        }
        @Override
        public String toString() {
            // Prints all seven counts, labelling the first in Chinese and the rest by field name;
            // the outer user data is not included.
            return "我的" +
                    "{" +
                    "收藏职业=" + occupationFavouriteCount +
                    ", professionFavouriteCount=" + professionFavouriteCount +
                    ", questionFavouriteCount=" + questionFavouriteCount +
                    ", academyFavouriteCount=" + academyFavouriteCount +
                    ", goldCount=" + goldCount +
                    ", dredgeOccupationCount=" + dredgeOccupationCount +
                    ", medals=" + medals +
                    '}';
        }
    }
}
