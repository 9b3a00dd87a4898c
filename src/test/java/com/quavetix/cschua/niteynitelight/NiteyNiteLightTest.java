package com.quavetix.cschua.niteynitelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;

public class NiteyNiteLightTest extends ScreenTest {

	@Test
	public void startShowsDefaultPictureFullyBright() throws Exception {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		assertEquals(1.0f, lp.screenBrightness, 0f);
		assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(-1, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(Color.WHITE, ((ColorDrawable) view(R.id.mainLayout).getBackground()).getColor());
		assertEquals(View.VISIBLE, view(R.id.imgview).getVisibility());
		assertTrue(shownBitmap().sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pic0)));
	}
}
