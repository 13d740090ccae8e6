/*
 * Displays a picture, lets the user apply one of seven filters to it on a background task, and
 * saves or shares the result. onCreate resolves the static imageUri to a file path, decodes it at
 * half size into the field b, and wires the buttons. Each filter button sets EffectID and starts
 * applyEffect, which pushes the current b onto Undo before replacing it. The step-back and reset
 * buttons read Undo. Save writes b under SketchPics with a timestamp name fixed in onCreate, and
 * share first writes b to a fixed temp PNG. AddImageonbutton fills the filter buttons with 120 dp
 * previews of each effect.
 */
package com.example.com.imagefilter.pro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralvidor.pakage.Driver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Stack;

public class ImageView_activity extends Activity {

	
	
	/**
	 * Only read, once, in onCreate, so it has to be assigned before this activity starts; a null
	 * value makes getPath return null.
	 */
	public static Uri imageUri=null;
	/**
	 * Static, so the count carries over between instances of this activity in the same process.
	 */
	static int count = 0;
	
	// Shows an ad on every third call
	void ShowAd() {
		count++;
		// Calls three, six, nine and so on reach the call below; the others only bump the count.
		if (count % 3 == 0) {
			Driver.DisplayandLoad_BUNDLE_ADS(this, false);
		}

	}
	/**
	 * Created in applyEffect.onPreExecute and dismissed in its onPostExecute; every run reassigns
	 * this one field.
	 */
	ProgressDialog progressDialog;
	ImageFilters imgFilter=null;
	String imagepath="";
	
	/**
	 * The bitmap currently shown; set by the decodes in onCreate and onActivityResult, replaced by
	 * each effect, and the source for save and share. It is null when the file could not be
	 * decoded.
	 */
	Bitmap b=null;
	ImageView img=null;
	/**
	 * Written on the UI thread just before applyEffect starts and read in its doInBackground; 1 to
	 * 7 pick a filter, and any other value applies none.
	 */
	int EffectID=0;

	
	
	public static float convertPixelsToDp(float px, Context context){
	    Resources resources = context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    // Divides by the density scale: densityDpi 480 over DENSITY_DEFAULT 160 gives 3, so 300 px
	    // becomes 100 dp.
	    float dp = px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	    return dp;
	}
	
	
	/**
	 * Set once in onCreate, so every save from one instance of this activity writes the same file
	 * and overwrites the earlier save.
	 */
	String SaveFilename ="";
	@Override
    public void onBackPressed() {
		super.onBackPressed();
		// Deletes the temp PNG that the share button writes; any exception is swallowed, so it
		// does not affect leaving the screen.
		try
		{
		   String mImagePath=Environment.getExternalStorageDirectory() + "/temp";
	 		 
		   String savedFilePath=mImagePath + "/temp_image_raw.png";
	 		 
			File file=new File(savedFilePath);
			if(file.exists())
				file.delete();
		}
		catch(Exception e)
		{
			
		}
		
	}
	
	
	@Override
    protected void onStop() {
		super.onStop();
		
		

	}
	
