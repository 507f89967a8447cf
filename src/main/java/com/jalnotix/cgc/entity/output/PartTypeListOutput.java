/*
 * Response model holding a PartTypeList, the same type ChoosePartTypeListOutput carries, filled by
 * Gson.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.PartTypeList;

public class PartTypeListOutput extends BaseOutput {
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
