/*
 * Response model with a getter only; Gson sets result by reflection.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.PartList;

public class HotCommodityListOutput extends BaseOutput {
	/**
	 * 热卖商品列表
	 */
	private PartList result;

	public PartList getResult() {
		return result;
	}

}
