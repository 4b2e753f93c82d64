/*
 * Turns a decoded response map into catalog data: parseResponse reads the "data" map, converts
 * each "list" entry with parseCatalogItem, and copies the "count" figures into the paging fields.
 * Results go into the catalogPage created with the object, so its list grows with each parse.
 */
package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.CatalogItem;
import cn.com.taldador.www.service.model.CatalogPage;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CatalogResponse extends BaseResponse implements Serializable {
	public CatalogPage catalogPage = new CatalogPage();

	/**
	 * Each missing key leaves its field null, and a value that is not a String throws
	 * ClassCastException.
	 */
	private CatalogItem parseCatalogItem(HashMap<String, Object> value) {
		CatalogItem catalogItem = new CatalogItem();
		catalogItem.id = (String) value.get("id");
		catalogItem.name = (String) value.get("name");
		catalogItem.detail = (String) value.get("detail");
		catalogItem.code = (String) value.get("code");
		return catalogItem;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void parseResponse(HashMap<String, Object> value){
		// Without a usable "data" map, catalogPage is left as it was constructed.
		if (value.containsKey("data")
				) {
			HashMap<String, Object> data = null;
			if(value.get("data") instanceof HashMap){
				data = (HashMap<String, Object>) value.get("data");
			}else {
				return;
				
			}
			if(null != data && data.size() >= 1){
				if (data.containsKey("list")
						&& (data.get("list") instanceof ArrayList)) {
					ArrayList<Object> catalogItems = (ArrayList<Object>) data.get("list");
					for (int i = 0; i < catalogItems.size(); i++) {
						HashMap<String, Object> tmp = (HashMap<String, Object>) catalogItems
								.get(i);
						CatalogItem catalogItem = parseCatalogItem(tmp);
						if (null != catalogItem) {
							catalogPage.list.add(catalogItem);
						}
					}
				}

				if (data.containsKey("count")
						&& (data.get("count") instanceof HashMap)) {
					HashMap<String, Object> page = (HashMap<String, Object>) data
							.get("count");
					// total is accepted as an Integer or as a numeric string, so "25" is parsed to
					// 25.
					if (page.get("total") instanceof Integer) {
						catalogPage.total = (Integer) page.get("total");
					} else {
						catalogPage.total = Integer.parseInt((String) page.get("total"));
					}
					// These paging values are cast without type checks, so they must be Integer
					// and Boolean values.
					catalogPage.perPage = (Integer) page.get("perpage");
					catalogPage.pageAll = (Integer) page.get("pageall");
					catalogPage.pageNow = (Integer) page.get("pagenow");
					catalogPage.paged = (Boolean) page.get("paged");
				}
			}
		}
	}
}
