/*
 * Holds one past order copied from the "fields" object of a JSON record: both parties' phones and
 * names, the address, both levels, the four timestamps, the amount paid and the status. Refresh
 * assigns the fields in declaration order and stops at the first missing or mistyped key. A
 * partial record therefore leaves the earlier fields set and the later ones unchanged.
 */
package louis.WashCar.object;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryOrder implements Serializable {
	public int serial; //订单编号 
	public String workerTel;//工人电话号码
	public String userTel;//用户电话号
	public String user_name;//用户名称
	public String worker_name; //工人名字  
	public String address;//订单地址
	public int level;//订单等级
	public int worker_level; //工人等级
	public String post_time;//订单提交时间
	public String order_time;//抢单时间 
	public String start_time; //实际施工开始时间  
	public String end_time; //实际施工结束时间 
	public String pay_time;//支付时间
	public double money; //订单支付金额
	public boolean appraise;//评论 false 无 true 有
	public int type;//订单属性
	public String status;//订单状态
	public int work_item;//作业项目
	
	public void Refresh(JSONObject oOrder) {

		try {
			JSONObject fields = oOrder.getJSONObject("fields");
			this.serial = fields.getInt("serial");
	        // The "worker" and "user" keys hold the two phone numbers.
	        this.workerTel=fields.getString("worker");
	        this.userTel=fields.getString("user");
	        this.user_name = fields.getString("user_name");
	        this.worker_name = fields.getString("worker_name");
	        this.address=fields.getString("address");
	        this.level=fields.getInt("level");
	        this.worker_level=fields.getInt("worker_level");
	        this.post_time=fields.getString("post_time");
	        this.order_time=fields.getString("order_time");
	        // The actual start time is read from the "work_time" key, not from a "start_time" key.
	        this.start_time=fields.getString("work_time");
	        this.end_time=fields.getString("end_time");
	        this.pay_time=fields.getString("pay_time");
	        this.money=fields.getDouble("money");
	        this.appraise=fields.getBoolean("appraise");
	        this.type=fields.getInt("type");
	        this.status=fields.getString("status");
	        this.work_item=fields.getInt("work_item");
		} catch (JSONException e) {
		}
	}
}
