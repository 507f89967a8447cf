package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.Banner;

import java.util.List;

/**
 * Home screen banners; "result" is a JSON array read straight into the list.
 */
public class HotBannerOutput extends BaseOutput {
	/**
	 * 首页广告栏图片列表
	 */
	private List<Banner> result;

	public List<Banner> getResult() {
		return result;
	}

	public void setResult(List<Banner> result) {
		this.result = result;
	}
}
