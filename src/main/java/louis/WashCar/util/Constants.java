/*
 * Gathers static values shared across the app: endpoint URLs formed by appending an action name to
 * BASEURL, string keys, numeric request and result codes, and mutable globals. Those globals hold
 * the app context, the MD5 value and the signed-in user's profile, and every reader sees whatever
 * was last assigned.
 */
package louis.WashCar.util;

import android.content.Context;

public class Constants {
	/**
	 * Each endpoint below is BASEURL plus an action name, so changing the host here moves all of
	 * them; IMG_VIDEO_BASEURL is kept separate from it.
	 */
	public static final String BASEURL="http://203.0.113.10/magazine/";
	public static final String IMG_VIDEO_BASEURL="http://203.0.113.10/";

	//登陆借口 
	public static final String CustLoginAction=BASEURL+"custLoginAction.action";
	
	//获取笔记类型以及笔记列表
	public static final String MagazineDetailQueryAction=BASEURL+"magazineDetailQueryAction.action";
	
	//注册接口
	public static final String CreateAccountAction=BASEURL+"createAccountAction.action";
	
	//修改个人信息
	public static final String UpdateCustInfoAction=BASEURL+"updateCustInfoAction.action";
	
	//版本信息查询
	public static final String VersionQueryAction=BASEURL+"versionQueryAction.action";
	
	//获取视频播放信息
	public static final String VideoQueryAction=BASEURL+"videoQueryAction.action";
	
	//获取笔记主键
	public static final String MagazineQueryAction=BASEURL+"magazineQueryAction.action";
	
	//コメント場合
	public static final String TopicQueryAction=BASEURL+"topicQueryAction.action";
	
	//上下文全局变量
	public static Context context = null;
	//md5返回值
	public static String MD5_CODE_VALUE = null;
	
	public static final String PAGE_INDEX="PAGE_INDEX";
	public static final int RECOMMEND_FLAG_NOT_CONTAIN=0;
	
	public static final String HomePageUrl="HomePageUrl";
	public static final String ISPREVIEW="ISPREVIEW";
	/**
	 * Download state is a string flag: "1" means finished and "0" means not finished.
	 */
	public static final String DownloadFinish="1";
	public static final String DownloadNotFinish="0";
	public static final String ISFREE="ISFREE";
	/**
	 * Free state is also stored as a string, with "0" meaning free and "1" meaning not free.
	 */
	public static final String MISFREE="0";
	public static final String MISNOTFREE="1";
	public static final String SEX="SEX";
	public static final String AREA="AREA";
	public static final String CUST_NAME="CUST_NAME";//code+password+os
	public static final String MD5_CODE="MD5_CODE";//md5 code
	public static final String PERIOD_NAME="PERIOD_NAME";
	public static final String PERIOD="PERIOD";
	public static final String RECOMMEND_FLAG="RECOMMEND_FLAG";
	public static final String P_ACCOUNT_CODE="ACCOUNT_CODE";//账号code
	public static final String KEY_IMEI="imei";
	public static final String KEY_ACCOUNT_CODE="account_code";
	public static final String DEV_CODE="DEV_CODE";
	//登录账号
	public static final String ACCOUNT="ACCOUNT";
	//登录的密码
	public static final String PASSWORD="PASSWORD";
	
	/**
	 * The preview flags are ints, while the matching key ISPREVIEW is a string.
	 */
	public static final int ISPREVIEW_1=1;
	public static final int ISPREVIEW_0=0;
	
	/**
	 * Success is 1 and failure is 0, so an int left at its default of 0 reads as failure.
	 */
	public static final int RET_SUCCESS=1;
	public static final int RET_FAIL=0;
	
	/**
	 * Mutable session values, read and written as globals; the KEY_ strings below pair with these
	 * fields by name.
	 */
	public static String ACCOUNT_CODE = "";
	public static String MyNickName="";
	public static String MyAREA="";
	public static String MyPassword="";
	public static String MySex="";
	public static boolean MyMemoryPwd = false;
	public static String MyPwd = "";
	public static final String KEY_MyPhone = "MyPhone";
	public static final String KEY_MyMemoryPwd = "MyMemoryPwd";
	public static final String KEY_MyNickName = "MyNickName";
	public static final String KEY_MySex = "KEY_MySex";
	public static final String KEY_MyArea = "MyArea";
	public static final String KEY_MyPwd = "MyPwd";
	/**
	 * 動画購読開始時間
	 */
	public static String PAY_START_DATE = "PAY_START_DATE";
	/**
	 * 動画購読終了時間
	 */
	public static String PAY_END_DATE = "PAY_END_DATE";
	
	/**
	 * start界面显示时间
	 */
	public static final int Stay_Time = 2000;
	/**
	 * mainActivity
	 */
	public static final int Close_Splash = 1;
	/**
	 * ChangePwdActivity
	 */
	public static final int ChangePwd = 1000;
	
	/**
	 * ChangePwd through Login run from 1000 to 1004 in steps of one, so a new code here would take
	 * 1005 to stay distinct.
	 */
	public static final int AreaSelect = 1001;
	
	public static final int NickName = 1002;
	/**
	 * PhoneVerifyActivity
	 */
	public static final int PhoneNumber = 1003;
	/**
	 * LoginActivity
	 */
	public static final int Login = 1004;
	
	/**
	 * These are non-final and start empty, so they can be assigned at runtime.
	 */
	public static String current_Version = "";
	public static String current_Dev_Code = "";
}
