/*
 * Plain in-memory counterpart of Occupation with the same getter names, holding occupation fields
 * without a server connection. All values arrive through the single long constructor and are only
 * read afterwards, since no setters exist. Primitive fields hold whatever the caller passed, with
 * no defaults of their own.
 */
package com.solrotra.solrotra;

import java.util.List;

public class OccupationClass {
    /**
     * id is a plain field here rather than a Parse object id.
     */
    private String id;
    private String title;
    private String description;
    private String image;
    private boolean active;
    private String compensation;
    private String tag;
    private String business;
    private String part_duration;
    private boolean verify_video;
    /**
     * gold, workhours_value, overtime_value and job_change_level are ints, so an absent value must
     * be passed as some number, such as the 0 that Parse's getInt gives for a missing column.
     */
    private int gold;
    private String holland_code1;
    private String holland_code2;
    private String holland_type;
    /**
     * Stored with an underscore, while the Parse column uses "holland_all-round"; code copying
     * from an Occupation must read that hyphen key.
     */
    private String holland_all_round;
    private boolean buy;
    private String next;
    private String introduction;
    /**
     * List fields keep the reference handed to the constructor, so later changes to that list show
     * through these getters.
     */
    private List<String> responsibilities;
    private String concentrated_areas;
    private String emerging_areas;
    private int workhours_value;
    private int overtime_value;
    private List<String> development;
    private List<String> job_change;
    private int job_change_level;
    private List<String> salaries;
    private List<String> knowledge_categories;
    private List<String> knowledges;
    private List<String> certificates;
    private List<String> recommended_schools;
    private List<String> tips;
    private List<String> personalities;
    private List<String> characteristics;
    /**
     * Named after the server column; getTrailer returns it.
     */
    private String trailermp4;
    private String trailer_orientation;
    /**
     * The six part fields and their six durations are all Strings, so a duration is whatever text
     * the caller supplied, not a parsed number.
     */
    private String part_1;
    private String part_2;
    private String part_3;
    private String part_4;
    private String part_5;
    private String part_6;
    private String part_1_duration;
    private String part_2_duration;
    private String part_3_duration;
    private String part_4_duration;
    private String part_5_duration;
    private String part_6_duration;
    /**
     * The skill fields use lowercase names, while Occupation reads the same data from capitalised
     * keys such as "Physical_abilities".
     */
    private String physical_abilities;
    private String technology_skills;
    private String cognitive_abilities;
    private String comprehension_expression;
    private String social_skills;
    private String organisation_and_execution_skills;
    private String problem_solving_skills;
    private String managementskills;
    private String workhours_text;
    private String overtime_text;
    private String keywords;


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
    public String getImage() {
        return image;
    }
    public boolean getActive() {
        return active;
    }
    public String getCompensation() {
        return compensation;
    }
    public String getTag() {
        return tag;
    }
    public String getBusiness() { return business; }
    public String getPartDuration() { return part_duration; }
    public boolean getVerifyVideo() { return verify_video; }
    public int getGold() {
        return gold;
    }
    public String getHollandCode1() {
        return holland_code1;
    }
    public String getHollandCode2() {
        return holland_code2;
    }
    public String getHollandType() {
        return holland_type;
    }
    public String getHollandAllRound() {
        return holland_all_round;
    }
    public boolean getBuy() {
        return buy;
    }
    public String getNext() {
        return next;
    }
    public String getIntroduction() {
        return introduction;
    }
    public List<String> getResponsibilities() {
        return responsibilities;
    }
    public String getConcentratedAreas() {
        return concentrated_areas;
    }
    public String getEmergingAreas() {
        return emerging_areas;
    }
    /**
     * Returns workhours_value under the shorter name also used by Occupation.getWorkhours.
     */
    public int getWorkhours() {
        return workhours_value;
    }
    public int getOvertime() {
        return overtime_value;
    }
    public List<String> getDevelopment() {
        return development;
    }
    public List<String> getJobChange() {
        return job_change;
    }
    public int getJobChangeLevel() {
        return job_change_level;
    }
    public List<String> getSalaries() {
        return salaries;
    }
    public List<String> getKnowledgeCategories() {
        return knowledge_categories;
    }
    public List<String> getKnowledges() {
        return knowledges;
    }
    public List<String> getCertificates() {
        return certificates;
    }
    public List<String> getRecommendedSchools() {
        return recommended_schools;
    }
    public List<String> getTips() {
        return tips;
    }
    public List<String> getPersonalities() {
        return personalities;
    }
    public List<String> getCharacteristics() {
        return characteristics;
    }
    /**
     * Returns trailermp4, matching Occupation.getTrailer.
     */
    public String getTrailer() {
        return trailermp4;
    }
    public String getTrailerOrientation() {
        return trailer_orientation;
    }
    public String getPart1() {
        return part_1;
    }
    public String getPart2() {
        return part_2;
    }
    public String getPart3() {
        return part_3;
    }
    public String getPart4() {
        return part_4;
    }
    public String getPart5() {
        return part_5;
    }
    public String getPart6() {
        return part_6;
    }
    public String getPart_1_duration() {
        return part_1_duration;
    }
    public String getPart_2_duration() {
        return part_2_duration;
    }
    public String getPart_3_duration() {
        return part_3_duration;
    }
    public String getPart_4_duration() {
        return part_4_duration;
    }
    public String getPart_5_duration() {
        return part_5_duration;
    }
    public String getPart_6_duration() {
        return part_6_duration;
    }
    public String getPhysical_abilities() {
        return physical_abilities;
    }
    public String getTechnology_skills() {
        return technology_skills;
    }
    public String getCognitive_abilities() {
        return cognitive_abilities;
    }
    public String getSocial_skills() {
        return social_skills;
    }
    public String getOrganisation_and_execution_skills() {
        return organisation_and_execution_skills;
    }
    public String getProblem_solving_skills() {
        return problem_solving_skills;
    }
    public String getManagementskills() {
        return managementskills;
    }
    public String getWorkhoursText() {
        return workhours_text;
    }
    public String getOvertimeText() {
        return overtime_text;
    }
    public String getKeywords() {
        return keywords;
    }

