/*
 * Displays a two-tab invite screen where tapping either label highlights it, turns the other white
 * and swaps the large image to that tab's picture. onCreateView inflates the layout, and
 * onViewCreated wires both labels to this fragment's onClick and caches the three views. onClick
 * relies on those cached fields, so clicks can only arrive after onViewCreated has filled them.
 */
package louis.WashCar.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import louis.WashCar.activity.R;

public class InviteFriend extends Fragment implements View.OnClickListener{
	private TextView appxiazia;
	private TextView weixingong; 
	private ImageView img;//img点击的时候显示的是什么图片
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragnebt_invite_frient, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.appxiazia).setOnClickListener(this);
		view.findViewById(R.id.weixingong).setOnClickListener(this);
		appxiazia=(TextView) view.findViewById(R.id.appxiazia);
		weixingong=(TextView) view.findViewById(R.id.weixingong);
		img = (ImageView) view.findViewById(R.id.invite_frient_img);
	}

	@Override
	public void onClick(View v) {
		// Both branches set both backgrounds, so exactly one label stays highlighted whatever was
		// shown before; other view ids fall through untouched.
		switch (v.getId()) {
		case R.id.appxiazia:
			appxiazia.setBackgroundColor(Color.parseColor("#4876FF"));
			weixingong.setBackgroundColor(Color.parseColor("#FFFFFF"));
			img.setImageResource(R.drawable.dl_xichebang_user_c_erweima_max);
			break;
		case R.id.weixingong:
			appxiazia.setBackgroundColor(Color.parseColor("#FFFFFF"));
			weixingong.setBackgroundColor(Color.parseColor("#4876FF"));
			img.setImageResource(R.drawable.weixingongzhong);
			break;
		}
	}
}
