/*
 * Response model carrying a DesignList in result, decoded by Gson from the reply body.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.DesignList;

public class MyDesignListOutput extends BaseOutput {
	/**
	 * 我的作品信息列表
	 */
	private DesignList result;

	public DesignList getResult() {
		return result;
	}

	public void setResult(DesignList result) {
		this.result = result;
	}

}
