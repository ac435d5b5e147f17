/*
 * A read-only pair of open and links strings; toString prints both fields.
 */
package webtools.activity;

public class JudgeInfo {
	private String open;
	private String links;

	public String getOpen() {
		return open;
	}

	public String getLinks() {
		return links;
	}

	@Override
	public String toString() {
		return "JudgeInfo{open=" + open + ", links=" + links + "}";
	}
}
