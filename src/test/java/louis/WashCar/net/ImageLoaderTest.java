/*
 * Tests ImageLoader.loadImage against the backend's head images with native graphics, so real
 * pixels can be read. A first load fetches in the background and posts the bitmap, which waitFor
 * picks up; a second load of the same uri sets a drawable at once from the cache. A view reused
 * for another uri must keep the image asked for last, and an answer that is not an image leaves
 * the view empty.
 */
package louis.WashCar.net;

import static louis.WashCar.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;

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
		// The top-left pixel must be fully transparent, which shows the corners were rounded,
		// while the centre keeps an exact opaque colour.
		assertEquals(0, head.getPixel(0, 0) >>> 24);
		assertEquals(0xFF1E88E5, head.getPixel(head.getWidth() / 2, head.getHeight() / 2));

		ImageView second = new ImageView(app);
		ImageLoader.loadImage(app, second, uri);
		// There is no wait here: the drawable is set synchronously, which shows the cached copy is
		// used.
		assertNotNull(second.getDrawable());
	}

	@Test
	public void aReusedViewKeepsTheImageAskedForLast() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		String last = URLPath.HEAD_IMAGE_PATH + "w2.png";
		final ImageView row = new ImageView(app);
		ImageLoader.loadImage(app, row, last);
		waitFor(() -> row.getDrawable() != null);
		// w1 is asked for and then w2 again before w1's download can finish, so w1 arriving late
		// must not replace what the view shows.
		ImageLoader.loadImage(app, row, URLPath.HEAD_IMAGE_PATH + "w1.png");
		ImageLoader.loadImage(app, row, last);
		Drawable shown = row.getDrawable();
		// The cache file named after the uri's query shows that w1's download has completed, so a
		// late delivery would have happened by now.
		waitFor(() -> new File(app.getCacheDir(), "?path=w1.png").exists());
		assertSame(shown, row.getDrawable());
	}

	@Test
	public void anAnswerThatIsNoImageShowsNothing() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ImageView view = new ImageView(app);
		ImageLoader.loadImage(app, view, URLPath.VISION_INFO);
		// There is no condition to wait for, so a fixed one-second sleep and an idle give the
		// failed load time to settle.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(view.getDrawable());
	}
}
