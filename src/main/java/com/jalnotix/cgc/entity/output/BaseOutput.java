package com.jalnotix.cgc.entity.output;

/**
 * Fields every response shares. HttpUtil also builds one from {"flag":false,"msg":...} when a
 * request or its parsing fails.
 */
public class BaseOutput {
	/**
	 * 请求是否成功
	 */
	private boolean flag;
	/**
	 * 返回信息
	 */
	private String msg;

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
