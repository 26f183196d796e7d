/*
 * Maps a subject-category name to the mipmap icon resource id shown for it, using one static
 * string switch. Callers pass the category text and get back an int they can hand to an image
 * view; names that are null, empty or not listed get the default profession icon.
 */
package com.solrotra.solrotra.dev2.utils;

import android.text.TextUtils;

import com.solrotra.solrotra.R;

public class ProfessionImageUtils {
    /**
     * 获取专业大类图标
     * @param category 专业大类名称
     * @return 该专业大类图标的drawable id
     */
    public static int getResId(String category)
    {
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the switch, where
        // a null string would throw.
        if(!TextUtils.isEmpty(category))
        {
            // A string switch compares with equals, so only an exact match counts; extra spaces, a
            // suffix or a different spelling fall through to the default icon.
            switch (category)
            {
                case "哲学":
                    return R.mipmap.philosophy_category;
                case "经济学":
                    return R.mipmap.economics_category;
                case "法学":
                    return R.mipmap.law_category;
                // Both spellings of the education category share one icon, so either text coming
                // from the data gives the same picture.
                case "教育学":
                case "教育":
                    return R.mipmap.education_category;
                case "文学":
                    return R.mipmap.literature_category;
                case "历史学":
                    return R.mipmap.history_category;
                case "理学":
                    return R.mipmap.physics_category;
                case "工学":
                    return R.mipmap.engineering_category;
                case "农学":
                    return R.mipmap.agriculture_category;
                case "医学":
                    return R.mipmap.health_category;
                case "管理学":
                    return R.mipmap.management_category;
                case "艺术学":
                    return R.mipmap.art_category;
                // The names ending in 大类 form a second, separate set of categories, each with its
                // own icon apart from the shorter names above.
                case "农林牧渔大类":
                    return R.mipmap.forest_category;
                case "资源环境与安全大类":
                    return R.mipmap.supply_category;
                case "能源动力与材料大类":
                    return R.mipmap.energy_category;
                case "土木建筑大类":
                    return R.mipmap.earth_category;
                case "水利大类":
                    return R.mipmap.water_category;
                case "装备制造大类":
                    return R.mipmap.mechanical_category;
                case "生物与化工大类":
                    return R.mipmap.biology_category;
                case "轻工纺织大类":
                    return R.mipmap.labor_category;
                case "食品药品与粮食大类":
                    return R.mipmap.food_category;
                case "交通运输大类":
                    return R.mipmap.transport_category;
                case "电子信息大类":
                    return R.mipmap.electronics_category;
                case "医药卫生大类":
                    return R.mipmap.medicine_category;
                case "财经商贸大类":
                    return R.mipmap.finance_category;
                case "旅游大类":
                    return R.mipmap.travel_category;
                case "文化艺术大类":
                    return R.mipmap.culture_category;
                case "新闻传播大类":
                    return R.mipmap.news_category;
                case "教育与体育大类":
                    return R.mipmap.physical_category;
                case "公安与司法大类":
                    return R.mipmap.public_safety;
                case "公共管理与服务大类":
                    return R.mipmap.public_category;
                // "专业不限" gets its own icon rather than the default, so that listing can be told
                // apart from an unknown category.
                case "专业不限":
                    return R.mipmap.no_profession;
                // Any name not listed above gets the same fallback as empty input, so every path
                // returns a valid drawable id.
                default:
                    return R.mipmap.dev2_profession_def;
            }
        }
        else
        {
            return R.mipmap.dev2_profession_def;
        }
    }
}
