package cn.com.taldador.www.service.model;

import java.io.Serializable;

/**
 * 邀请记录: a friend who signed up through the user's invitation.
 */
public class InviteRecord implements Serializable {
	public String uid;
	public String phone;
	public String time;
	public String role;
	public String money;
}
