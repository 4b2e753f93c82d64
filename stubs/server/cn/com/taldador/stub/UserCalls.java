/*
 * Part of the stand-in shop server (ShopServer): the calls that change the user's account and
 * addresses (register, password, phone_bind, address_save).
 */
package cn.com.taldador.stub;

import cn.com.taldador.stub.ShopServer.ShopError;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class UserCalls {

	static void register(ShopServer server) {
		server.on("register", UserCalls::registerUser);
		server.on("password", r -> {
			Map<String, Object> user = r.state.users.get(r.user());
			if (!r.param("oldpassword").equals(user.get("password"))) {
				throw new ShopError("password.wrong");
			}
			user.put("password", r.param("newpassword"));
			return AccountCalls.profile(r.state, r.user());
		});
		server.on("phone_bind", r -> {
			String user = r.user();
			r.state.users.get(user).put("mobile", mobile(r));
			return AccountCalls.profile(r.state, user);
		});
		server.on("address_save", UserCalls::saveAddress);
	}

	private static String mobile(Request r) {
		String mobile = r.param("mobile");
		if (!mobile.matches("1\\d{10}")) {
			throw new ShopError("param.invalid");
		}
		return mobile;
	}

	/** A new user (username, password, mobile, email), logged in on this session. */
	private static Object registerUser(Request r) {
		String name = r.param("username");
		if (r.state.users.containsKey(name)) {
			throw new ShopError("register.exists");
		}
		Map<String, Object> user = new LinkedHashMap<String, Object>();
		user.put("uid", r.state.newId());
		user.put("username", name);
		user.put("password", r.param("password"));
		user.put("mobile", mobile(r));
		user.put("prizephone", null);
		user.put("email", r.param("email"));
		user.put("groupid", "1");
		user.put("role", "member");
		user.put("balance", "0");
		r.state.users.put(name, user);
		r.state.sessions.put(r.token(), name);
		return AccountCalls.profile(r.state, name);
	}

	/** Changes the user's address id, or adds a new one without id (name, mobile, address). */
	private static Object saveAddress(Request r) {
		List<Map<String, Object>> list = r.state.of(r.state.addresses, r.user());
		Map<String, Object> fields = new LinkedHashMap<String, Object>();
		fields.put("name", r.param("name"));
		fields.put("mobile", mobile(r));
		fields.put("address", r.param("address"));
		Map<String, Object> address;
		String id = r.param("id", null);
		if (id == null) {
			address = new LinkedHashMap<String, Object>();
			address.put("id", r.state.newId());
			list.add(address);
		} else {
			address = r.state.find(list, "id", id);
			if (address == null) {
				throw new ShopError("address.notfound");
			}
		}
		address.putAll(fields);
		return address;
	}
}
