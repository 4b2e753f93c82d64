package cn.com.taldador.www.dealsearch;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;
import cn.com.taldador.www.common.util.AppHelper;

/**
 * 搜索团购: the words to look for; the deals whose name holds them show in SearchResultActivity.
 */
public class DealSearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

	private EditText nameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.deal_search);
		setTitleText(R.string.search_title);
		nameEdit = (EditText) findViewById(R.id.search_name);
		nameEdit.setOnEditorActionListener(this);
		// The search button comes to this onClick; other views fall through to BaseActivity.
		findViewById(R.id.search).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search) {
			// The text is trimmed. An empty text still opens the result screen.
			AppHelper.openSearchResult(this, nameEdit.getText().toString().trim());
		} else {
			super.onClick(v);
		}
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the keyboard's search action is taken. Other actions return false and the field
		// handles them as usual.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			AppHelper.openSearchResult(this, nameEdit.getText().toString().trim());
			return true;
		}
		return false;
	}

	@Override
	protected void handleKey(int keyCode) {
		// Any key that reaches handleKey closes the screen.
		finish();
	}
}
