/*
 * Response model; Gson decodes the reply's result key into the DesignerList held here.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.DesignerList;

public class DesignerListOutput extends BaseOutput {

	/**
	 * 设计者列表
	 */
	private DesignerList result;

	public DesignerList getResult() {
		return result;
	}

	public void setResult(DesignerList result) {
		this.result = result;
	}


}
