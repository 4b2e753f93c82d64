/*
 * Part of the stand-in shop server (ShopServer): one request's parameters and its session.
 */
package cn.com.taldador.stub;

import cn.com.taldador.stub.ShopServer.ShopError;

import java.util.Map;

public class Request {
	public final ShopState state;
	public final Map<String, String> params;

	Request(ShopState state, Map<String, String> params) {
		this.state = state;
		this.params = params;
	}

	public String token() {
		return params.get("token");
	}

	/** The parameter name; a missing or empty one is refused with "param.missing". */
	public String param(String name) {
		String value = params.get(name);
		if (value == null || value.isEmpty()) {
			throw new ShopError("param.missing");
		}
		return value;
	}

	public String param(String name, String fallback) {
		String value = params.get(name);
		return value == null || value.isEmpty() ? fallback : value;
	}

	/** The number under name (fallback when absent); text that is no number is refused. */
	public double number(String name, double fallback) {
		String value = param(name, null);
		try {
			return value == null ? fallback : Double.parseDouble(value);
		} catch (NumberFormatException e) {
			throw new ShopError("param.invalid");
		}
	}

	/** The name of the user logged in on this session; refused with "user.nologin" when none. */
	public String user() {
		String user = state.sessions.get(token());
		if (user == null) {
			throw new ShopError("user.nologin");
		}
		return user;
	}

	/** The user logged in on this session, or null. */
	public String userOrNull() {
		return state.sessions.get(token());
	}
}
