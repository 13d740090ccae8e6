/*
 * Shows the image at EditAndroidGridLayoutActivity.currbitmap in a SingleTouchEventView added to
 * the layout, with buttons to delete that file or share it through a chooser. Both buttons act on
 * the file path, not on the bitmap held by the view.
 */
package com.example.com.imagefilter.pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

public class viewImageActivity extends Activity 
{
	

	private Bitmap mBitmap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				mBitmap=BitmapFactory.decodeFile(EditAndroidGridLayoutActivity.currbitmap);
	    // The view decodes currbitmap itself in its constructor. The attrs argument is null
	    // because the view is created in code, not inflated from XML.
	    final SingleTouchEventView mv = new SingleTouchEventView(this,null,true);
	   
	    
	    setContentView(R.layout.view);
	  
	    LinearLayout layoutContainer=findViewById(R.id.l1);
	    layoutContainer.addView(mv);
	    
	    	
	    ImageButton deleB=findViewById(R.id.imageButton2);
	    deleB.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				try
				{
					// The Toast and finish run only when the file is gone.
					File file=new File(EditAndroidGridLayoutActivity.currbitmap);
					if(!file.delete())
						return;
					
					Toast.makeText(getApplicationContext(), "Image Deleted", Toast.LENGTH_SHORT).show();
					
					// Closing the screen keeps it from showing a file that no longer exists.
					viewImageActivity.this.finish();

				}
				catch(Exception e)
				{
					
				}
			}
		});
	    
	    ImageButton shareB=findViewById(R.id.imageButton1);
	    shareB.setOnClickListener(new OnClickListener() {
	    	
			
			@Override
			public void onClick(View arg0) {
				try
				{
				 // Shares the file as it is on disk, so strokes drawn in the view are not part of
				 // what is sent.
				 String savedFilePath=EditAndroidGridLayoutActivity.currbitmap;
		 		 
		 		 
				File attachment=new File(savedFilePath);
				
				 Intent share = new Intent(Intent.ACTION_SEND);
				share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				share.putExtra(Intent.EXTRA_STREAM , Uri.fromFile(attachment));
				share.setType("image/png");
				startActivity(Intent.createChooser(share, "My Drawing Picture"));
			  
			}
				catch(Exception e)
				{
					// Any exception while building or starting the share, such as no activity to
					// handle it, ends here.
					Toast.makeText(viewImageActivity.this, "Can't Share", Toast.LENGTH_SHORT).show();
				}
			
					
					
				
			}
		});
	    
	}

	

}