	/**
	 * Writes b as a full-quality PNG to the fixed temp path that the share button attaches,
	 * creating the temp folder first if it is missing. Any earlier file is overwritten. Failures,
	 * including a null b, are swallowed, so the share continues with whatever file is already
	 * there.
	 */
	public void savetmp_airway()
	{
		File direct = new File(Environment.getExternalStorageDirectory() + "/temp");

	    if(!direct.exists())
	    {
	        if(direct.mkdir())
	        {
	         //directory is created;
	        }

	    }
		
		
		
		String mImagePath=Environment.getExternalStorageDirectory() + "/temp";
 		 
 		 String savedFilePath=mImagePath + "/temp_image_raw.png";
 		 
 		 
 		
 		 File file=new File(savedFilePath);
 		 try
 		 {
	 		 try (FileOutputStream fos=new FileOutputStream(file)) {
	 			b.compress(Bitmap.CompressFormat.PNG, 100, fos);
	 		}
 		 }
 		 catch(Exception e)
 		 {
 		 }
 		
 		
	}
	
	
	/**
	 * Saves b as SketchPics/SaveFilename.png and has the media scanner index the file so galleries
	 * can list it. A null b or a failed write ends in the catch, which shows the failure Toast
	 * instead of the success one.
	 */
	public void savetmp()
 	 {
		
		File direct = new File(Environment.getExternalStorageDirectory() + "/SketchPics");

	    if(!direct.exists())
	    {
	        if(direct.mkdir())
	        {
	         //directory is created;
	        }

	    }
		
		
            String mImagePath=Environment.getExternalStorageDirectory() + "/SketchPics";
     		 
     		 String savedFilePath=mImagePath + "/"+this.SaveFilename+".png";
     		 
     		 
     		 
     		 File file=new File(savedFilePath);
     		 try
     		 {
	     		 try (FileOutputStream fos=new FileOutputStream(file)) {
	     			// compress returns false when the write fails, for example on a full storage.
	     			if (!b.compress(Bitmap.CompressFormat.PNG, 100, fos))
	     				throw new IOException("Image not written");
	     		 }
     			
     			 Toast.makeText(getApplicationContext(), "Image save ! ", Toast.LENGTH_SHORT).show();
     			 String[] paths = new String[] { savedFilePath};
     			 
     			String[] mediaType = {"image/png"};
		    		// The callback is null because nothing has to happen after the scan.
		    		MediaScannerConnection.scanFile(ImageView_activity.this, paths, mediaType, null);

												}
     		 catch(Exception e)
     		 {
     			 Toast.makeText(getApplicationContext(), "Can't Save", Toast.LENGTH_SHORT).show();
     		 }
     		
 	 }
    /**
     * Maps a content URI to a file path through the DATA column. A null cursor falls back to
     * uri.getPath(), and a null uri or a cursor with no rows returns null.
     */
    public String getPath(Uri uri) {
        String path = null;

        if (uri != null) {
            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = managedQuery(uri, projection, null, null, null);
            if (cursor != null) {
                int columnIndex =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                if (cursor.moveToFirst())
                    path = cursor.getString(columnIndex);

            } else {
                path = uri.getPath();
            }
        }

        return path;
    }

    /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		imagepath=getPath(imageUri);
		Calendar currentDate = Calendar.getInstance(); //Get the current date
		// The single H gives an unpadded hour and MMM a month name, so the generated names do not
		// all have the same length.
		SimpleDateFormat formatter= new SimpleDateFormat("yyyyMMMddHmmss");
		this.SaveFilename = formatter.format(currentDate.getTime());
		
		setContentView(R.layout.imageview);
		img=findViewById(R.id.imageView1);
		
		BitmapFactory.Options opts=new BitmapFactory.Options();
		// Decodes at half width and height, a quarter of the pixels; a 4000x3000 photo becomes
		// 2000x1500.
		opts.inSampleSize=2;
		
		b=BitmapFactory.decodeFile(imagepath,opts);
		
		img.setImageBitmap(b);
		
