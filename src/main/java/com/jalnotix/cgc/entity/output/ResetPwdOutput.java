/*
 * Response model carrying a Token in result, decoded by Gson from the reply body.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.Token;

public class ResetPwdOutput extends BaseOutput {
	/**
	 * 用户信息
	 */
	private Token result;

	public Token getResult() {
		return result;
	}

	public void setResult(Token result) {
		this.result = result;
	}
}