    /**
     * Arguments are purely positional across sixty parameters. Many neighbouring ones are Strings,
     * so swapping two, for example part_1 and part_1_duration, still compiles and stores each
     * value in the other's field. The order follows the field declarations, with
     * comprehension_expression between cognitive_abilities and social_skills.
     */
    public OccupationClass (String id, String title, String description, String image,
                            boolean active, String compensation, String tag, String business,String part_duration,
                            boolean verify_video, int gold, String holland_code1, String holland_code2, String holland_type, String holland_all_round, boolean buy,
                            String next, String introduction, List<String> responsibilities, String concentrated_areas, String emerging_areas,
                            int workhours_value, int overtime_value, List<String> development, List<String> job_change,
                            int job_change_level, List<String> salaries, List<String> knowledge_categories, List<String> knowledges,
                            List<String> certificates, List<String> recommended_schools, List<String> tips, List<String> personalities,
                            List<String> characteristics, String trailermp4, String trailer_orientation,
                            String part_1, String part_2, String part_3, String part_4, String part_5, String part_6,
                            String part_1_duration, String part_2_duration, String part_3_duration, String part_4_duration, String part_5_duration, String part_6_duration,
                            String physical_abilities, String technology_skills, String cognitive_abilities, String comprehension_expression, String social_skills, String organisation_and_execution_skills,
                            String problem_solving_skills, String managementskills, String workhours_text, String overtime_text, String keywords){
        // Every parameter is assigned unchanged, with no null checks or copying, so nulls and
        // shared lists are kept as given.
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.active = active;
        this.compensation = compensation;
        this.tag = tag;
        this.business = business;
        this.part_duration = part_duration;
        this.verify_video = verify_video;
        this.gold = gold;
        this.holland_code1 = holland_code1;
        this.holland_code2 = holland_code2;
        this.holland_type = holland_type;
        this.holland_all_round = holland_all_round;
        this.buy = buy;
        this.next = next;
        this.introduction = introduction;
        // From here the eleven List arguments are stored by reference, and later edits by the
        // caller remain visible.
        this.responsibilities = responsibilities;
        this.concentrated_areas = concentrated_areas;
        this.emerging_areas = emerging_areas;
        this.workhours_value = workhours_value;
        this.overtime_value = overtime_value;
        this.development = development;
        this.job_change = job_change;
        this.job_change_level = job_change_level;
        this.salaries = salaries;
        this.knowledge_categories = knowledge_categories;
        this.knowledges = knowledges;
        this.certificates = certificates;
        this.recommended_schools = recommended_schools;
        this.tips = tips;
        this.personalities = personalities;
        this.characteristics = characteristics;
        // The trailer and the six parts with their durations follow in declaration order, which
        // the caller must match.
        this.trailermp4 = trailermp4;
        this.trailer_orientation = trailer_orientation;
        this.part_1 = part_1;
        this.part_2 = part_2;
        this.part_3 = part_3;
        this.part_4 = part_4;
        this.part_5 = part_5;
        this.part_6 = part_6;
        this.part_1_duration = part_1_duration;
        this.part_2_duration = part_2_duration;
        this.part_3_duration = part_3_duration;
        this.part_4_duration = part_4_duration;
        this.part_5_duration = part_5_duration;
        this.part_6_duration = part_6_duration;
        // The ability and skill texts follow, then the work-hours text, overtime text and
        // keywords, each copied as given.
        this.physical_abilities = physical_abilities;
        this.technology_skills = technology_skills;
        this.cognitive_abilities = cognitive_abilities;
        this.comprehension_expression = comprehension_expression;
        this.social_skills = social_skills;
        this.organisation_and_execution_skills = organisation_and_execution_skills;
        this.problem_solving_skills = problem_solving_skills;
        this.managementskills = managementskills;
        this.workhours_text = workhours_text;
        this.overtime_text = overtime_text;
        this.keywords = keywords;
    }


}
