/*
 * Reads and writes the app's private preferences file; getall turns its string entries back into
 * MsgBean objects.
 */
package webtools.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import webtools.config.MsgBean;

public class PreferencesUtils {
	/** The app's preferences; each push message is a String entry holding one MsgBean in JSON. */
	public static final String NAME = "webtools";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static List<MsgBean> getall(Context context) {
		List<MsgBean> list = new ArrayList<MsgBean>();
		// TreeMap orders entries by key text, so the key "10" comes before "2".
		for (Object value : new TreeMap<String, Object>(prefs(context).getAll()).values()) {
			// Non-string entries, such as flags written by putBoolean, are skipped.
			if (value instanceof String) {
				try {
					MsgBean bean = (MsgBean) GsonUtils.parseJSON((String) value, MsgBean.class);
					// Gson gives null for empty JSON, and such entries are dropped.
					if (bean != null) {
						list.add(bean);
					}
				} catch (JsonSyntaxException e) {
					// not a message
				}
			}
		}
		return list;
	}
}
