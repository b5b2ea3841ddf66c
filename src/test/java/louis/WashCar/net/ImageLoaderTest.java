package louis.WashCar.net;

import static louis.WashCar.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import louis.WashCar.activity.TestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest extends TestSupport {
	@Test
	public void loadsAHeadImageFromTheServerWithRoundCornersThenFromTheCache() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String uri = URLPath.HEAD_IMAGE_PATH + "w3.png";
		final ImageView first = new ImageView(app);
		ImageLoader.loadImage(app, first, uri);
		waitFor(() -> first.getDrawable() != null);
		Bitmap head = ((BitmapDrawable) first.getDrawable()).getBitmap();
		assertEquals(0, head.getPixel(0, 0) >>> 24);
		assertEquals(0xFF1E88E5, head.getPixel(head.getWidth() / 2, head.getHeight() / 2));

		ImageView second = new ImageView(app);
		ImageLoader.loadImage(app, second, uri);
		assertNotNull(second.getDrawable());
	}
}
