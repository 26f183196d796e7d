/*
 * Holds one fill session's parameters (batch, regions, profession and an optional priority
 * profession), the growing list of chosen schools, and three per-fragment caches of loaded
 * schools. ViewExcelActivity reads it back as a Serializable intent extra, so every field must
 * stay serializable.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration;

import com.solrotra.solrotra.dev2.module_mvc.aspiration.bean.FillSchoolBean;
import com.solrotra.core.rxhttp.request.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ResultSchoolListBean extends BaseBean {

  /**
   * One fragment's cache: the schools loaded so far and the page it reached.
   */
  public static class FragmentAllSchool extends BaseBean {
    public List<FillSchoolBean> allSchoolList = new ArrayList<>();
    public int currentPage;
  }

  public ResultSchoolListBean(String batch,String regions, String profession) {
    this.batch = batch;
    this.regions = regions;
    this.profession = profession;
    // The array field is initialised before this body runs, so all three slots get an object and
    // getFragmentsAllSchools never yields a null entry.
    for (int i = 0; i < fragmentsAllSchools.length; i++) {
      fragmentsAllSchools[i] = new FragmentAllSchool();
    }
  }

  private String batch;
  private String regions;
  private String profession;
  private String priorityProfession;
  public String getPriorityProfession() {
    return priorityProfession;
  }
  public void setPriorityProfession(String priorityProfession) {
    this.priorityProfession = priorityProfession;
  }

  private FragmentAllSchool[] fragmentsAllSchools = new FragmentAllSchool[3];

  public String getBatch() {
    return batch;
  }

  /**
   * Null until the first add, so callers must handle null.
   */
  public List<FillSchoolBean> getFillSchoolList() {
    return fillSchoolList;
  }

  private List<FillSchoolBean> fillSchoolList;

  /**
   * Creates the list lazily and returns the same live list, not a copy; a null newList makes
   * addAll throw.
   */
  public List<FillSchoolBean> addFillSchoolList(List<FillSchoolBean> newList) {
    if (fillSchoolList == null) {
      fillSchoolList = new ArrayList<>();
    }
    fillSchoolList.addAll(newList);
    return fillSchoolList;
  }

  /**
   * A match needs both name and risk equal, so ("X","a") and ("X","b") differ; the loop keeps
   * scanning after a hit.
   */
  public boolean hasSchool(FillSchoolBean searchSchool) {
    if (fillSchoolList == null || searchSchool == null) {
      return false;
    }
    boolean has = false;
    for (FillSchoolBean school : fillSchoolList) {
      if (school.getName().equals(searchSchool.getName()) && school.getRisk().equals(searchSchool.getRisk())) {
        has = true;
      }
    }
    return has;
  }

  /**
   * Appends without calling hasSchool, so duplicates are kept unless callers check first.
   */
  public void addFillSchool(FillSchoolBean school) {
    if (this.fillSchoolList == null) {
      fillSchoolList = new ArrayList<>();
    }
    this.fillSchoolList.add(school);
  }

  public FragmentAllSchool[] getFragmentsAllSchools() {
    return fragmentsAllSchools;
  }
}
