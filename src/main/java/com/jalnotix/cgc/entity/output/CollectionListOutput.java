/*
 * Response model; the reply's result array becomes a list of Collection, or null when the key is
 * missing.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.Collection;

import java.util.List;

public class CollectionListOutput extends BaseOutput {
	/**
	 * 收藏列表
	 */
	private List<Collection> result;

	public List<Collection> getResult() {
		return result;
	}

	public void setResult(List<Collection> result) {
		this.result = result;
	}
}
