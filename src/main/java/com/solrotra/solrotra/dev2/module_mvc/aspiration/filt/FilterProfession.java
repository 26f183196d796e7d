/*
 * Builds the profession category choices for a batch. Each item holds only a display name, and its
 * selection state is kept in its own instance.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.filt;

import com.solrotra.solrotra.common.http.SolrotraApi;
import com.samluys.filtertab.base.BaseFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业筛选逻辑
 *
 */
public class FilterProfession extends BaseFilterBean {

	public static final String PROFESSION_TAB = "专业筛选";
	public static final String[] PROFESSION_NAME_本科 = 
		{"全部","哲学", "经济学", "法学", "教育学", "文学", "历史学", "理学", "工学", "农学", "医学", "管理学", "艺术学"};
	public static final String[] PROFESSION_NAME_专科 = 
			{"全部", "农林牧渔大类","资源环境与安全大类","能源动力与材料大类","土木建筑大类","水利大类","装备制造大类","生物与化工大类","轻工纺织大类","食品药品与粮食大类","交通运输大类","电子与信息大类","医药卫生大类","财经商贸大类","旅游大类","文化艺术大类","新闻传播大类","教育与体育大类","公安与司法大类"};
	
	private int filterId;
	private int selected;

	private String name; 

	/**
	 * Any batch containing "本科" gets the 13 undergraduate names, and anything else gets the 19
	 * specialist names. For example, "本科一批" gives 13 items starting with "全部". A null batch
	 * throws. Each call creates new objects, so selection state is never shared between lists.
	 */
	public static List<FilterProfession> getProfessionList(String batch) {
		List<FilterProfession> list = new ArrayList<FilterProfession>();
		SolrotraApi.api();

		if (batch.contains("本科")) {
			for (int i = 0; i < PROFESSION_NAME_本科.length; i++) {
				list.add(new FilterProfession(PROFESSION_NAME_本科[i]));
			}
		} else {
			for (int i = 0; i < PROFESSION_NAME_专科.length; i++) {
				list.add(new FilterProfession(PROFESSION_NAME_专科[i]));
			}
		}
		return list;
	}
	
	public FilterProfession(String name) {
		super();
		this.name = name;
	}

	@Override
	public String getItemName() {
		return name;
	}

	/**
	 * filterId is never assigned, so every item returns 0.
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
	
	public String getName() {
		return name;
	}

}
