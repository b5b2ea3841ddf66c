/*
 * Collects ratings parsed from a JSON array into a list that callers read by size and index.
 * Refresh only appends and never clears, so callers call clear first to replace the list rather
 * than extend it.
 */
package louis.WashCar.object;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateManage {
	
	public ArrayList<Evaluate> mEvaluateList = new ArrayList<Evaluate>(); 

	public EvaluateManage()
	{
		mEvaluateList.clear();
	}
	
	public void clear() {
		mEvaluateList.clear();
	}

	/*
	 * @Description: 根据JsonArray内容更新数据
	 */
	public void Refresh(JSONArray due) {
		// An element that is not an object ends the loop; ratings added before it stay in the
		// list.
		try {
			int iSize = due.length();
			for (int i = 0; i < iSize; i++) {
				Evaluate mEvaluate = new Evaluate();
				JSONObject oEvaluate = due.getJSONObject(i);
				mEvaluate.Init(oEvaluate);
				mEvaluateList.add(mEvaluate);
			}
		} catch (JSONException e) {
			
		}
	}

	/*
	 * @Description: 获取mEvaluateList中的Evaluate个数
	 */
	public int getSize() {
		return mEvaluateList.size();
	}

	/*
	 * @Description: 获取mEvaluateList中index位置的Evaluate，若size=0或index小于0，则返回null
	 */
	public Evaluate getEvaluate(int index) {
		if ((getSize() <= 0) || (index < 0)) {
			return null;
		}

		return mEvaluateList.get(index);
	}
}
