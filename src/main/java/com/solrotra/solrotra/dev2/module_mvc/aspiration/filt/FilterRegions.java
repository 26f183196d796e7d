/*
 * Builds region filter choices, one item for each entry of FilterActivity.REGIONS and in the same
 * order. Each item holds a name and its own selection state.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.filt;

import com.solrotra.solrotra.dev2.module_mvc.school.FilterActivity;
import com.samluys.filtertab.base.BaseFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区筛选逻辑
 *
 */
public class FilterRegions extends BaseFilterBean {

	public static final String REGIONS_TAB = "地区筛选";
	private int filterId;
	private int selected;

	private String name;

	public static List<FilterRegions> getRegionsList() {
		List<FilterRegions> list = new ArrayList<FilterRegions>();
		for (int i = 0; i < FilterActivity.REGIONS.length; i++) {
			list.add(new FilterRegions(FilterActivity.REGIONS[i]));
		}
		return list;
	}
	
	/**
	 * Leaves name null, so getItemName returns null for items made this way.
	 */
	public FilterRegions() {
	}

	public FilterRegions(String name) {
		super();
		this.name = name;
	}

	@Override
	public String getItemName() {
		return name;
	}

	/**
	 * filterId is never assigned, so every region returns 0.
	 */
	@Override
	public int getId() {
		return filterId;
	}

	@Override
	public int getSelectStatus() {
		return selected;
	}

	@Override
	public void setSelectStatus(int selected) {
		this.selected = selected;
	}
}
