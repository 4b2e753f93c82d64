package cn.com.taldador.www.function.feedback;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;
import cn.com.taldador.www.api.ApiClient;
import cn.com.taldador.www.common.message.ErrorMessageHelper;
import cn.com.taldador.www.service.request.FeedbackResponse;

/**
 * 意见反馈: sends the text the user writes to the server; an empty text is not sent.
 */
public class FeedBackActivity extends BaseActivity {
	private EditText contentText;
	private Button sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.feedback);
		setTitleText(R.string.feedback_title);
		contentText = (EditText) findViewById(R.id.feedback_content);
		sendButton = (Button) findViewById(R.id.feedback_send);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == sendButton) {
			// Trimmed, so whitespace alone counts as empty, and the trimmed text is what gets
			// sent.
			String content = contentText.getText().toString().trim();
			if (content.length() == 0) {
				Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
			} else {
				// Send stays disabled until SendTask answers, so the same text is not sent twice
				// meanwhile.
				sendButton.setEnabled(false);
				new SendTask().execute(content);
			}
		}
		// BaseActivity's onClick runs for every view, send included.
		super.onClick(v);
	}

	@Override
	protected void handleKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only BACK closes this screen.
			finish();
		}
	}

	private class SendTask extends AsyncTask<String, Void, FeedbackResponse> {
		@Override
		protected FeedbackResponse doInBackground(String... params) {
			return ApiClient.getInstance(FeedBackActivity.this).sendFeedback(params[0]);
		}

		@Override
		protected void onPostExecute(FeedbackResponse result) {
			// Re-enabled on either outcome, so a failed send can be retried.
			sendButton.setEnabled(true);
			if ("ok".equals(result.status)) {
				Toast.makeText(FeedBackActivity.this, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
				// Closes only on success. On failure the text stays in the field.
				finish();
			} else {
				Toast.makeText(FeedBackActivity.this, new ErrorMessageHelper().getErrorMessage(result.message),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
