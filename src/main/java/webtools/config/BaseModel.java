/*
 * A server reply: a success flag and a payload of any type T.
 */
package webtools.config;

public class BaseModel<T> {
	private boolean success;
	private T msg;

	public boolean isSuccess() {
		return success;
	}

	public T getMsg() {
		return msg;
	}
}
