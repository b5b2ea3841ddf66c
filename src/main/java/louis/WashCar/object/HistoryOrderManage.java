/*
 * Builds a list of past orders from a JSON array, one HistoryOrder per element, and exposes it by
 * count and index.
 */
package louis.WashCar.object;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryOrderManage {

	public ArrayList<HistoryOrder> mHistoryOrderList = new ArrayList<HistoryOrder>(); 

	public HistoryOrderManage() {
		mHistoryOrderList.clear();
	}

	
	public void clear() {
		mHistoryOrderList.clear();
	}

	/*
	 * @Description: 根据JsonArray内容更新数据
	 */
	public void Refresh(JSONArray due) {
		// Each call appends; an element that is not an object stops the loop, and the orders added
		// before it are kept.
		try {
			int iSize = due.length();
			for (int i = 0; i < iSize; i++) {
				JSONObject oTrans = due.getJSONObject(i);
				HistoryOrder mHistoryOrder = new HistoryOrder();
				mHistoryOrder.Refresh(oTrans);
				mHistoryOrderList.add(mHistoryOrder);
			}
		} catch (JSONException e) {
			
		}
	}

	/*
	 * @Description: 获取mHistoryOrderList中的HistoryOrder个数
	 */
	public int getSize() {
		return mHistoryOrderList.size();
	}

	/*
	 * @Description: 获取mHistoryOrderList中index位置的HistoryOrder，若size=0或index小于0，则返回null
	 */
	public HistoryOrder getHistoryOrder(int index) {
		// Returns null for an empty list or a negative index; an index at or past the size goes to
		// ArrayList.get, which throws IndexOutOfBoundsException.
		if ((getSize() <= 0) || (index < 0)) {
			return null;
		}

		return mHistoryOrderList.get(index);
	}
}
