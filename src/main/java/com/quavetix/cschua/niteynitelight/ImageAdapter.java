/*
 * Fills a GridView with picture thumbnails from one of two sources, chosen by which constructor is
 * used. The one-argument constructor sets v_thumbs to the app's bundled thumbnails, and the
 * two-argument one keeps a MediaStore thumbnail cursor instead. getCount and getView both branch
 * on whether v_thumbs is null, so exactly one of v_thumbs and v_cursor must be set. getItem and
 * getItemId just echo the position, so callers turn a tapped position into a picture themselves,
 * for the app source through getAppGallery.
 */
package com.quavetix.cschua.niteynitelight;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Fills a gallery grid: either the app's own pictures, shown by their thumbnails, or the device's
 * images, shown from the MediaStore thumbnail rows (_ID) of the given cursor.
 */
public class ImageAdapter extends BaseAdapter {

	// The app gallery's thumbnails and full-size pictures, in the grid's order.
	private static final Integer[] appThumbs = {
		R.drawable.tpic0, R.drawable.tpic1, R.drawable.tpic2, R.drawable.tpic3, R.drawable.tpic4,
		R.drawable.tpic5, R.drawable.tpic6, R.drawable.tpic7, R.drawable.tpic8, R.drawable.tpic9,
		R.drawable.tpic10, R.drawable.tpic11, R.drawable.tpic12, R.drawable.tpic13, R.drawable.tpic14,
		R.drawable.tpic15, R.drawable.tpic16, R.drawable.tpic17, R.drawable.tpic18, R.drawable.tpic19,
		R.drawable.tpic20, R.drawable.tpic21, R.drawable.tpic22, R.drawable.tpic23, R.drawable.tpic24,
		R.drawable.tflag1, R.drawable.tflag2, R.drawable.tflag3, R.drawable.tflag4, R.drawable.tflag5,
		R.drawable.tflag6, R.drawable.tflag7, R.drawable.tflag8, R.drawable.tflag9, R.drawable.tflag10,
		R.drawable.tflag11, R.drawable.tflag12, R.drawable.tflag13, R.drawable.tflag14, R.drawable.tflag15
	};
	/**
	 * Entry i is the full picture for thumbnail i in appThumbs, and both arrays hold 40 ids (25
	 * pics, then 15 flags). Their order and length must stay matched, or a tapped thumbnail opens
	 * the wrong picture or runs past the end.
	 */
	private static final Integer[] appGallery = {
		R.drawable.pic0, R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4,
		R.drawable.pic5, R.drawable.pic6, R.drawable.pic7, R.drawable.pic8, R.drawable.pic9,
		R.drawable.pic10, R.drawable.pic11, R.drawable.pic12, R.drawable.pic13, R.drawable.pic14,
		R.drawable.pic15, R.drawable.pic16, R.drawable.pic17, R.drawable.pic18, R.drawable.pic19,
		R.drawable.pic20, R.drawable.pic21, R.drawable.pic22, R.drawable.pic23, R.drawable.pic24,
		R.drawable.flag1, R.drawable.flag2, R.drawable.flag3, R.drawable.flag4, R.drawable.flag5,
		R.drawable.flag6, R.drawable.flag7, R.drawable.flag8, R.drawable.flag9, R.drawable.flag10,
		R.drawable.flag11, R.drawable.flag12, R.drawable.flag13, R.drawable.flag14, R.drawable.flag15
	};

	private Context v_context;
	/**
	 * Non-null only in app mode; that non-null value is what selects app mode in getCount and
	 * getView.
	 */
	private Integer[] v_thumbs = null;
	/**
	 * The adapter never closes this cursor or requeries it; it only moves it to the position being
	 * drawn.
	 */
	private Cursor v_cursor = null;

	/** App gallery */
	public ImageAdapter(Context i_context) {
		v_context = i_context;
		v_thumbs = appThumbs;
	}

	/** SD gallery, from a cursor of MediaStore.Images.Thumbnails rows */
	public ImageAdapter(Context i_context, Cursor i_cursor) {
		v_context = i_context;
		v_cursor = i_cursor;
	}

	/** Resource ids of the full-size app pictures, in the grid's order */
	public Integer[] getAppGallery() {
		return appGallery;
	}

	public int getCount() {
		// In app mode this gives 40. In cursor mode it gives the cursor's row count, which throws
		// if the cursor constructor was given null.
		return v_thumbs != null ? v_thumbs.length : v_cursor.getCount();
	}

	public Object getItem(int position) {
		// The boxed position is returned, not a picture or id, so item 3 is simply 3.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView v_imageView;
		// Only new views get the fixed 100×100 pixel grid size and 4 pixel padding; a recycled
		// convertView already has them and just gets a new image.
		if (convertView == null) {
			v_imageView = new ImageView(v_context);
			v_imageView.setLayoutParams(new GridView.LayoutParams(100, 100));
			v_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			v_imageView.setPadding(4, 4, 4, 4);
		} else {
			v_imageView = (ImageView) convertView;
		}

		if (v_thumbs != null) {
			v_imageView.setImageResource(v_thumbs[position]);
		} else {
			// This moves the shared cursor as a side effect, so other readers of it see it at the
			// last drawn position. For example, a row with _ID 7 gives the thumbnail content Uri
			// EXTERNAL_CONTENT_URI + "/7".
			v_cursor.moveToPosition(position);
			int v_id = v_cursor.getInt(v_cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails._ID));
			v_imageView.setImageURI(Uri.withAppendedPath(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, String.valueOf(v_id)));
		}
		return v_imageView;
	}
}
