/*
 * Runs the phone-number login screen: the "get code" button checks the number, starts a visible
 * countdown on a background thread and asks the server to send a verification code. The login
 * button sends the number and the typed code to the server. On success it takes the first returned
 * record as the current user and stores its name and phone in "user_message". It also stores
 * is_login in "login_status", then returns RESULT_OK to its caller and closes. The static fields
 * keep the last phone, code and profile values so other code can read them through the static
 * getters.
 */
package louis.WashCar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import louis.WashCar.net.HttpUtils;
import louis.WashCar.net.URLPath;
import louis.WashCar.object.Worker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginActivity extends Activity implements View.OnClickListener {
	private static String order_time_tel;// 定时洗车电话
	private static double order_time_x;// 定时洗车X坐标
	private static double order_time_y;// 定时洗车Y坐标
	private static String order_time_address;// 定时洗车地址

	private static String my_curr_name;// 现在个人资料名字
	private static String my_curr_tel;// 现在个人资料电话
	private static String my_curr_address;// 现在个人资料地址

	/**
	 * Rewritten on every click of either button from the phone field, so the login request always
	 * uses whatever the field holds at that moment.
	 */
	public static String tel_numb;
	/**
	 * Holds the code read from the auth field when login is pressed; it is written only by the
	 * login branch and by setSure_Code.
	 */
	public static String sure_Code;

	/**
	 * Accumulates one Worker per entry of the login response's data array; only the element at
	 * index 0 is read back.
	 */
	private ArrayList<Worker> datas;
	private Button getCode;
	private EditText telEdit; // 获取手机号码
	private EditText getSureCode;// 获取验证码

	/**
	 * Shared between the countdown thread, the UI-thread runnable that clears it at the end of the
	 * countdown, and onDestroy, which clears it to end the loop.
	 */
	private boolean thread_Flag = true;
	private Thread thread;

	/**
	 * Reset to 45 on each countdown start and decremented once per second by the countdown thread.
	 */
	private int code_seconds = 45;// 获取验证码的倒计时秒数

	public static String getSure_Code() {
		return sure_Code;
	}

	public static void setSure_Code(String sure_Code) {
		UserLoginActivity.sure_Code = sure_Code;
	}

	public static String getTel_numb() {
		return tel_numb;
	}

	public static void setTel_numb(String tel_numb) {
		UserLoginActivity.tel_numb = tel_numb;
	}

	public static String getOrder_time_tel() {
		return order_time_tel;
	}

	public static double getOrder_time_x() {
		return order_time_x;
	}

	public static double getOrder_time_y() {
		return order_time_y;
	}

	public static String getOrder_time_address() {
		return order_time_address;
	}

	public static String getMy_curr_name() {
		return my_curr_name;
	}

	public static String getMy_curr_tel() {
		return my_curr_tel;
	}

	public static String getMy_curr_address() {
		return my_curr_address;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		getCode = (Button) findViewById(R.id.getCode);
		findViewById(R.id.bt_login).setOnClickListener(this);
		datas = new ArrayList<Worker>();
		getCode.setOnClickListener(this);
	}

	/**
	 * Disables the button and rewrites its label every second until the count reaches 2. From a
	 * start of 45 the label shows 44, 43, … and then returns to the plain "get code" text with the
	 * button clickable again.
	 */
	private void set_Code_Countdown(final Button btn_Code) {
		thread_Flag = true;// 每次获取验证码重新倒计时
		code_seconds = 45;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {

				if (!thread_Flag) {
					btn_Code.setClickable(true);
					btn_Code.setText("获取验证码");
				}

				// Each pass sleeps one second, lowers the count and posts the label update to the
				// UI thread, because views may only be changed there.
				while (thread_Flag) {
					btn_Code.setClickable(false);
					try {
						Thread.sleep(1000);// 睡眠1秒
						code_seconds--;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							btn_Code.setText("获取中(" + code_seconds + ")");
							btn_Code.setTextColor(getResources().getColor(R.color.gray));
							// The stop happens at 2, not 0, so the wait the user sees is about 43
							// seconds.
							if (code_seconds <= 2) {
								btn_Code.setText("获取验证码");
								thread_Flag = false;
								btn_Code.setClickable(true);
							}
						}
					});
				}

			}
		});

		thread.start();// 启动线程

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Ends the countdown loop after its current one-second sleep, so the thread stops posting
		// updates to a closed screen.
		thread_Flag = false;// 离开界面时停止倒计时
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		telEdit = (EditText) findViewById(R.id.tel_Edit);
		tel_numb = telEdit.getText().toString();

		switch (v.getId()) {
		case R.id.getCode:
			tel_numb = telEdit.getText().toString();
			// Only an exact length of 11 is accepted; on any other length no countdown starts and
			// no request is sent. The login branch does no such check.
			if (tel_numb.length() != 11) {
				Toast.makeText(this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
				return;
			}
			// The countdown starts before the request is sent and runs whether or not the request
			// succeeds.
			set_Code_Countdown(getCode);

			tel_numb = telEdit.getText().toString();
			HttpUtils.requestNetTask(this, URLPath.MESSAGE_TEST + tel_numb,
					new HttpUtils.OnNetWorkResponse() {
						@Override
						public void downsuccess(String result) {
							System.out.println("=============获取验证码成功地址:");
						}

						@Override
						public void downfailed(String string) {

						}
					});
			break;

		case R.id.bt_login:
			getSureCode = (EditText) findViewById(R.id.auth_Edit);
			sure_Code = getSureCode.getText().toString();
			// Uses tel_numb from the top of this method, so the login goes with the number
			// currently in the field, not necessarily the one the code was sent to.
			String curr_url = URLPath.getLogin_Info(tel_numb, sure_Code);
			HttpUtils.requestNetTask(this, curr_url, new HttpUtils.OnNetWorkResponse() {

				@Override
				public void downsuccess(String result) {

					try {

						JSONObject obj = new JSONObject(result);
						// The value is not used, but a response without an "ID" key throws here
						// and so ends in the failure toast.
						obj.getString("ID");

						JSONArray data = obj.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							JSONObject one = data.getJSONObject(i);
							JSONObject fields = one.getJSONObject("fields");
							Worker worker = new Worker();
							worker.tel = fields.getString("tel");
							worker.address = fields.getString("address");
							worker.name = fields.getString("name");

							datas.add(worker);
						}

						// If data was empty, this throws IndexOutOfBoundsException, which the
						// catch below turns into the failure toast.
						Worker each_worker = datas.get(0);

						my_curr_name = each_worker.name;
						my_curr_tel = each_worker.tel;
						my_curr_address = each_worker.address;

						if (my_curr_name != null) {
							Toast.makeText(UserLoginActivity.this, "登陆成功", Toast.LENGTH_SHORT)
									.show();
						}

						// Only name and tel are saved here; the address is kept only in the static
						// my_curr_address.
						SharedPreferences sf2 = getSharedPreferences(
								"user_message", Context.MODE_PRIVATE);
						SharedPreferences.Editor edit2 = sf2.edit();
						edit2.putString("name", my_curr_name);
						edit2.putString("tel", my_curr_tel);
						System.out.println("==============登陆成功里面"
								+ my_curr_name + "电话:" + my_curr_tel);
						edit2.commit();

						// 登陆状态での保存
						SharedPreferences sharedPreference1 = getSharedPreferences(
								"login_status", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor2 = sharedPreference1
								.edit();
						// Clearing first leaves is_login as the only entry in "login_status".
						editor2.clear();
						editor2.putBoolean("is_login", true);
						editor2.commit();

						Intent i = new Intent(UserLoginActivity.this,
								MainActivity.class);
						// The caller gets RESULT_OK only on this path; every failure path keeps
						// the screen open with a toast.
						setResult(RESULT_OK, i); // 返回结果码
						finish();
						return;
					} catch (JSONException | IndexOutOfBoundsException e) {// 返回的数据不全或为空
						e.printStackTrace();
						Toast.makeText(UserLoginActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
					}

				}

				@Override
				public void downfailed(String string) {
					Toast.makeText(UserLoginActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
				}
			});

			break;

		default:
			break;
		}

	}
}
