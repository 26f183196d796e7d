/*
 * Debug helper that logs the schools of the first group in a three-group ResultSchoolListBean,
 * choosing the log level from a 前/中/后 marker in the sort text. For each school it logs the first
 * name, and for filled schools the count and first name of the filled professions. Any exception
 * ends the check with a single error log.
 */
package com.solrotra.solrotra.dev2.module_mvc;

import com.solrotra.solrotra.dev2.module_mvc.aspiration.ResultSchoolListBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.bean.FillSchoolBean;
import com.solrotra.common.utils.LogUtils;

public class TestResult {

    /**
     * Marker strings matching the literals that checkResult tests with contains on _sort.
     */
    public static final String _前 = "前";
    public static final String _中 = "中";
    public static final String _后 = "后";

    public static void checkResult(ResultSchoolListBean resultListBean, String _sort) {
        try {
            if (resultListBean == null || resultListBean.getFragmentsAllSchools() == null) return;
            ResultSchoolListBean.FragmentAllSchool[] schoolBeans = resultListBean.getFragmentsAllSchools();
            // Anything but exactly three groups is ignored; a length of 2 or 4 logs nothing.
            if (schoolBeans.length != 3) return;
            // 只检查第一组
            ResultSchoolListBean.FragmentAllSchool fragmentsAllSchool = schoolBeans[0];
            if (fragmentsAllSchool == null || fragmentsAllSchool.allSchoolList == null) return;

            for (int i = 0; i < fragmentsAllSchool.allSchoolList.size(); i++) {
                FillSchoolBean fillSchoolBean = fragmentsAllSchool.allSchoolList.get(i);
                String name = fillSchoolBean.getName();
                // Markers are checked in the order 前, 中, 后 with a continue after each, so a _sort
                // containing both 前 and 后 logs only at debug level, and a _sort containing none of
                // them logs nothing.
                if (_sort.contains("前")) {
                    if (i == 0) LogUtils.d("【编辑、排序...前】学校= " + name);
                    // The get(0) below assumes a filled school has at least one profession; an
                    // empty or null list throws, and the outer catch turns that into one error log
                    // and stops the loop for the remaining schools.
                    if (!fillSchoolBean.isNotFill()) {
                        LogUtils.d("【编辑、排序...前】(冲)已经填报学校= " + name
                                + "；(冲)填报数= " + fillSchoolBean.getFillProfessionList().size()
                                + "，(冲)填报1= " + fillSchoolBean.getFillProfessionList().get(0).getName());
                    }
                    continue;
                }
                if (_sort.contains("中")) {
                    if (i == 0) LogUtils.i("【编辑、排序...中】学校= " + name);
                    if (!fillSchoolBean.isNotFill()) {
                        LogUtils.i("【编辑、排序...中】(冲)已经填报学校= " + name
                                + "；(冲)填报数= " + fillSchoolBean.getFillProfessionList().size()
                                + "，(冲)填报1= " + fillSchoolBean.getFillProfessionList().get(0).getName());
                    }
                    continue;
                }
                if (_sort.contains("后")) {
                    if (i == 0) LogUtils.w("【编辑、排序...后】学校= " + name);
                    if (!fillSchoolBean.isNotFill()) {
                        LogUtils.w("【编辑、排序...后】(冲)已经填报学校= " + name
                                + "；(冲)填报数= " + fillSchoolBean.getFillProfessionList().size()
                                + "，(冲)填报1= " + fillSchoolBean.getFillProfessionList().get(0).getName());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("【编辑、排序...异常】" + e);
        }
    }

}
