package com.quavetix.cschua.niteynitelight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Night light screen: a colored full-screen background with an optional picture. Brightness comes
 * from the window attributes, set by the seek bar or by tapping the picture.
 */
public class NiteyNiteLight extends Activity 
{
	public static final String PREFS_NAME = "com.example.niteynightlight";
	private float v_brightness = 1.0f;
	private int	screenTimeoutMillis = 0;
	private int bgcolor = Color.WHITE ;
	private RelativeLayout v_optionLayout = null;
	private RelativeLayout v_loadImgLayout = null;
	private RelativeLayout v_galleryLayout = null;
	private RelativeLayout v_mainLayout = null;
	private SeekBar brightSeekBar = null;
	private ImageView v_picview  = null;
	private  AlertDialog.Builder alert = null;


	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		
		
		//button size derived from the screen dimensions
		int scwidth = getWindowManager().getDefaultDisplay().getWidth();
		int scheight = getWindowManager().getDefaultDisplay().getHeight();
		// Buttons are a quarter of the longer side wide and a quarter of the shorter side high, in
		// either orientation. For example, 480x800 and 800x480 both give 200x120.
		int btnwsize = scheight/4;
		int btnhsize = scwidth/4;
		if (scwidth > scheight) {
			btnwsize = scwidth/4;
			btnhsize = scheight/4;
		}
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    adView.loadAd( new AdRequest() );
	    
		//monitor screentimeout value to use later
		try {
			// Read before the timeout is overwritten below, because onPause and onDestroy write
			// this value back. If the setting is missing, the value stays 0.
			screenTimeoutMillis = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		// set screentimeout to forever bright
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1);
	    
	    
		// Applies the starting brightness of 1.0 and sets FLAG_KEEP_SCREEN_ON.
		updateBrightness();
		
		//reference to imageview
		v_picview = (ImageView) findViewById(R.id.imgview);

		//seek bar for brightness
		brightSeekBar = (SeekBar) findViewById(R.id.seekbar_bright);
		brightSeekBar.setOnSeekBarChangeListener(seekBarChangeListener); 
		
		//settings layout for setting screen brightness color and image
		v_optionLayout = (RelativeLayout) findViewById(R.id.optionLayout);
		v_optionLayout.setVisibility(View.INVISIBLE);
		//settings layout for loading image from URL
		v_loadImgLayout = (RelativeLayout) findViewById(R.id.loadImgLayout);
		v_loadImgLayout.setVisibility(View.INVISIBLE);
		//settings layout for showing gallery
		v_galleryLayout = (RelativeLayout) findViewById(R.id.galleryLayout);
		v_galleryLayout.setVisibility(View.INVISIBLE);
		//main layout to control brightness of the entire app
		v_mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		
		
