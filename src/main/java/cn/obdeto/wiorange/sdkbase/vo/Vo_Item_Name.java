/*
 * Maps item ids to item names. The map is filled from text shaped "id,name;id,name;" or through
 * putItemName, and toString writes it back in that shape.
 */
package cn.obdeto.wiorange.sdkbase.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 道具名称
 */
public class Vo_Item_Name{

	private Map<String, String> itemNames = new HashMap<String, String>();
	
	public Vo_Item_Name(){
		
	}

	public Vo_Item_Name(String str) {
		if(str != null && str.length() > 0) {
			// A pair is skipped unless it splits into exactly two parts, so "a,b,c" and "a," are
			// ignored. A repeated id keeps its last name.
			String[] strArr = str.split(";");
			for(String tempStr : strArr) {
				String[] values = tempStr.split(",");
				if(values.length == 2) {
					itemNames.put(values[0], values[1]);
				}
			}
		}
	}
	
	public Map<String, String> getItemMap() {
		return this.itemNames;
	}

	public String getItemName(String itemId) {
		String msgCode = itemNames.get(itemId);
		return msgCode;
	}

	public void putItemName(String itemId, String itemName) {
		this.itemNames.put(itemId, itemName);
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		// Order follows HashMap iteration, so it can differ from the order in which pairs were
		// added.
		for(String key : itemNames.keySet()) {
			buffer.append(key).append(",").append(itemNames.get(key)).append(";");
		}
		return buffer.toString();
	}
	
}
