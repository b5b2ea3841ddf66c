/*
 * Makes a copy of a bitmap with rounded corners by drawing a rounded mask first and then drawing
 * the source through it.
 */
package louis.WashCar.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class RoundCornerUtils {
	/**
	 * 圆角图片：返回按 pixels 半径切圆角后的副本
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		// ARGB_8888 gives the output an alpha channel, so the cut corners can stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The rounded rectangle acts as a mask; SRC_IN then keeps source pixels only where the
		// mask is opaque, so everything outside the corner radius stays clear.
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
