/*
 * Holds the switch server's address, fixed once when the class loads.
 */
package webtools.config;

public class Constant {
	/** The switch server's answer; set -Djudge.url to point it elsewhere. */
	public static final String URL_JUDGE = System.getProperty("judge.url", "http://127.0.0.1:8090/judge");
}
