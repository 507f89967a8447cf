/*
 * Response model; Gson fills result with the TransportList decoded from the reply's result key.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.TransportList;

public class TransportListOutput extends BaseOutput{
	/**
	 * 物流列表
	 */
	private TransportList result;

	public TransportList getResult() {
		return result;
	}

	public void setResult(TransportList result) {
		this.result = result;
	}

}
