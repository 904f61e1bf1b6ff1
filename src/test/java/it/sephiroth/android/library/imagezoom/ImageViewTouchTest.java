package it.sephiroth.android.library.imagezoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The gestures of ImageViewTouch (GestureListener, ScaleListener) on a 100x100 bitmap in a
 * 400x400 view, where zoom 1 is an image matrix scale of 4. This package is instrumented so that
 * the animations (ScrollRunnable, ZoomRunnable), which time themselves with
 * System.currentTimeMillis(), run on Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "it.sephiroth.android.library.imagezoom")
public class ImageViewTouchTest {

	private ImageViewTouch view;
	private long t;

	@Before
	public void setUp() {
		view = new ImageViewTouch(RuntimeEnvironment.getApplication());
		view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		view.layout(0, 0, 400, 400);
	}

	/** The README example: a double tap at (100, 120) zooms in twice around that point. */
	@Test
	public void doubleTapZoomsInAroundTheTapPointUpToMax() {
		long t = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 120, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 120, 0));
		view.onTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 100, 120, 0));
		view.onTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 100, 120, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertMatrix(8, -100, -120);

		doubleTap(100, 120);
		assertMatrix(12, -200, -240); // zoom 4 is clamped to the max zoom 3
		doubleTap(100, 120);
		assertMatrix(12, -200, -240); // and at max it stays there
	}

	@Test
	public void pinchScalesFromTheStoredScale() {
		pinch(375);
		assertEquals(6, scale(), 0.01f);
		pinch(375);
		assertEquals(9, scale(), 0.01f); // zoom 1.5 * 1.5
		pinch(500);
		assertEquals(12, scale(), 0.01f); // zoom 2.25 * 2 is clamped to the max zoom 3
	}

	@Test
	public void scrollPansByTheFingersDistanceWhenZoomed() {
		pinch(500);
		assertMatrix(8, -200, -200);
		gesture(MotionEvent.ACTION_DOWN, 0, 200, 200);
		gesture(MotionEvent.ACTION_MOVE, 200, 150, 170);
		gesture(MotionEvent.ACTION_MOVE, 400, 140, 150);
		gesture(MotionEvent.ACTION_UP, 600, 140, 150);
		idle();
		assertMatrix(8, -260, -250);
	}

	@Test
	public void fastFlingPansByHalfTheDrag() {
		pinch(500);
		// the move scrolls the image 50 px, the fling adds half the 100 px drag
		gesture(MotionEvent.ACTION_DOWN, 0, 300, 200);
		gesture(MotionEvent.ACTION_MOVE, 10, 250, 200);
		gesture(MotionEvent.ACTION_UP, 20, 200, 200);
		idle();
		assertMatrix(8, -300, -200);

		// a fling slower than 800 px/s leaves the image where the scroll put it
		gesture(MotionEvent.ACTION_DOWN, 0, 300, 200);
		gesture(MotionEvent.ACTION_MOVE, 100, 250, 200);
		gesture(MotionEvent.ACTION_UP, 200, 200, 200);
		idle();
		assertMatrix(8, -350, -200);
	}

	@Test
	public void longPressPerformsALongClick() {
		final boolean[] longClicked = new boolean[1];
		view.setOnLongClickListener(v -> longClicked[0] = true);
		gesture(MotionEvent.ACTION_DOWN, 0, 100, 100);
		idle();
		assertTrue(longClicked[0]);
		assertTrue(view.isPressed());
	}

	private void doubleTap(float x, float y) {
		gesture(MotionEvent.ACTION_DOWN, 0, x, y);
		gesture(MotionEvent.ACTION_UP, 50, x, y);
		gesture(MotionEvent.ACTION_DOWN, 150, x, y);
		gesture(MotionEvent.ACTION_UP, 200, x, y);
		idle();
	}

	/** Two fingers 200 px apart around the view's center spread to 250 px (the pinch starts), then to span. */
	private void pinch(float span) {
		gesture(MotionEvent.ACTION_DOWN, 0, 100, 200);
		gesture(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 100, 200, 300, 200);
		gesture(MotionEvent.ACTION_MOVE, 20, 75, 200, 325, 200);
		gesture(MotionEvent.ACTION_MOVE, 30, 200 - span / 2, 200, 200 + span / 2, 200);
		gesture(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 200 - span / 2, 200, 200 + span / 2, 200);
		gesture(MotionEvent.ACTION_UP, 50, 200 - span / 2, 200);
		idle();
	}

	/** Gives the view an event ms after the gesture's down, with the pointers at xy (x, y pairs). */
	private void gesture(int action, long ms, float... xy) {
		if (action == MotionEvent.ACTION_DOWN) {
			t = SystemClock.uptimeMillis();
		}
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		view.onTouchEvent(MotionEvent.obtain(t, t + ms, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Lets a second pass: long press timeouts fire and animations end. */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private float scale() {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private void assertMatrix(float scale, float x, float y) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		assertEquals(scale, values[Matrix.MSCALE_X], 0.01f);
		assertEquals(x, values[Matrix.MTRANS_X], 0.5f);
		assertEquals(y, values[Matrix.MTRANS_Y], 0.5f);
	}
}
