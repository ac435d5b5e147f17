/*
 * A stored push message: title, author and time, as strings read back from JSON.
 */
package webtools.config;

public class MsgBean {
	private String msgtitle;
	private String msgauthor;
	private String msgtime;

	public String getMsgtitle() {
		return msgtitle;
	}

	public String getMsgauthor() {
		return msgauthor;
	}

	public String getMsgtime() {
		return msgtime;
	}
}
