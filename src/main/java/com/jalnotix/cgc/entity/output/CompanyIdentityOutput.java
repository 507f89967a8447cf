/*
 * Response model; result holds the AuthIdentity Gson decodes, the same type PersonIdentityOutput
 * carries.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.AuthIdentity;

public class CompanyIdentityOutput extends BaseOutput {
	/**
	 * 公司认证信息
	 */
	private AuthIdentity result;

	public AuthIdentity getResult() {
		return result;
	}

	public void setResult(AuthIdentity result) {
		this.result = result;
	}
}
