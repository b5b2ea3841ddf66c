/*
 * Profile edit screen. It shows the phone number passed by the caller, lets the user change the
 * name, address and plate, and sends them to the server. On success the name is written to both
 * the login_status and user_message preference files before the screen closes. The exit button
 * instead wipes login_status and marks the user as logged out. The phone number is display-only
 * and comes from the intent.
 */
package louis.WashCar.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import louis.WashCar.net.HttpUtils;
import louis.WashCar.net.URLPath;

public class PersonData_Center extends Activity implements View.OnClickListener {
	private EditText person_name;
	private TextView person_tel;
	private EditText person_address;
	private EditText person_chepai;
	private String pData_name;
	private String pData_tel;
	private String pData_address;
	private String pData_chepai;
	private String url;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persondata_center);
		initView();
		// If the caller omits the name extra, pData_name stays null until the user types a name.
		pData_tel = getIntent().getStringExtra("tel");
		pData_name = getIntent().getStringExtra("name");
		// The current name is only a hint. If the field is left empty, the current name is sent
		// and stored again.
		person_name.setHint(pData_name);
		System.out.println("============dianhua hao"+pData_tel);
		person_tel.setText(pData_tel);
	}

	private void initView() {
		person_tel = (TextView) findViewById(R.id.tv_person_tel);
		person_name = (EditText) findViewById(R.id.tv_person_name);
		person_chepai = (EditText) findViewById(R.id.tv_person_chepai);
		person_address = (EditText) findViewById(R.id.tv_person_address);
		findViewById(R.id.bt_person_tijiao).setOnClickListener(this);
		findViewById(R.id.bt_person_exit).setOnClickListener(this);
	}
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	@Override		 
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_person_tijiao:
			//提交数据修改						
			if (person_name.getText().length() > 0) {// 没有输入新名字时保留现在的名字
				pData_name = person_name.getText().toString();
			}
			// Address and plate are sent as typed, so empty fields send empty strings.
			pData_address = person_address.getText().toString();
			pData_chepai = person_chepai.getText().toString();
			System.out.println("============pData_name"+pData_name);
			url = URLPath.getPerson_Data_Path(pData_tel, pData_name, pData_address, pData_chepai);
			System.out.println("-----" + url);
			// The request is asynchronous, and the screen stays open until the reply arrives.
			HttpUtils.requestNetTask(this,url, new HttpUtils.OnNetWorkResponse() {

				@Override
				public void downsuccess(String result) {
					// Any reply that reaches this callback counts as success; its body is not
					// inspected.
					Toast.makeText(PersonData_Center.this, "修改成功", Toast.LENGTH_SHORT).show();
					//修改本地登陆存储信息
					SharedPreferences sharedPre = getSharedPreferences("login_status", MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPre.edit();
					editor.putString("name", pData_name);
					// Written as true alongside the new name, so the stored login stays marked
					// active.
					editor.putBoolean("is_login", true);
					editor.commit();
					//用户信息
					SharedPreferences sf2 = getSharedPreferences("user_message", MODE_PRIVATE);
					SharedPreferences.Editor edit2 = sf2.edit();
					edit2.putString("name", pData_name);
					edit2.commit();
					finish();
				}
				
				@Override
				public void downfailed(String error) {
					// On failure the screen stays open, so the user can try again.
					Toast.makeText(PersonData_Center.this, "修改失败", Toast.LENGTH_SHORT).show();
				}
			});
			
			break;
		case R.id.bt_person_exit:
			SharedPreferences sharedPre = getSharedPreferences("login_status", MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPre.edit();
			// clear removes every key in login_status, including the name, before is_login is
			// written back as false; user_message is left as it is.
			editor.clear();
			editor.putBoolean("is_login", false);
			editor.commit();
			finish();
			break;
		default:
			break;
		}
	}
}
