package cn.com.taldador.www.service.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A server answer: status "ok", or an error code that message carries too ("server.netover" when
 * the server could not be reached). parseResponse reads the rest of an "ok" answer.
 */
public abstract class BaseResponse implements Serializable {
	public String status;
	public String message;

	protected abstract void parseResponse(HashMap<String, Object> value);

	/** Takes the status of the answer and, when it is "ok", its data. */
	public void parse(HashMap<String, Object> value) {
		// value must not be null.
		status = string(value.get("status"));
		if ("ok".equals(status)) {
			parseResponse(value);
		} else {
			// Without a "message" key the status itself becomes the message; a key present with a
			// null value leaves message null.
			message = value.containsKey("message") ? string(value.get("message")) : status;
		}
	}

	/** The map under key in value, or null. */
	@SuppressWarnings("unchecked")
	protected static HashMap<String, Object> map(HashMap<String, Object> value, String key) {
		Object o = value == null ? null : value.get(key);
		// Only a HashMap counts; any other value under the key, such as a list or string, reads as
		// absent.
		return o instanceof HashMap ? (HashMap<String, Object>) o : null;
	}

	/** The maps in the list under key in value (none when absent). */
	@SuppressWarnings("unchecked")
	protected static ArrayList<HashMap<String, Object>> list(HashMap<String, Object> value, String key) {
		ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
		Object o = value == null ? null : value.get(key);
		if (o instanceof ArrayList) {
			for (Object item : (ArrayList<Object>) o) {
				// Elements that are not maps are dropped.
				if (item instanceof HashMap) {
					result.add((HashMap<String, Object>) item);
				}
			}
		}
		return result;
	}

	protected static String string(Object o) {
		// Numbers come back as their text: 5.0 gives "5.0", not "5".
		return o == null ? null : String.valueOf(o);
	}

	protected static int toInt(Object o) {
		// Numbers are truncated, so 3.9 gives 3. A string such as "3.5" makes parseInt throw
		// NumberFormatException.
		return o instanceof Number ? ((Number) o).intValue() : o == null ? 0 : Integer.parseInt(o.toString());
	}

	protected static double toDouble(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : o == null ? 0 : Double.parseDouble(o.toString());
	}
}
