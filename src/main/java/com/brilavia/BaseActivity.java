/*
 * Base screen that runs a network request on a worker thread and delivers the outcome to the UI
 * thread. startRequest checks connectivity, then runs the subclass's executeRequest on
 * loadingThread, and results come back through sendUiMessage into handleResult. abortHandler
 * cancels a request in flight by interrupting that thread and aborting the HttpPost held by
 * requestTask, which subclasses must assign for the abort to have any effect.
 */
package com.brilavia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.brilavia.app.AppUtils;
import com.brilavia.net.BaseXmlBrokerService;

public abstract class BaseActivity extends Activity {
	protected ActivityStack activityStack = ActivityStack.getInstance();
	protected ProgressDialog progressDialog;
	Thread loadingThread;
	BaseXmlBrokerService<CommonRequest,ResultPair> requestTask ;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity,
	 * normally the main thread, so handleResult runs there.
	 */
	private Handler uiHandler = new Handler(){
		public void handleMessage(Message msg) {
			handleResult(msg);
		}
	};
	private Handler abortHandler = new Handler(){
		public void handleMessage(Message msg) {
			// 存在状态是post的中断的可能.此时HttpPost还未创建，那么应该延时等待HttpPost的创建时间
			//限定最长的检查时间为最多等待10秒
			int i = 0;
					// The pre-increment gives 99 passes of 100 ms each; if requestTask or its post
					// never appears, the loop ends without aborting anything.
					while(++i < 100){
						if(requestTask == null || requestTask.getHttpPost() == null){
							try {
								Thread.sleep(100);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						}else{
							if(loadingThread != null){
								loadingThread.interrupt();
							}
							requestTask.getHttpPost().abort();//中止Post
							break;
						}
					}
		}
	};

	public abstract void handleResult(Message msg);

	protected void showProgress(String text) {
		if (progressDialog == null) {
			// Created once and then reused; later calls change the message only when text is
			// non-empty.
			progressDialog = AppUtils.createProgressDialog(this, text);
		}
		if (!TextUtils.isEmpty(text)) {
			progressDialog.setMessage(text);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	protected void updateProgress(String text) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setMessage(text);
		}
	}
	protected void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void hideSoftKeyboard() {
		if (this.getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(this.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void sendEmptyUiMessage(int what) {
		uiHandler.sendEmptyMessage(what);
	}

	public void sendUiMessage(Message msg) {
		uiHandler.sendMessage(msg);
	}

	public abstract void executeRequest(Object data,int what);

	public void startRequest(final Object data,String text,final int what) {
		// With no network no thread starts, and handleResult receives what 1110 instead.
		if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
			// 网络不可用时通知界面
			sendEmptyUiMessage(1110);
		} else {
			loadingThread = new Thread() {
				public void run() {
					executeRequest(data,what);
				};
			};
			loadingThread.start();
		}
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content is set, so subclasses need to call
		// super.onCreate before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
	}
}
