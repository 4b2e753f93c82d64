/*
 * Stand-in for HttpUtil of the small outside helper library "desire" (not served by Maven Central).
 * Only the member the shop client uses: the callback that handles an HTTP response.
 */
package desire.net;

import org.apache.http.HttpResponse;

public class HttpUtil {

	public interface onResponse {
		String handleResponse(HttpResponse response);
	}
}
