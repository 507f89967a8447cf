/*
 * Response model; result holds the AuthIdentity Gson decodes, the type CompanyIdentityOutput also
 * uses.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.AuthIdentity;

public class PersonIdentityOutput extends BaseOutput {
	/**
	 * 个人认证信息
	 */
	private AuthIdentity result;

	public AuthIdentity getResult() {
		return result;
	}

	public void setResult(AuthIdentity result) {
		this.result = result;
	}
}
