/*
 * Tests the app and device galleries against a fake image store registered under
 * MediaStore.AUTHORITY. deviceHasImages writes PNG files, fills MediaProvider's static lists and
 * registers the provider, so the activity's MediaStore queries and thumbnail reads reach it. Each
 * test opens a gallery through menu item 2 (app) or 3 (device), taps a grid position and checks
 * the shown bitmap or the error alert. The lists are static and shared across tests, which is why
 * deviceHasImages clears them before adding anything.
 */
package com.quavetix.cschua.niteynitelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class GalleryTest extends ScreenTest {

	/**
	 * The device's image store: image rows of the files that exist (_ID is the index in files, DATA
	 * its path) and thumbnail rows (_ID is the index in thumbnails, IMAGE_ID the image's _ID).
	 */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static so that the provider instance Robolectric builds and the test code read the same
		 * lists; a list index is the row's _ID.
		 */
		static final List<File> files = new ArrayList<>();
		/**
		 * Index is the thumbnail _ID and the value is the image _ID it belongs to. Removing an
		 * entry shifts the later thumbnail _IDs down.
		 */
		static final List<Integer> thumbnails = new ArrayList<>();

		@Override
		public boolean onCreate() {
			// Returning true reports the provider as started, so Robolectric's create() accepts
			// it.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Thumbnail queries ignore the projection, selection and order and always return every
			// thumbnail row.
			if (uri.equals(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI)) {
				MatrixCursor rows = new MatrixCursor(new String[] {
						MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID });
				for (int i = 0; i < thumbnails.size(); i++) {
					rows.addRow(new Object[] { i, thumbnails.get(i) });
				}
				return rows;
			}
			// Any other Uri is answered as the image table. With args, only the row whose _ID
			// equals args[0] is kept, and rows whose file no longer exists are dropped. For
			// example, with files [a, b], b deleted and args ["1"], the cursor is empty.
			MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA });
			for (int i = 0; i < files.size(); i++) {
				if ((args == null || args[0].equals(String.valueOf(i))) && files.get(i).exists()) {
					rows.addRow(new Object[] { i, files.get(i).getPath() });
				}
			}
			return rows;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			// Maps the thumbnail _ID to its image's file and serves the full image as the
			// thumbnail. For example, after thumbnails becomes [1], "…/0" resolves to
			// thumbnails.get(0) = 1 and opens files.get(1).
			File file = files.get(thumbnails.get(Integer.parseInt(uri.getLastPathSegment())));
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		}

		/**
		 * These operations are not backed by the lists: they return null or 0 and change nothing.
		 */
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/**
	 * Each width w gives a w×100 PNG, so deviceHasImages(300, 2000) makes images 0 and 1 with
	 * thumbnails 0 and 1 pointing at them.
	 */
	private void deviceHasImages(int... widths) throws Exception {
		MediaProvider.files.clear();
		MediaProvider.thumbnails.clear();
		for (int width : widths) {
			File file = File.createTempFile("image", ".png");
			file.deleteOnExit();
			try (FileOutputStream out = new FileOutputStream(file)) {
				Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			// The current size is taken before the file is added, so the new thumbnail points at
			// the index the file is about to get.
			MediaProvider.thumbnails.add(MediaProvider.files.size());
			MediaProvider.files.add(file);
		}
		Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
	}

	@Test
	public void appGalleryLoadsTappedPicture() {
		menu(2);
		GridView grid = view(R.id.imageGridApp);
		assertEquals(View.VISIBLE, view(R.id.galleryLayout).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.imgview).getVisibility());
		// 40 is the length of appThumbs.
		assertEquals(40, grid.getCount());
		assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());

		// Position 3 selects appGallery[3], which is pic3.
		grid.performItemClick(null, 3, 3);
		idle();
		assertEquals(View.INVISIBLE, view(R.id.galleryLayout).getVisibility());
		assertTrue(shownBitmap().sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pic3)));

		// Opening the gallery a second time must reuse the adapter already set rather than build a
		// new one.
		ListAdapter filled = grid.getAdapter();
		menu(2);
		assertSame(filled, grid.getAdapter());
		click(R.id.cancelgrid_button);
		assertEquals(View.INVISIBLE, view(R.id.galleryLayout).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.imgview).getVisibility());
	}

	@Test
	public void sdGalleryLoadsTappedFileSampledDown() throws Exception {
		deviceHasImages(300, 2000);
		// thumbnails becomes [1], so the grid has one item, and its position 0 opens image 1, the
		// 2000-pixel-wide one.
		MediaProvider.thumbnails.remove(0); // the first image has no thumbnail yet
		menu(3);
		GridView grid = view(R.id.imageGridSD);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(1, grid.getCount());
		assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());

		grid.performItemClick(null, 0, 0);
		idle();
		assertEquals(View.INVISIBLE, view(R.id.galleryLayout).getVisibility());
		// Both sides are quartered: 2000×100 becomes 500×25.
		assertEquals(500, shownBitmap().getWidth());
		assertEquals(25, shownBitmap().getHeight());
	}

	@Test
	public void sdGalleryShowsFileErrorForMissingRowOrUndecodableFile() throws Exception {
		deviceHasImages(300, 300);
		// The image query now skips row 1, but thumbnail 1 still lists it, so the grid keeps 2
		// items and tapping position 1 finds no image row.
		MediaProvider.files.get(1).delete(); // its row goes, its thumbnail stays
		menu(3);
		GridView grid = view(R.id.imageGridSD);
		grid.performItemClick(null, 1, 1);
		idle();
		assertEquals(activity.getString(R.string.loaderr2_msg), alertMessage());

		// Overwriting file 0 with text keeps its row but makes it undecodable, which must give the
		// same message as a missing row.
		try (FileOutputStream out = new FileOutputStream(MediaProvider.files.get(0))) {
			out.write("not a picture".getBytes(StandardCharsets.UTF_8));
		}
		// Clearing the last dialog means the next alertMessage fails unless this second tap shows
		// a new alert.
		ShadowAlertDialog.reset();
		grid.performItemClick(null, 0, 0);
		idle();
		assertEquals(activity.getString(R.string.loaderr2_msg), alertMessage());
	}
}
