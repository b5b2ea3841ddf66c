/*
 * Fills one rating from a JSON record's nested "fields" object; on a missing or mistyped key,
 * parsing stops there and the later fields keep 0 or null.
 */
package louis.WashCar.object;

import org.json.JSONException;
import org.json.JSONObject;

public class Evaluate {
	public int level = 0;
	public String post_time = null;
	public String appraise = null;

	public void Init(JSONObject mObj)
	{

		try {
			JSONObject obj = mObj.getJSONObject("fields");
			level = obj.getInt("level");
			post_time = obj.getString("post_time");
			appraise = obj.getString("appraise");
		} catch (JSONException e) {
		}
	}
}
