/*
 * Response model; Gson decodes the reply's result key into the Token held here.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.Token;

public class RegisterOutput extends BaseOutput {
	/**
	 * 注册返回信息
	 */
	private Token result;

	public Token getResult() {
		return result;
	}

	public void setResult(Token result) {
		this.result = result;
	}
}
