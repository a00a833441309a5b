package cn.teltanex.chemist.message.entity;

/**
 * Envelope {body, error} of the answers that LoginActivity, MyAccountActivity and MyIncomeActivity
 * parse with fastjson, which fills fields through setters.
 */
public class BaseEntity<T> {
	private T body;
	private String error;

	public T getBody() {
		return body;
	}

	public void setBody(T body) {
		this.body = body;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
