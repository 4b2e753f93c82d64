/*
 * Tracks activities in one static stack so screens can be finished together: pushActivity adds
 * one, finishActivity finishes one and drops it, and finishAllExcept finishes every tracked
 * activity whose exact class differs from the one given.
 */
package com.brilavia;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActivityStack {

	private static Stack<Activity> activityStack;

	private static ActivityStack instance;

	private ActivityStack() {

	}

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
			if (activityStack != null) {
				activityStack.remove(activity);
			}
		}
	}

	public void finishAllExcept(Class clz) {
		if (activityStack == null) {
			return;
		}
		// Targets are collected first because finishActivity removes from the stack, and removing
		// inside the first loop would break its iteration.
		List<Activity> list = new ArrayList<Activity>();

		for (Activity activity : activityStack) {
			if (activity != null && !activity.getClass().equals(clz)) {
				list.add(activity);
			}
		}

		for (Activity activity : list) {
			finishActivity(activity);
		}
	}

	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}
}
