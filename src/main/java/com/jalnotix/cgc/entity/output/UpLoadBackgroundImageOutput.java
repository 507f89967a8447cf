/*
 * Response model; result holds the UserBackground Gson decodes from the reply, or null if the key
 * is absent.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.UserBackground;

public class UpLoadBackgroundImageOutput extends BaseOutput {
	/**
	 * 背景图地址
	 */
	private UserBackground result;

	public UserBackground getResult() {
		return result;
	}

	public void setResult(UserBackground result) {
		this.result = result;
	}
}
