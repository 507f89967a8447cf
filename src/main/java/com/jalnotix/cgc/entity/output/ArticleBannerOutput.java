package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.Banner;

import java.util.List;

/**
 * Information screen banners; "result" is a JSON array read straight into the list.
 */
public class ArticleBannerOutput extends BaseOutput {
	/**
	 * 资讯轮播图列表
	 */
	private List<Banner> result;

	public List<Banner> getResult() {
		return result;
	}

	public void setResult(List<Banner> result) {
		this.result = result;
	}
}
