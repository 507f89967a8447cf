/*
 * Response model whose result is a WorkList, unlike DesignWorkListOutput's DesignList, filled by
 * Gson.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.WorkList;

public class DesignWorksListOutput extends BaseOutput {
	/**
	 * 设计者作品列表
	 */
	private WorkList result;

	public WorkList getResult() {
		return result;
	}

	public void setResult(WorkList result) {
		this.result = result;
	}

}
