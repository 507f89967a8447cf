/*
 * Response model; result holds the UserPhoto Gson decodes from the reply's result key.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.UserPhoto;

public class UpLoadAvatarImageOutput extends BaseOutput {
	/**
	 * 头像地址
	 */
	private UserPhoto result;

	public UserPhoto getResult() {
		return result;
	}

	public void setResult(UserPhoto result) {
		this.result = result;
	}
}
