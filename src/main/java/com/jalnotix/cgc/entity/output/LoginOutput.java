package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.UserInfo;

/**
 * Gson maps the "result" key into the signed-in user's UserInfo.
 */
public class LoginOutput extends BaseOutput {
	/**
	 * 用户信息
	 */
	private UserInfo result;

	public UserInfo getResult() {
		return result;
	}

	public void setResult(UserInfo result) {
		this.result = result;
	}
}
