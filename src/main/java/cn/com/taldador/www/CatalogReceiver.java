/*
 * When the catalog-ready broadcast arrives, rebuilds NearActivity's list of catalog names from the
 * catalogs cached in the application and then refreshes the adapter.
 */
package cn.com.taldador.www;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CatalogReceiver extends BroadcastReceiver {

	final NearActivity activity;

	CatalogReceiver(NearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.htmltuan.www.action.ACTION_CATALOG_OK"))
		{
			// Cleared first so that a repeated broadcast does not duplicate names. If the catalogs
			// are still null, the list stays empty and the adapter is not notified.
			activity.catalogNames.clear();
			if(((TTtuangouApplication)activity.getApplication()).getCatalogs() != null)
			{
				for(int i = 0;i<((TTtuangouApplication)activity.getApplication()).getCatalogs().size();i++)
				{
					activity.catalogNames.add( ((TTtuangouApplication)activity.getApplication()).getCatalogs().get(i).name);
				}
				activity.adapter.notifyDataSetChanged();
			}
			
			
		}
	}

}
