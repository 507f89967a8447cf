/*
 * Response model; Gson fills result with the BoutiqueList decoded from the reply's result key.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.BoutiqueList;

public class BoutiqueListOutput extends BaseOutput {
	/**
	 * 精品推荐
	 */
	private BoutiqueList result;

	public BoutiqueList getResult() {
		return result;
	}

	public void setResult(BoutiqueList result) {
		this.result = result;
	}

}
