/*
 * Lets the user search places by keyword within one fixed city and pick one, returning its
 * coordinates and address to the caller. Each change to a non-empty search box restarts the search
 * at page 0, and the footer button asks for the next page. Both go through the shared PoiSearch,
 * whose callback, onGetPoiResult, rebuilds the list and its adapter from a successful, non-empty
 * page. Tapping a row packs that row's values into the result intent and closes the screen. The
 * searcher is created in onCreate and released in onDestroy.
 */
package louis.WashCar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;

import louis.WashCar.adapter.Manual_Locat_Adapter;
import louis.WashCar.object.Manual_Locat_Values;

/**
 * 手动定位：按关键字搜索地点
 */
public class Manual_Locat_Activity extends Activity implements View.OnClickListener,OnGetPoiSearchResultListener ,AdapterView.OnItemClickListener{

	/**
	 * Created in onCreate and destroyed in onDestroy; every search request and every result goes
	 * through it.
	 */
	private PoiSearch mPoiSearch = null;
	private AutoCompleteTextView search_key = null;			//搜索关键字
	private ListView manual_locat_list;						//手动定位界面
	/**
	 * Backs the list and holds only the latest result page, because each result clears it before
	 * adding rows.
	 */
	private ArrayList<Manual_Locat_Values> datas;			//集合
	/**
	 * Typing resets it to 0 and each load-more request raises it first, so the first press after
	 * any keyword asks for page 1, the page after the one that typing asks for (page 0).
	 */
	private int load_Index = 0;
	private Manual_Locat_Adapter adapter;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manual_locat);
		search_key = (AutoCompleteTextView) findViewById(R.id.manual_locat_search_key);
		manual_locat_list = (ListView) findViewById(R.id.manual_locat_list);
		manual_locat_list.setOnItemClickListener(this);
		//搜索结果集合
		datas = new ArrayList<Manual_Locat_Values>();
		//listview  底部
		View bottom_view = getLayoutInflater().inflate(R.layout.manual_addlist_bottom,null);
		// The button sits in a footer view below the result rows, so its presses arrive through
		// onClick.
		Button loadmore = (Button) bottom_view.findViewById(R.id.manual_locat_loadmore);			//加载更多按钮
		manual_locat_list.addFooterView(bottom_view);
		loadmore.setOnClickListener(this);
		// 初始化搜索模块，注册事件监听
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		//搜索框输入监听
		search_key.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
				// Clearing the box sends no request and leaves the last results showing.
				if(cs.length() > 0){
					load_Index = 0;
					// Requests are asynchronous, five places per page, and their results come back
					// through onGetPoiResult.
					mPoiSearch.searchInCity((new PoiCitySearchOption())
							.city("北京")
							.keyword(search_key.getText().toString())
							.pageCapacity(5)
							.pageNum(0));
					if(adapter != null){
						adapter.notifyDataSetChanged();
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.manual_locat_loadmore:	//加载更多
			if(search_key != null){
				// Raised before the request, so each press asks for the next page. The returned
				// page replaces the rows shown instead of adding to them.
				load_Index += 1;
				if(adapter != null){// 还没有搜索结果时没有adapter
					adapter.notifyDataSetChanged();
				}
				mPoiSearch.searchInCity((new PoiCitySearchOption())
						.city("北京")
						.keyword(search_key.getText().toString())
						.pageCapacity(5)
						.pageNum(load_Index));
			}
			break;
		}
	}
	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null or not-found result shows a toast and keeps the current rows.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(Manual_Locat_Activity.this, "未找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// A successful result with zero places changes nothing on screen.
			if(result.getTotalPoiNum() > 0){
			//如果有的话
			//显示出来listView
			datas.clear();
			for(PoiInfo poi : result.getAllPoi()){
				// Entries without a location are skipped, so row positions follow datas rather
				// than the raw list of places.
				if(poi != null && poi.location != null){
					Manual_Locat_Values locat_Values = new Manual_Locat_Values();
					locat_Values.setAddress(poi.address);
					locat_Values.setLatitude(poi.location.latitude);
					locat_Values.setLongitude(poi.location.longitude);
					System.out.println("===============手动定位出来的地址:" + locat_Values);
					datas.add(locat_Values);
				}
			}
			// A new adapter is built and set for every page that arrives.
			adapter = new Manual_Locat_Adapter(this,datas);
			manual_locat_list.setAdapter(adapter);
		}
		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
		}
	}
	@Override
	protected void onDestroy() {
		mPoiSearch.destroy();// 释放搜索模块
		super.onDestroy();
	}
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes datas directly, and the caller reads these three extras from the
		// RESULT_OK intent once this screen finishes.
		Manual_Locat_Values locat_Values = datas.get(position);
		Intent intent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putDouble("locat_latitude", locat_Values.getLatitude());
		mBundle.putDouble("locat_longitude", locat_Values.getLongitude());
		mBundle.putString("locat_address", locat_Values.getAddress().toString());
		intent.putExtras(mBundle);
		setResult(RESULT_OK, intent);
		finish();
	}
}