		//buttons
		final Button saveButton = (Button) this.findViewById(R.id.save_button);
		saveButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				v_optionLayout.setVisibility(View.INVISIBLE);
			}
		});
		saveButton.setWidth(btnwsize);
		saveButton.setHeight(btnhsize);  //fixed height for buttons
		
		final Button clearButton = (Button) this.findViewById(R.id.clear_button);
		clearButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				if (v_picview.getVisibility() == View.VISIBLE) {
					v_picview.setVisibility(View.INVISIBLE);
				} else {
					v_picview.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// alert message for download fail
        alert = new AlertDialog.Builder(this)
        .setMessage(R.string.loaderr0_msg)
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // OK, do nothing.
            }
        });
        
		//dialog2 init
		EditText v_url_tx = (EditText) this.findViewById(R.id.url_tx);
		v_url_tx.setText("http://www.");
		
		final Button loadImgButton = (Button) this.findViewById(R.id.loadImg_button);
		loadImgButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				EditText v_url_tx = (EditText) findViewById(R.id.url_tx);
				if(v_url_tx.length()>5 && !v_url_tx.getText().toString().equals("http://www.")){
					 loadImage(v_url_tx.getText().toString(), 0);	
			    	v_picview.setVisibility(View.VISIBLE);
				} else {
					alert.setMessage(R.string.loaderr0_msg);
					alert.show();
				}
			}
		});

		final Button cancelUrlButton = (Button) this.findViewById(R.id.cancelurl_button);
		cancelUrlButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				v_loadImgLayout.setVisibility(View.INVISIBLE);
			}
		});

		final Button cancelGridButton = (Button) this.findViewById(R.id.cancelgrid_button);
		cancelGridButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				v_galleryLayout.setVisibility(View.INVISIBLE);
				v_picview.setVisibility(View.VISIBLE);
			}
		});
		
		final Button chngColorButton = (Button) this.findViewById(R.id.chngcolor_button);
		chngColorButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				colorpicker();
			}
		});

		// default picture from the application resources
		loadImage(String.valueOf(R.drawable.pic0), 2);
			
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Keeps the screen on again after onPause gave the device its own timeout back.
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The timeout is system-wide, so it is put back whenever the app leaves the screen.
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
	}
	
	public void onDestroy() {
		// Puts back the timeout saved in onCreate.
		super.onDestroy();
		// Restore screen timeout value.
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
	}
	
	// Initiate the options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 to 6 must match the cases in onOptionsItemSelected.
		menu.add(0, 1, 0, R.string.option_label);
		menu.add(0, 2, 0, R.string.appgallery_label);
		menu.add(0, 3, 0, R.string.sdgallery_label);
		menu.add(0, 4, 0, R.string.imgUrl_label);
		menu.add(0, 5, 0, R.string.buy_label);
		menu.add(0, 6, 0, R.string.exit_label);
        return true;
    }
    
	// Controls the functionality of menu items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean v_value = false;
        
        final GridView imageGridApp = (GridView) findViewById(R.id.imageGridApp);
        final GridView imageGridSD = (GridView) findViewById(R.id.imageGridSD);

    	switch (item.getItemId()) {
		case 1:  // MENU 1: Option
			v_optionLayout.setVisibility(View.VISIBLE);
			v_loadImgLayout.setVisibility(View.INVISIBLE);
			v_galleryLayout.setVisibility(View.INVISIBLE);
			
			imageGridApp.setVisibility(View.INVISIBLE);
			imageGridSD.setVisibility(View.INVISIBLE);

			v_value = true;
			break;
			
		case 2:  // MENU 2: AppGallery
			v_optionLayout.setVisibility(View.INVISIBLE);
			v_loadImgLayout.setVisibility(View.INVISIBLE);
			
			// The grid is filled only on first use. A grid that stays empty, such as when there
			// are no images on external storage, is queried again on every visit.
			if (imageGridApp.getCount() == 0) {
				initImageGallery(0);
			}
			v_galleryLayout.setVisibility(View.VISIBLE);
			
			imageGridApp.setVisibility(View.VISIBLE);
			imageGridSD.setVisibility(View.INVISIBLE);
			
			v_picview.setVisibility(View.INVISIBLE);
			v_value = true;
			break;
			
		case 3: // MENU 3: SDGallery
			v_optionLayout.setVisibility(View.INVISIBLE);
			v_loadImgLayout.setVisibility(View.INVISIBLE);
			
			if (imageGridSD.getCount() == 0) {
				initImageGallery(1);
			}
			v_galleryLayout.setVisibility(View.VISIBLE);
			
			imageGridApp.setVisibility(View.INVISIBLE);
			imageGridSD.setVisibility(View.VISIBLE);
			
			v_picview.setVisibility(View.INVISIBLE);
			
			v_value = true;
			break;

		case 4: // MENU 4: via URL
			v_loadImgLayout.setVisibility(View.VISIBLE);
			v_optionLayout.setVisibility(View.INVISIBLE);
			v_galleryLayout.setVisibility(View.INVISIBLE);
			
			imageGridApp.setVisibility(View.INVISIBLE);
			imageGridSD.setVisibility(View.INVISIBLE);
			
			v_value = true;
			break;
			
		case 5: // MENU 5: Buy Pro
			String updateURI = "market://details?id=com.example.niteynightlight";
			Intent updateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateURI));   
			startActivity(updateIntent);  
			v_value = true;
			break;


		case 6: // MENU 6: Exit
			finish();
			v_value = true;
			break;
		}
    	
    	return v_value;
    }
	
	/** Load an image from a URL, a file or an application resource */
	public void loadImage(String i_image, int i_loadType) {
		LoadImageTask v_dlimgtsk;
		
		Button v_rotateButton = (Button)findViewById(R.id.rotate_button);
		v_dlimgtsk = new LoadImageTask(this, v_mainLayout, v_picview, v_rotateButton, i_loadType);
		try {
			// The picture appears later, in onPostExecute. The panel that started the load is
			// hidden right away.
			AsyncTask<String, Object, Bitmap> v_DITask = v_dlimgtsk.execute(i_image);
			
			if (v_DITask == null) { // gone wrong
				if (i_loadType == 0) alert.setMessage(R.string.loaderr0_msg);  //problem with internet connection
				else alert.setMessage(R.string.loaderr3_msg); //problem loading image
				alert.show();
			} else {
	    		// Type 0 loads come from the URL panel, and all others come from a gallery panel.
	    		if (i_loadType == 0) { 
	    			v_loadImgLayout.setVisibility(View.INVISIBLE);
	    		} else v_galleryLayout.setVisibility(View.INVISIBLE);
	    		
				// Each tap on the picture steps the brightness down one level and applies it.
				v_picview.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						setBrightness();
						updateBrightness();
					}
				});
			}
		} catch (Exception e) {
			alert.setMessage(R.string.loaderr3_msg);
			alert.show();
		}
	}
	
	//function called from onclick 
	public void setBrightness() {
		// The cycle is 1.0, 0.8, 0.6, 0.4, 0.2 and back to 1.0. The comparison uses 0.3 rather
		// than 0.2 so that float rounding after repeated subtraction still ends the cycle.
		if (v_brightness <= 0.3f) v_brightness = 1.0f;
		else {
			v_brightness = v_brightness - 0.2f;
			if (v_brightness <= 0) v_brightness = 0.2f;
		}
	}
     
	//Function for updating brightness
	private void updateBrightness() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = v_brightness;
		lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		getWindow().setAttributes(lp);
	}
	
	//Event handler for seekbar brightness
	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Progress 0 becomes 1 so brightness never reaches 0.0, and 99 or more counts as full
			// 1.0. For example, progress 50 gives 0.5.
			Integer v_progressi = seekBar.getProgress();
			if (v_progressi >= 99) v_progressi = 100;
			if (v_progressi == 0) v_progressi = 1;
			v_brightness = v_progressi.floatValue()/100;
			updateBrightness();
		}
	};

	//Function for color picker
	public void colorpicker(){
		// The picture is hidden while the dialog is open and shown again on both OK and cancel.
		v_picview.setVisibility(View.INVISIBLE);
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bgcolor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            
			// AmbilWarnaDialog.Cancel
			public void onCancel(AmbilWarnaDialog dialog)  {
                Log.d("AmbilWarnaDialog:", "cancelled");
                v_picview.setVisibility(View.VISIBLE);
                
            }
            
            // AmbilWarnaDialog.Ok
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // bgcolor is kept as the starting color for the next picker. The same color is
                // multiplied into the picture so it matches the background.
                bgcolor = color;
                v_mainLayout.setBackgroundColor(color);
                v_picview.setVisibility(View.VISIBLE);
                v_picview.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
        });
        
        dialog.show();
	}
	
	/** Load image gallery from given source GalleryID 0 from App, GalleryID 1 from SD */
	private void initImageGallery(int v_source) {
		Cursor imagecursor = null;
		System.gc(); // Free up memory
		
		final GridView imageGridApp = (GridView) findViewById(R.id.imageGridApp);
        final GridView imageGridSD = (GridView) findViewById(R.id.imageGridSD);
		
		 // Thumbnail rows sorted by IMAGE_ID supply the SD grid.
		 if (v_source == 1) { // Set up an array of the Thumbnail ID and Image ID columns we want
		        String[] img = { MediaStore.Images.Media._ID, MediaStore.Images.Thumbnails.IMAGE_ID };
		        // Create the cursor pointing to the SDCard
		        imagecursor = managedQuery(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
		                        img, // Which columns to return
		                        null,       // Return all rows
		                        null,
		                        MediaStore.Images.Thumbnails.IMAGE_ID);
		 }
		 
		 if (v_source == 0) {
		        ImageAdapter v_imageAdapter = new ImageAdapter(getApplicationContext());
		        imageGridApp.setAdapter(v_imageAdapter);
		        imageGridApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            public void onItemClick(AdapterView<?> parent,
		                    View v, int position, long id) {
		            	//Get image ID from ImageAdapter
		            	Integer[] v_appGallery = new ImageAdapter(getApplicationContext()).getAppGallery();
		            	String filename = String.valueOf(v_appGallery[position]);
						loadImage(filename, 2);

		            }
		        });
		 } else {
			 final Cursor thumbcursor = imagecursor;
			 ImageAdapter v_imageAdapter = new ImageAdapter(getApplicationContext(), imagecursor);
			 imageGridSD.setAdapter(v_imageAdapter);
			 imageGridSD.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 public void onItemClick(AdapterView<?> parent,
		                 View v, int position, long id) {
		             String filename;

		             // Set up an array of the Image Data field we want.
		             String[] proj = { MediaStore.Images.Media.DATA };
		             // A click queries the DATA column of the image whose thumbnail is at the
		             // clicked grid position.
		             thumbcursor.moveToPosition(position);
		             String[] imageid = { thumbcursor.getString(thumbcursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.IMAGE_ID)) };
		             Cursor actualimagecursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		                             proj, MediaStore.Images.Media._ID + " = ?", imageid, null);
		             int actual_image_column_index =
		                             actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		             if (actualimagecursor.moveToFirst()) {
		                     // Get image filename
		                     filename =
		                             actualimagecursor.getString(actual_image_column_index);
							loadImage(filename, 1);	

		             } else {
		            	// The thumbnail's image has no row, so the file error is shown instead.
		            	alert.setMessage(R.string.loaderr2_msg);
						alert.show();
		             }

		            }
		        });	
		 }
	}		
	
}
