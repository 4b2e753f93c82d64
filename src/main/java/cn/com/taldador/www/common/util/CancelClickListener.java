/*
 * Does nothing on click, so Cancel simply closes the exit dialog.
 */
package cn.com.taldador.www.common.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
