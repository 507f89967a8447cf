/*
 * Response model carrying the PartDetail that Gson decodes from the reply's result key.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.PartDetail;

public class GetPartDetailOutput extends BaseOutput {
	/**
	 * 部件详情
	 */
	private PartDetail result;
	public PartDetail getResult() {
		return result;
	}

	public void setResult(PartDetail result) {
		this.result = result;
	}

}
