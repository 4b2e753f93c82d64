package cn.com.taldador.www.service.model;

import java.io.Serializable;

/**
 * 评价; time in milliseconds.
 */
public class Review implements Serializable {
	public String userName;
	public float rating;
	/**
	 * Milliseconds, unlike Order.buyTime, which is in seconds.
	 */
	public long time;
	public String content;
	public String reply;
	public boolean expanded;
}
