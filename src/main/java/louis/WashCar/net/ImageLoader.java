/*
 * Shows a URI's image in an ImageView as a rounded bitmap. It looks first in a static in-memory
 * map, then in a file under the app cache directory, and only then downloads through
 * HttpUtils.requestImageDown. A download stores the bitmap both in memory and on disk, so later
 * loads of the same URI stop at an earlier tier.
 */
package louis.WashCar.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import louis.WashCar.util.RoundCornerUtils;

public class ImageLoader {
	private static HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public static void loadImage(final Context context, final ImageView imageView, final String uri) {
		imageView.setTag(uri);// 复用的View只显示最后一次要求的图片
		Bitmap bitmap = cache.get(uri);// 缓存
		if (bitmap != null) {
			Bitmap roundCorner = RoundCornerUtils.toRoundCorner(bitmap, 180);
			imageView.setImageBitmap(roundCorner);
		} else {
			File file = getImageFile(context, uri);// 本地缓存
			if (file.exists() && file.length() > 0) {
				bitmap=BitmapFactory.decodeFile(file.getPath());
				cache.put(uri, bitmap);
				Bitmap roundCorner = RoundCornerUtils.toRoundCorner(bitmap, 180);
				imageView.setImageBitmap(roundCorner);
			} else {
				imageView.setImageDrawable(null);// 下载完成前不显示之前的图片
				HttpUtils.requestImageDown(uri, new HttpUtils.onImageDown() {	
					@Override
					public void ok(Bitmap bitmap) {
						// 写到内存
						cache.put(uri, bitmap);
						// The tag set on entry lets a recycled view that has since been asked for
						// another URI ignore this late result, while the bitmap is still cached.
						if (uri.equals(imageView.getTag())) {
							Bitmap roundCorner = RoundCornerUtils.toRoundCorner(bitmap, 180);
							imageView.setImageBitmap(roundCorner);//圆形图片使用
						}
						File file = getImageFile(context, uri);
						FileOutputStream outputStream = null;
						try {
							outputStream = new FileOutputStream(file);
							if (outputStream != null) {
								bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
								//png或者jpg压缩格式
							}
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} finally {
							if (outputStream != null) {
								try {
									outputStream.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
					
					@Override
					public void error(String error) {
						
					}
				});
			}
		}
	}

	/**
	 * The file name is the last path segment, so a/b/c.png maps to c.png, and URIs that end in the
	 * same segment share one cache file.
	 */
	private static File getImageFile(Context context, String uri) {
		File cacheDir = context.getCacheDir();
		String[] split = uri.split("/");
		return new File(cacheDir, split[split.length - 1]);
	}
}
