/*
 * Response model carrying the SmsCode object Gson decodes from the reply's result key.
 */
package com.jalnotix.cgc.entity.output;

import com.jalnotix.cgc.entity.bean.SmsCode;

public class GetSmsCodeOutput extends BaseOutput {
	/**
	 * 短信内容
	 */
	private SmsCode result;

	public SmsCode getResult() {
		return result;
	}

	public void setResult(SmsCode result) {
		this.result = result;
	}

}
