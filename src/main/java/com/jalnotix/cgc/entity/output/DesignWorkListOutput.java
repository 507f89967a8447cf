/*
 * Response model; result holds a DesignList, the same type MyDesignListOutput carries, decoded by
 * Gson.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.DesignList;

public class DesignWorkListOutput extends BaseOutput {
	/**
	 * 设计者作品列表
	 */
	private DesignList result;

	public DesignList getResult() {
		return result;
	}

	public void setResult(DesignList result) {
		this.result = result;
	}

}
