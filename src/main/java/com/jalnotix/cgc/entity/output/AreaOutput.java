package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.Province;

import java.util.List;

/**
 * "result" is a JSON array of provinces, each carrying its own cities.
 */
public class AreaOutput extends BaseOutput {
	/**
	 * 省份列表
	 */
	private List<Province> result;

	public List<Province> getResult() {
		return result;
	}

	public void setResult(List<Province> result) {
		this.result = result;
	}
}
