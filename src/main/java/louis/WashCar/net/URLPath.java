/*
 * Builds the request URLs that the app sends as GET requests. Fixed endpoints are stored as static
 * strings, and the getters join LOCAL_HOST, an endpoint path and query parameters. Only free-text
 * values such as addresses, times, names and feedback are percent-encoded as UTF-8. Phone numbers,
 * serials and doubles are appended as they are, so callers must pass values that are already
 * URL-safe.
 */
package louis.WashCar.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 用来存放所有的url路径的类
 */
public class URLPath {
	public static final String LOCAL_HOST = "api.service.example:8000";
	/**
	 * 更新信息
	 */
	public static String VISION_INFO="http://update.service.example/update_user/user_version.xml";
	/**
	 * 附近的洗车人
	 */
	public static String AROUND_WORKER="http://api.service.example:8000/getworkers/?x=0&y=0";
	/**
	 * 图片的请求
	 */
	public static String HEAD_IMAGE_PATH="http://api.service.example:8000/loadimage/?path=";
	/**
	 * 短信验证码
	 */
	public static String MESSAGE_TEST="http://api.service.example:8000/getcheckcode/?tel=";
	
	
	/**
	 *动态申请的时候一定要编码 ，自动处理的单
	 */
	
	public static String getAuto_OrderPath(String tel,double x,double y,String address){
		// If encoding throws, the method returns the empty string rather than a partial URL; with
		// the UTF-8 charset name that exception is not expected.
		String path = "";
		try {
			if (address == null) {
				address = "无地址";
			}
			// Doubles are written through string concatenation, so x = 116.4 becomes x=116.4, and
			// a null address is sent as a fixed placeholder text.
			path = "http://" + LOCAL_HOST + "/addordersystem/"+ 
					"?tel=" + tel + "&x=" + x + "&y=" + y + "&address=" +URLEncoder.encode(address,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return path;
	}

	public static String getAround__Worker(double x,double y){
		return "http://"+LOCAL_HOST+"/getworkers/?x="+x+"&y="+y;
	}

	/**
	 * 登录
	 */
	public static String getLogin_Info(String telnumb,String sureCode){
		return "http://"+LOCAL_HOST+"/userlogin/?tel="+telnumb+"&code="+sureCode;
	}
	/**
	 * 手动申请
	 */
	public static String getHand_OrderPath(String tel,String worker,double x,double y,String address){
		String path="";
		try {
			if (address==null) {
				address="无地址";
			}
			path = "http://"+LOCAL_HOST+"/addorder/"+ "?tel=" 
					+ tel + "&worker=" + worker + "&x=" + x + "&y=" + y + "&address=" + URLEncoder.encode(address, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return path;
	}
	/**
	 * 当前订单详情
	 * 
	 */
	public static String getCurr_Order_Detail_path(String tel) {
		return "http://"+LOCAL_HOST+"/userqueryorder/?tel="+tel;
	}
	/**
	 * 当前订单状态查询
	 */
	public static String getCurr_Order_Status_path(String tel,int serial){
		// Uses the same endpoint as getCurr_Order_Detail_path, with the order serial added as an
		// extra query parameter.
		return "http://"+LOCAL_HOST+"/userqueryorder/"+"?tel="+tel+"&serial="+serial;
	}
	
	/**
	 * 返回订单状态
	 */
	public static String getHistory_Status(String tel){
		return "http://"+LOCAL_HOST+"/getcompleteorders/"+"?tel="+tel;
	}
	
	/**
	 * 订单反馈请求的数据
	 */
	public static String getUser_Fan_Kui_Path(String tel, String serial,
			int level,String content) {
		String path = "";
		try {
			if (content==null) {
				// Null feedback is replaced by a default message before encoding, so a null input
				// never produces an empty msg parameter.
				content = "这个师傅真不错，赞一个";
			}
			path = "http://"+LOCAL_HOST+"/addworkerappraise/" + "?tel=" + tel
					+ "&serial=" + serial + "&level=" + level + "&msg="+URLEncoder.encode(content,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return path;
	}
	/**
	 * 预约时间的请求路径
	 */
	public static String getOrder_Time_Path(String tel, String x, String y,
			String time, String address) {
		 String path="";
		try {
			if (address==null) {
				// A null address is sent as an empty value, but time is passed to
				// URLEncoder.encode directly, so time must be non-null.
				address="";
			}
			path = "http://"+LOCAL_HOST+"/addpreordersystem/"+"?tel="+tel+"&x="+x+"&y="+y+"&time="+URLEncoder.encode(time, "utf-8")+"&address="+URLEncoder.encode(address, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return path;
	}
	/**
	 * 获取历史订单请求的地址
	 */
	public static String getHis_Orderdet_Path(String tel,String serial) {
		return "http://"+LOCAL_HOST+"/getcompleteorderdetail/"+"?tel="+tel+"&serial="+serial;
	}
	/**
	 * 用户取消订单
	 */
	public static String getCacel_Order_Path(String tel, int serail) {
		return "http://"+LOCAL_HOST+"/delconfirmorder/"+"?tel="+tel+"&serial="+serail;
	}
	/**
	 * 设置用户信息
	 */
	public static String getPerson_Data_Path(String tel, String name,
			String address, String car) {
		String path="";
		try {
			// name, address and car are all encoded with no null fallback, so each of them must be
			// non-null.
			path = "http://"+LOCAL_HOST+"/setuserinfo/"+"?tel="+tel+"&name="+URLEncoder.encode(name, "utf-8")+"&address="+URLEncoder.encode(address, "utf-8")+"&car="+URLEncoder.encode(car, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return path;
	}
}
