/*
 * Response model; Gson fills result with a PartList, the type HotCommodityListOutput also uses.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.PartList;

public class PartListOutput extends BaseOutput {
	/**
	 * 部件列表
	 */
	private PartList result;

	public PartList getResult() {
		return result;
	}

	public void setResult(PartList result) {
		this.result = result;
	}

}
