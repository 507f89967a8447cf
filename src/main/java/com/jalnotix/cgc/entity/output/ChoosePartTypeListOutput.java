/*
 * Response model holding a PartTypeList in result, filled by Gson from the reply body.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.PartTypeList;

public class ChoosePartTypeListOutput extends BaseOutput {
	/**
	 * 部件类型列表
	 */
	private PartTypeList result;

	public PartTypeList getResult() {
		return result;
	}

	public void setResult(PartTypeList result) {
		this.result = result;
	}

}