		imgFilter=new ImageFilters();
		
		
		ImageButton allreload = findViewById(R.id.imageButton_allre);
		allreload.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				ShowAd();
				if(Undo.size()>0)
				{
					// The bottom of Undo holds the bitmap from before the first effect, so this
					// restores the first decode. The stack is then replaced with an empty one.
					b=Undo.elementAt(0);
					img.setImageBitmap(b);
					Undo=new Stack<Bitmap>();
				}
			}
		});

		
		ImageButton share = findViewById(R.id.ImageButton_share);
		share.setOnClickListener(new OnClickListener() {
			
			

			
			@Override
			public void onClick(View arg0) {
				try
				{
					ShowAd();
					// Writes the current bitmap first, so the file attached below matches what is
					// on screen.
					savetmp_airway();
				
			
				String mImagePath=Environment.getExternalStorageDirectory() + "/temp";
		 		 String savedFilePath=mImagePath + "/temp_image_raw.png";
		 		 
		 		 
		 		 
		 		 
				File attachment=new File(savedFilePath);
				
				 Intent share = new Intent(Intent.ACTION_SEND);
				 share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         share.putExtra(Intent.EXTRA_STREAM , Uri.fromFile(attachment));
		         share.setType("image/png");
		         startActivity(Intent.createChooser(share, "My Picture"));
				}
				catch(Exception e)
				{
					
				}
					
			}
		});

		
		ImageButton redo = findViewById(R.id.ImageButton_redo);
		redo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ShowAd();
				if(Undo.size()>0)
				{
				 // Pops the state saved just before the latest effect, stepping back one effect
				 // per press. An empty stack leaves b as it is.
				 b=Undo.pop();
				img.setImageBitmap(b);
				}
			}
		});

		ImageButton save = findViewById(R.id.imageButton_save);
		save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ShowAd();
				savetmp();
			}
		});

		
		ImageButton imgf1 = findViewById(R.id.imageButton2);
		imgf1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				ShowAd();
				// Set before execute because the task reads EffectID on its background thread.
				EffectID=1;
				new applyEffect().execute();
			}
		});
		
		
		
		ImageButton imgf2 = findViewById(R.id.imageButton3);
		imgf2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EffectID=2;
				ShowAd();
				new applyEffect().execute();
			}
		});
		
		
		ImageButton imgf3 = findViewById(R.id.imageButton4);
		imgf3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				ShowAd();
				EffectID=3;
				new applyEffect().execute();
			}
		});
		
		
		ImageButton imgf4 = findViewById(R.id.imageButton5);
		imgf4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				ShowAd();
				EffectID=4;
				new applyEffect().execute();
			}
		});
		
		
		ImageButton imgf5 = findViewById(R.id.imageButton6);
		imgf5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EffectID=5;
				ShowAd();
				new applyEffect().execute();
			}
		});
		
		ImageButton imgf6 = findViewById(R.id.imageButton7);
		imgf6.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EffectID=6;
				ShowAd();
				new applyEffect().execute();
			}
		});
		
		ImageButton imgf7 = findViewById(R.id.imageButton8);
		imgf7.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EffectID=7;
				ShowAd();
				new applyEffect().execute();
			}
		});
		
		
		// Started last so that imgFilter and imagepath are already set when the task reads them.
		new AddImageonbutton().execute();
	}

	
	// Builds the effect preview thumbnails for the filter buttons
	class AddImageonbutton extends AsyncTask
	{

		 ArrayList<Bitmap> bList=new ArrayList<Bitmap>();
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			try
			{
				// An empty list means the decode failed and doInBackground returned early.
				// Otherwise the seven previews are in the same order as EffectID 1 to 7, so index
				// 0 goes to the button for effect 1.
				if(bList.size()>0)
				{
				 	ImageButton img = findViewById(R.id.imageButton2);
					img.setImageBitmap(bList.get(0));
					
					 img = findViewById(R.id.imageButton3);
						img.setImageBitmap(bList.get(1));
						
						 img = findViewById(R.id.imageButton4);
							img.setImageBitmap(bList.get(2));
							
							 img = findViewById(R.id.imageButton5);
								img.setImageBitmap(bList.get(3));
								
								 img = findViewById(R.id.imageButton6);
									img.setImageBitmap(bList.get(4));
									
									 img = findViewById(R.id.imageButton7);
										img.setImageBitmap(bList.get(5));
										
										 img = findViewById(R.id.imageButton8);
											img.setImageBitmap(bList.get(6));
				}
			}
			catch(Exception e)
			{
				
			}
			
		}

		/**
		 * Both set in onPreExecute on the UI thread, before doInBackground uses them, to a square
		 * 120 dp in pixels.
		 */
		int width=0;
		int height=0;
		@Override
		protected Object doInBackground(Object... params) {
			bList=new ArrayList<Bitmap>();
			BitmapFactory.Options opts=new BitmapFactory.Options();
			opts.inSampleSize=2;
			Bitmap bmp=BitmapFactory.decodeFile(ImageView_activity.this.imagepath,opts);
			if (bmp == null)
				return null;
			// Shrinking the source first makes every filter run on a thumbnail-sized bitmap. Each
			// result is scaled again so all buttons get the same square, whatever size a filter
			// returns.
			bmp = Bitmap.createScaledBitmap(bmp, width,height, true);
			
			Bitmap temp=imgFilter.applyReflection(bmp);
			temp = Bitmap.createScaledBitmap(temp, width,height, true);
			bList.add(temp);
			
			
			temp=imgFilter.applyEngraveEffect(bmp);
			temp = Bitmap.createScaledBitmap(temp, width,height, true);
			bList.add(temp);
			
			
			temp=imgFilter.applyMeanRemovalEffect(bmp);
			temp = Bitmap.createScaledBitmap(temp, width,height, true);
			bList.add(temp);
			
			
			temp=imgFilter.applyBlackFilter(bmp);
			temp = Bitmap.createScaledBitmap(temp, width,height, true);
			bList.add(temp);
			
			
			temp=imgFilter.applyFleaEffect(bmp);
			temp = Bitmap.createScaledBitmap(temp, width,height, true);
			bList.add(temp);
			

			temp=imgFilter.applyInvertEffect(bmp);
			temp = Bitmap.createScaledBitmap(temp, width,height, true);
			bList.add(temp);
			
			
			temp=imgFilter.applyContrastEffect(bmp,.3);
			temp = Bitmap.createScaledBitmap(temp, width,height, true);
			bList.add(temp);
			
			
			
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// On a 480 dpi screen this is 120 * 3 = 360 px, so the thumbnails are 360x360.
			width=(int) convertDpToPixel(120f, getApplicationContext());
			height=width;
		}
		
		public float convertDpToPixel(float dp,Context context){
			Resources resources = context.getResources();
			DisplayMetrics metrics = resources.getDisplayMetrics();
			// Inverse of convertPixelsToDp: 100 dp on a 480 dpi screen gives 300 px.
			float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
			return px;
			}
	}
	
	 /**
	  * For request code 1 it loads the returned picture into b at half size and saves it at once.
	  * Undo is left as it was, so stepping back can return to bitmaps from before this load. The
	  * save reuses SaveFilename and so replaces any earlier save from this screen.
	  */
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		        super.onActivityResult(requestCode, resultCode, data);
	            if (resultCode == RESULT_OK) {
	                if (requestCode == 1) {
	                    Uri mImageUri = data.getData();
	                    String image=getPath(mImageUri);
	                    
	                    
	                    BitmapFactory.Options opts=new BitmapFactory.Options();
	             		opts.inSampleSize=2;
	                    b=BitmapFactory.decodeFile(image,opts);
	            		img.setImageBitmap(b);
	            		savetmp();
	                }
	            }

	        
	    }
	
	// Applies the selected effect, keeping the previous bitmap for undo
	class applyEffect extends AsyncTask
	{


		@Override
		protected Object doInBackground(Object... arg0) {
		// A picture that could not be decoded has no bitmap to apply an effect to.
		if (b == null)
			return null;
		
		// Each branch pushes the current bitmap before replacing it, so the top of Undo is always
		// the state from just before the latest effect. Only one branch can match.
		if(EffectID==1)
		{
		 	Undo.push(b);
			b=imgFilter.applyReflection(b);
		}
		
		
		if(EffectID==2)
		{

		 	Undo.push(b);
			b=imgFilter.applyEngraveEffect(b);
			
		}
		
		
		if(EffectID==3)
		{
			

		 	Undo.push(b);
			b=imgFilter.applyMeanRemovalEffect(b);
			
		}
		
		
		if(EffectID==4)
		{

		 	Undo.push(b);
			b=imgFilter.applyBlackFilter(b);
			
		}
		
		
		if(EffectID==5)
		{	
			
		 	Undo.push(b);
			b=imgFilter.applyFleaEffect(b);
			
		}
		

		if(EffectID==6)
		{

		 	Undo.push(b);
			b=imgFilter.applyInvertEffect(b);
		}
		
		
		if(EffectID==7)
		{
			
		 	Undo.push(b);
			b=imgFilter.applyContrastEffect(b,.3);
		}
		
		
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			

			
			
			// Runs on the UI thread after doInBackground, so b already holds the filtered bitmap
			// when it is shown.
			progressDialog.dismiss();
			img.setImageBitmap(b);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			 // Opened before the background work starts, so the dialog is on screen for the whole
			 // run.
			 progressDialog = ProgressDialog.show(ImageView_activity.this, "Please wait ", "Applying Effect", true);
			 progressDialog.show();
		}
		
	}
	
	/**
	 * No size limit; it grows by one bitmap per effect and is cleared only by the reset button.
	 * The effects leave their input as it was, so each state is kept itself, not copied.
	 */
	Stack<Bitmap> Undo=new Stack<Bitmap>();
	

	
}
