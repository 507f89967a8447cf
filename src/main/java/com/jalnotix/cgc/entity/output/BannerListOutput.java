/*
 * Response model; Gson maps the reply's dataRows array into the list, which stays null if the key
 * is absent.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.Banner;

import java.util.List;

public class BannerListOutput extends BaseOutput {
	/**
	 * 图片列表
	 */
	private List<Banner> dataRows;

	public List<Banner> getDataRows() {
		return dataRows;
	}

	public void setDataRows(List<Banner> dataRows) {
		this.dataRows = dataRows;
	}
}
