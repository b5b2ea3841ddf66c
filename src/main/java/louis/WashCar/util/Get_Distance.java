package louis.WashCar.util;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.DecimalFormat;

public class Get_Distance {
	// 地球半径
	private static double EARTH_RADIUS = 6378.137;

	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	/**
	 * 通过经纬度获取距离(单位：千米)
	 * 
	 * @param y 第一点纬度
	 * @param x 第一点经度
	 * @param y1 第二点纬度
	 * @param x1 第二点经度
	 * @return 保留两位小数的距离字符串
	 */

	public static String getDistance(double y, double x, double y1, double x1) {
		// LatLng takes latitude first, so y goes before x.
		LatLng P1 = new LatLng(y, x);
		LatLng P2 = new LatLng(y1, x1);
		// DistanceUtil returns meters, and dividing by 1000 gives kilometers.
		double distance = DistanceUtil.getDistance(P1, P2) / 1000.0;
		//保留两位小数
		DecimalFormat fnum  =   new  DecimalFormat("##0.00");  
		return fnum.format(distance);
	}

}
