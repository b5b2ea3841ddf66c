/*
 * Menu screen in which each row click does one of three things: it swaps a detail fragment into a
 * shared container, starts the version check, or opens the dialer with the hotline number shown on
 * screen. The version label is filled once in onCreate from the update manager's version code.
 */
package louis.WashCar.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import louis.WashCar.fragment.Agreement;
import louis.WashCar.fragment.Cooperation;
import louis.WashCar.fragment.InviteFriend;

/**
 * 更多界面
 */
public class MoreActivity extends FragmentActivity implements View.OnClickListener {
	private View activity_more_detaillayout;
	private TextView more_kehurexian;
	private TextView more_version;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		findViewById(R.id.yaoqinghaoyou).setOnClickListener(this);
		findViewById(R.id.weituoxieyi).setOnClickListener(this);
		findViewById(R.id.banbengengxin).setOnClickListener(this);
		more_kehurexian = (TextView) findViewById(R.id.more_kehurexian);
		more_version = (TextView) findViewById(R.id.more_version);
		findViewById(R.id.kefurexian).setOnClickListener(this);
		findViewById(R.id.shangwuhezuo).setOnClickListener(this);
		activity_more_detaillayout = findViewById(R.id.activity_more_detaillayout);
		if(update_manager == null){
			update_manager = new MyUpdateManager(this);
		}
		// Shown as the code with ".0" appended, so version code 3 reads "3.0".
		int versionCode = update_manager.getVersionCode(MoreActivity.this);
		more_version.setText(versionCode + ".0");
	}
	@Override
	public void onClick(View v) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment f = null;
		// The container is made visible on every click, including clicks on rows that load no
		// fragment.
		activity_more_detaillayout.setVisibility(View.VISIBLE);
		switch(v.getId()){
		case R.id.yaoqinghaoyou:
			f = new InviteFriend();
			break;
		case R.id.weituoxieyi:
			f = new Agreement();
			break;
		case R.id.banbengengxin:
			// Created lazily here as well, although onCreate already sets it.
			if(update_manager == null){
				update_manager = new MyUpdateManager(this);
			}
			update_manager.getVisionInfo();
			break;
		case R.id.kefurexian:	
			// Dials whatever text the hotline label holds. ACTION_DIAL only fills in the dialer
			// and does not place the call.
			Uri uri = Uri.parse("tel:" + more_kehurexian.getText());
			//调用系统的拨号服务实现电话拨打功能
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(it);
			break;
		case R.id.shangwuhezuo:
			f = new Cooperation();
			break;
		}
		// Only the three fragment rows set f; the other rows leave the transaction uncommitted.
		if(f != null){
			ft.replace(R.id.activity_more_detaillayout, f);
			ft.commit();
		}
	}
	 /**
	  * Package-private and declared here; onCreate creates it before the version label is read.
	  */
	 MyUpdateManager update_manager = null;	//用来更新版本
}
