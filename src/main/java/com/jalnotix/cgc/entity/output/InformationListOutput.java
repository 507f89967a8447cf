/*
 * Response model; Gson fills result from the reply's result key.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.InformationList;

public class InformationListOutput extends BaseOutput {

	/**
	 * InformationList decoded from the reply; null if the key is absent.
	 */
	private InformationList result;

	public InformationList getResult() {
		return result;
	}

	public void setResult(InformationList result) {
		this.result = result;
	}
}
