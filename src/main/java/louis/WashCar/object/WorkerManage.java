/*
 * Keeps a list of workers, parsed one JSON record at a time, and skips a record whose phone number
 * is already listed; clear and Clear both empty the list.
 */
package louis.WashCar.object;

import java.io.Serializable;
import java.util.ArrayList;

import louis.WashCar.net.URLPath;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerManage implements Serializable{
	private static final long serialVersionUID = 1L;
	public ArrayList<Worker> WorkerList=new ArrayList<Worker>();
	
	public WorkerManage()
	{
		WorkerList.clear();
	}
	
	public void clear() {
		WorkerList.clear();
	}

	/**
	 * Reads "pk" from the record and the rest from its "fields" object; any missing or mistyped
	 * key throws before the add, so the half-filled worker is dropped.
	 */
	public void workerRefresh(JSONObject oTrans) {
		Worker Work=new Worker();
		try {
			Work.pk = oTrans.getInt("pk");
			JSONObject fields = oTrans.getJSONObject("fields");
			Work.name = fields.getString("name");
			Work.age = fields.getInt("age");
			Work.gender = fields.getString("gender");
			Work.tel = fields.getString("tel");
			// The stored image is URLPath.HEAD_IMAGE_PATH followed by the raw value from the
			// record.
			Work.image = URLPath.HEAD_IMAGE_PATH+fields.getString("image");
			Work.x = fields.getDouble("x");
			Work.y = fields.getDouble("y");
			Work.Birthplace = fields.getString("native");
			Work.today_work_counts = fields.getInt("today_work_counts");
			Work.status = fields.getString("status");
			Work.sum_work_counts = fields.getInt("sum_work_counts");
			Work.today_work_time = fields.getInt("today_work_time");
			Work.today_work_money = fields.getInt("today_work_money");
			Work.sum_work_time = fields.getInt("sum_work_time");
			Work.sum_work_money = fields.getInt("sum_work_money");
			Work.level = fields.getInt("level");
			Work.psw = fields.getString("psw");
			
			// 相同电话号码的工人已存在时不重复添加
			for(int i=0;i<WorkerList.size();i++) {
				if(Work.tel.equals(WorkerList.get(i).tel))
					return;
			}
			WorkerList.add(Work);
		} catch (JSONException e) {
		}
	}
	
	public void Clear()
	{
		WorkerList.clear();
	}
}
