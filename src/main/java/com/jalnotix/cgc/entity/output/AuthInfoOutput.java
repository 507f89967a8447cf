/*
 * Response model whose result holds the Auth object Gson reads from the reply.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.Auth;

public class AuthInfoOutput extends BaseOutput {
	/**
	 * 认证信息
	 */
	private Auth result;

	public Auth getResult() {
		return result;
	}

	public void setResult(Auth result) {
		this.result = result;
	}

}
