/*
 * Tests the main screen's behaviour through the started activity. It covers window brightness and
 * flags, the screen-off timeout written to system settings, the option and load panels, showing
 * and hiding the picture, and the colour picker dialog. It also covers the market Intent and what
 * happens on pause, resume and exit. The timeout checks rely on ScreenTest saving SAVED_TIMEOUT
 * before launch, so a restored value can be told apart from the -1 written while the screen is in
 * use.
 */
package com.quavetix.cschua.niteynitelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class NiteyNiteLightTest extends ScreenTest {

	private float brightness() {
		return activity.getWindow().getAttributes().screenBrightness;
	}

	private int background(int id, View root) {
		// This cast fails with ClassCastException if the view's background is not a plain
		// ColorDrawable.
		return ((ColorDrawable) root.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void startShowsDefaultPictureFullyBright() throws Exception {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		assertEquals(1.0f, lp.screenBrightness, 0f);
		assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// -1 replaces the 30000 that ScreenTest stored before launch.
		assertEquals(-1, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(Color.WHITE, background(R.id.mainLayout, activity.getWindow().getDecorView()));
		assertEquals(View.VISIBLE, view(R.id.imgview).getVisibility());
		assertTrue(shownBitmap().sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pic0)));
	}

	@Test
	public void seekBarSetsBrightnessWithinItsEnds() {
		SeekBar seekBar = view(R.id.seekbar_bright);
		// Progress 50 gives 0.5, 0 gives 0.01 rather than 0, and 99 gives a full 1.0.
		seekBar.setProgress(50);
		assertEquals(0.5f, brightness(), 0.0001f);
		seekBar.setProgress(0);
		assertEquals(0.01f, brightness(), 0.0001f);
		seekBar.setProgress(99);
		assertEquals(1.0f, brightness(), 0f);
	}

	@Test
	public void tappingPictureStepsBrightnessAndWraps() {
		// Each tap lowers brightness by 0.2 from 1.0, and the tap after 0.2 wraps back to 1.0.
		float[] steps = { 0.8f, 0.6f, 0.4f, 0.2f, 1.0f, 0.8f };
		for (float step : steps) {
			click(R.id.imgview);
			assertEquals(step, brightness(), 0.0001f);
		}
	}

	@Test
	public void optionMenuShowsPanelAndSaveHidesIt() {
		// The URL panel is opened first, so the next checks show that opening the option panel
		// hides it.
		menu(4);
		menu(1);
		assertEquals(View.VISIBLE, view(R.id.optionLayout).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.loadImgLayout).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.galleryLayout).getVisibility());
		click(R.id.save_button);
		assertEquals(View.INVISIBLE, view(R.id.optionLayout).getVisibility());
	}

	@Test
	public void clearTogglesPicture() {
		click(R.id.clear_button);
		assertEquals(View.INVISIBLE, view(R.id.imgview).getVisibility());
		click(R.id.clear_button);
		assertEquals(View.VISIBLE, view(R.id.imgview).getVisibility());
	}

	private AlertDialog openPicker() {
		click(R.id.chngcolor_button);
		assertEquals(View.INVISIBLE, view(R.id.imgview).getVisibility());
		// Opening the picker must hide the picture; the dialog is taken as the most recent
		// AlertDialog.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private void touch(View target, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same time and point make one tap at (x, y).
		target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void colourPickerOkColoursBackgroundAndPicture() {
		AlertDialog picker = openPicker();
		View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		// The assertions below expect these two taps, at the square's top right and at the top of
		// the hue strip, to choose pure red.
		touch(square, square.getWidth(), 0);
		touch(picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue), 1, 0);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		ImageView picture = view(R.id.imgview);
		assertEquals(View.VISIBLE, picture.getVisibility());
		assertEquals(Color.RED, background(R.id.mainLayout, activity.getWindow().getDecorView()));
		// The chosen colour is applied to the picture as a MULTIPLY colour filter, as well as to
		// the background.
		assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY), picture.getColorFilter());
		// Opening the picker again shows the saved red as its old colour.
		assertEquals(Color.RED, background(yuku.ambilwarna.R.id.ambilwarna_oldColor, openPicker().getWindow().getDecorView()));
	}

	@Test
	public void colourPickerCancelKeepsColour() {
		openPicker().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(View.VISIBLE, view(R.id.imgview).getVisibility());
		// Cancel keeps the white background and shows the picture again.
		assertEquals(Color.WHITE, background(R.id.mainLayout, activity.getWindow().getDecorView()));
	}

	@Test
	public void buyOpensMarketPage() {
		menu(5);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.example.niteynightlight", started.getDataString());
	}

	@Test
	public void leavingRestoresScreenTimeoutUntilReturn() throws Exception {
		controller.pause().stop();
		// Stopping puts the saved timeout back, and coming back to the screen writes -1 again.
		assertEquals(SAVED_TIMEOUT, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
		controller.restart().resume();
		assertEquals(-1, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
	}

	@Test
	public void exitFinishesAndRestoresScreenTimeout() throws Exception {
		// Menu item 6 finishes the activity, and the destroy below must leave the saved timeout
		// restored.
		menu(6);
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		assertEquals(SAVED_TIMEOUT, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
	}
}
