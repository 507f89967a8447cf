/*
 * Response model; Gson fills result from the reply's JSON key of the same name.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.AssembleList;

public class AssembleListOutput extends BaseOutput {
	/**
	 * 组合列表
	 */
	private AssembleList result;

	public AssembleList getResult() {
		return result;
	}

	public void setResult(AssembleList result) {
		this.result = result;
	}

}
