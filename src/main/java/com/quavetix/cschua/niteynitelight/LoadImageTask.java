/*
 * Loads a bitmap off the UI thread from one of three sources picked by the load type: 0 a URL, 1 a
 * file path, and any other value an application resource id passed as a decimal string.
 * onPreExecute shows a spinner and picks the failure message for that type. doInBackground decodes
 * the image, shrinking large ones by sampling. onPostExecute either shows the alert or puts the
 * bitmap in the image view and binds the rotate button to it. The image view, the button and the
 * degrees counter are shared between the task and the listener it installs.
 */
package com.quavetix.cschua.niteynitelight;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class LoadImageTask extends AsyncTask<String, Object, Bitmap> {
	
	private ProgressDialog	v_Ddialog	= null;
	private AlertDialog.Builder v_DLalert = null;
	private RelativeLayout v_mainView = null;
	private ImageView v_Dpicview = null;
	/**
	 * Chooses both the decode path in doInBackground and the error text in onPreExecute, so the
	 * two must agree on the same codes.
	 */
	private int v_loadType = 0;
	/**
	 * Kept across rotate clicks and stepped through 90, 180, 270 and back to 0.
	 */
	private int degrees = 0;
	private Button v_rotateButton;

	
	public LoadImageTask(Context i_context, RelativeLayout i_mainView, ImageView i_imgview, Button i_rotateButton, int i_loadType) {
		v_Ddialog = new ProgressDialog(i_context);
		v_DLalert = new AlertDialog.Builder(i_context);
		v_mainView = i_mainView;
		v_Dpicview = i_imgview;
		v_Dpicview.setMaxHeight(v_mainView.getHeight());
		v_Dpicview.setMaxWidth(v_mainView.getWidth());
		v_Dpicview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		v_loadType = i_loadType;
		v_rotateButton = i_rotateButton;

		// Progress dialog settings
		v_Ddialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		v_Ddialog.setMessage(i_context.getString(R.string.loadimg_msg));
		v_Ddialog.setCancelable(true);
	}
	
	@Override
	protected void onPreExecute() {
		v_Ddialog.show();
		//set error message for loading fail dialog
		if (v_loadType == 0) {
			// Only the message is set here; the alert is shown later by onPostExecute when
			// decoding gave nothing usable.
			v_DLalert.setMessage(R.string.loaderr1_msg);
		} else if (v_loadType == 1) {
			v_DLalert.setMessage(R.string.loaderr2_msg);
		} else {
			v_DLalert.setMessage(R.string.loaderr3_msg);
		}
		v_DLalert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		System.gc(); // Free up memory
		URLConnection v_Dconn = null;
		BufferedInputStream v_Dbis = null;
		Bitmap v_Dbm = null;
		// Try to load image from network
		if (v_loadType == 0) {
			try {
				URL v_DUrl = new URL(params[0]);
				v_Dconn = v_DUrl.openConnection();
				v_Dconn.connect();
	
				v_Dbis = new BufferedInputStream(v_Dconn.getInputStream());
				//read only the image bounds
				final BitmapFactory.Options bfoptions = new BitmapFactory.Options();
				bfoptions.inJustDecodeBounds=true;
				// With inJustDecodeBounds set, only the header is read, which fills outWidth and
				// outHeight but uses up part of the stream.
				BitmapFactory.decodeStream(v_Dbis, null, bfoptions);
				int owidth = bfoptions.outWidth;
				int oheight = bfoptions.outHeight;
				v_Dbis.close();
				//reopen connection
				v_Dconn = v_DUrl.openConnection();
				v_Dconn.connect();
				v_Dbis = new BufferedInputStream(v_Dconn.getInputStream());
				
				//recreate image
				if(owidth>800||oheight>800){
					BitmapFactory.Options bfoptions1 = new BitmapFactory.Options();
					int scale = 1;
					// Integer division happens before rounding, so a 1200-pixel side gives
					// 1200/500 = 2 and an inSampleSize of 2, about 600 pixels; an 801-pixel side
					// gives 1, meaning no shrinking.
					if(owidth>oheight) scale=Math.round(owidth/500);
					else scale=Math.round(oheight/500);
				    bfoptions1.inSampleSize = scale;
				    v_Dbm = BitmapFactory.decodeStream(v_Dbis, null, bfoptions1);
				}
				else
					v_Dbm = BitmapFactory.decodeStream(v_Dbis);
				
				v_Dbis.close();
				
			} catch(OutOfMemoryError ex) {
			    return null;
			} catch (MalformedURLException e) {
				return null;
			} catch (IOException e) {
				return null;
			} finally {
				// Also closes the stream when a catch above returns early.
				try { if (v_Dbis != null) v_Dbis.close(); } catch (IOException e) { }
			}
		} else if (v_loadType == 1) {
			//read only the image bounds
			BitmapFactory.Options bfoptions = new BitmapFactory.Options();
			bfoptions.inJustDecodeBounds=true;
			    
			BitmapFactory.decodeFile(params[0], bfoptions);
			int owidth = bfoptions.outWidth;
			//recreate image
			if(owidth>1500){
				BitmapFactory.Options bfoptions1 = new BitmapFactory.Options();
				// Only width is tested for files: a width of 1600 gives 1600/500 = 3, while a
				// tall, narrow image is decoded at full size.
				int scale =Math.round(owidth/500);
				bfoptions1.inSampleSize = scale;
				v_Dbm = BitmapFactory.decodeFile(params[0], bfoptions1);
			}
			else
				v_Dbm = BitmapFactory.decodeFile(params[0]);
		} else {
			// when the picture comes from application resources 
			v_Dbm = BitmapFactory.decodeResource(v_Dpicview.getResources(), Integer.parseInt(params[0]));
		}
		
		// Null when decoding fails or when a network error or out-of-memory error was caught.
		return v_Dbm;
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		try
		{
			if (result == null) { // something is wrong with the image
				v_DLalert.show();
			} else if (result.getRowBytes() > 0) {
				initRotateButton(result);
				v_Dpicview.setImageBitmap(result);
				v_Dpicview.setVisibility(View.VISIBLE);
			} else {
					v_DLalert.show();
			}
			
			v_Ddialog.dismiss();

		    
		} catch (Exception e) {
			v_DLalert.show();
		}
	}
	
	private void initRotateButton(final Bitmap i_oldBitmap){
		v_rotateButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
			    // Each click rotates the original bitmap, not the last rotated one, so degrees is
			    // an absolute angle and no quality is lost between turns.
			    int v_w = i_oldBitmap.getWidth();
			    int v_h = i_oldBitmap.getHeight();
			    Matrix v_matrix = new Matrix();
			    degrees = degrees + 90;
			    // Reaching 360 resets to 0, which shows the image unrotated again.
			    if (degrees >= 360) degrees = 0;
			    v_matrix.setRotate(degrees);
			    System.gc();
				Bitmap newBitmap = Bitmap.createBitmap(i_oldBitmap, 0, 0, v_w, v_h, v_matrix, true);
				v_Dpicview.setImageBitmap(newBitmap);
			}
		});
	}
}
