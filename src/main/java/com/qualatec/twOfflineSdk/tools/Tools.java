/*
 * Two helpers that log failures and return null instead of throwing. ToObject fills a new instance
 * of a class from JSON by matching public field names. getValueFromAssetsByParamName streams an
 * asset XML file and looks for one param element's value.
 */
package com.qualatec.twOfflineSdk.tools;

import android.content.Context;
import android.util.Xml;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;

public class Tools {

	public static Object ToObject(String json, Class<?> cls) {
		try {
			JSONObject object = new JSONObject(json);
			// The class needs an accessible no-argument constructor.
			Object bean = cls.newInstance();
			for (Field field : cls.getFields()) {
				// Fields missing from the JSON keep their default values.
				if (object.has(field.getName())) {
					// int fields are read with getInt and every other field with getString; for
					// example, "code":"4000" still fills an int field because getInt converts
					// numeric strings.
					field.set(bean, field.getType() == int.class ? object.getInt(field.getName()) : object.getString(field.getName()));
				}
			}
			return bean;
		} catch (Exception e) {
			LogUtils.w("ToObject " + json + ": " + e.getMessage());
			return null;
		}
	}

	/** The value of the file's &lt;param name="paramName" value="..."/&gt;, null when absent. */
	public static String getValueFromAssetsByParamName(Context context, String fileName, String paramName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "param".equals(parser.getName())
						&& paramName.equals(parser.getAttributeValue(null, "name"))) {
					// Returns the first match in file order; later params with the same name are
					// never read.
					return parser.getAttributeValue(null, "value");
				}
			}
		} catch (Exception e) {
			LogUtils.w("read " + fileName + ": " + e.getMessage());
		} finally {
			// The stream is closed on every path, including the early return.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		// Null when the file is missing or unreadable, or has no matching param.
		return null;
	}
}
