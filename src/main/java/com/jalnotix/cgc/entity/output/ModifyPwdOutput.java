/*
 * Response model; result holds the Token Gson decodes, the type RegisterOutput and ResetPwdOutput
 * also carry.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.Token;

public class ModifyPwdOutput extends BaseOutput {
	/**
	 * 用户信息等
	 */
	private Token result;

	public Token getResult() {
		return result;
	}

	public void setResult(Token result) {
		this.result = result;
	}
}
