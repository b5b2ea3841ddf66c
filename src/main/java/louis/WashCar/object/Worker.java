package louis.WashCar.object;

import java.io.Serializable;

/**
 * The fixed serialVersionUID means field changes must stay compatible with copies already
 * serialized.
 */
public class Worker implements Serializable{
	private static final long serialVersionUID = 1L;
	public int pk;//主键
	// fields
	public String name;//工人名字
	public int age; //年龄
	public String gender;//性别 男 女
	public String tel;//电话号码
	public String image;//头像
	public double x; //定位经度
	public double y; //定位纬度
	public String Birthplace; //籍贯
	public int today_work_counts;//当日接单数量
	public String  status;//工人状态 在线、离线、工作中 默认是离线
	public int sum_work_counts;//服务单量
	public int today_work_time; //当日工作时长
	public int today_work_money;//当日收入(元)
	public int sum_work_time;	//工作时长
	public int sum_work_money;//总收入	
	public int level; //工人等級
	public String psw;//登陆密码
	public String worker;
	public String address;//订单地址
	public String post_time;//订单提交时间
	public  boolean appraise;//评论 false 无 true 有
	public int serial; //订单编号 

	public Worker() {
		// pk stays -1 unless WorkerManage.workerRefresh sets it from the record's "pk".
		pk = -1;
		age = 0;
		x = 0.0;
		y = 0.0;
	}
}
