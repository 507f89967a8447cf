/*
 * Response model whose result is a PartInfoList decoded by Gson from the reply.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.PartInfoList;

public class MyPartListOutput extends BaseOutput {
	/**
	 * 我的部件列表
	 */
	private PartInfoList result;

	public PartInfoList getResult() {
		return result;
	}

	public void setResult(PartInfoList result) {
		this.result = result;
	}

}
