/*
 * A banner from the server: a picture address, a link, a title and an open flag, all read-only.
 */
package webtools.config;

public class GoldBanner {
	private String imgurl;
	private String url;
	private String title;
	private boolean open;

	public String getImgurl() {
		return imgurl;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public boolean isOpen() {
		return open;
	}
}
