/*
 * One shared Gson instance; parseJSON returns Object for the caller to cast and throws
 * JsonSyntaxException on malformed JSON.
 */
package webtools.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
	private static final Gson gson = new Gson();

	public static Object parseJSON(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
