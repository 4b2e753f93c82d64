/*
 * Stand-in for JacksonMapper of the small outside helper library "desire" (not served by Maven
 * Central): reads a JSON object through Jackson into HashMap, ArrayList, String, Integer (Long past
 * its range), Double and Boolean values. Only the member the shop client calls.
 */
package desire;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;

public class JacksonMapper {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	/** The JSON object as a map, or null when the text is not a JSON object. */
	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> json2HashMap(String json) {
		if (json == null) {
			return null;
		}
		try {
			return MAPPER.readValue(json, HashMap.class);
		} catch (IOException e) {
			return null;
		}
	}
}
