/*
 * A drawing view that loads the picture at EditAndroidGridLayoutActivity.currbitmap as a mutable
 * bitmap, records finger strokes into a single Path and draws that path over the bitmap. The first
 * onDraw rescales the bitmap to the view. saveImage starts a background task that bumps the static
 * counter c, pushes the new file name onto stcpoint and writes the bitmap to the temp folder under
 * that name; redo pops the newest name.
 */
package com.example.com.imagefilter.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Stack;

public class SingleTouchEventView extends View {

	 private Paint   paint = new Paint();
     private Path path = new Path();
     int q=0;

     Boolean resize=true;
     
     Canvas mycan=null;
     Boolean bxx;
     
     

     public void saveImage(Context c)
     {
    	new SaveFileAsynsh().execute();
     }

     @Override public boolean onTouchEvent(MotionEvent event) {
         // Down starts a new sub-path at the touch point and move extends it with a straight
         // segment. Any other action returns false without redrawing. All strokes stay in the same
         // Path, so earlier strokes keep being drawn.
         if (event.getAction() == MotionEvent.ACTION_DOWN)
             path.moveTo(event.getX(), event.getY());
         else if (event.getAction() == MotionEvent.ACTION_MOVE)
             path.lineTo(event.getX(), event.getY());
         else
             return false;
         invalidate();
         return true;
     }
     
	public void savetmp(int c)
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

 		
 		 // The name is the counter value, so c = 3 writes temp/3.png; write errors are swallowed.
 		 String savedFilePath=mImagePath + "/"+c+".png";
 		 
 		 
 		
 		 File file=new File(savedFilePath);
 		 try
 		 {
	 		 try (FileOutputStream fos  =new FileOutputStream(file)) {
	 			btmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
	 		 }
 		 }
 		 catch(Exception e)
 		 {
 			
 		 }
 		
 		

	 }	
     public void setpaint(float f)
     {
         
         paint.setStrokeWidth(f);
         

         
     }
     /**
      * Static, so names pushed by any instance are shared. The newest name is on top.
      */
     public static Stack<String> stcpoint=new Stack<String>();
         
     /**
      * Restores the stroke style and builds a new canvas on the current btmp; the stroke width is
      * left unchanged, so a value set through setpaint stays.
      */
     void func()
     {

     	paint.setAntiAlias(true);
         paint.setStyle(Paint.Style.STROKE);
         paint.setStrokeJoin(Paint.Join.MITER);
         
         
         mycan=new Canvas(btmp);
         
 
     }
     
     public String  redo()
     {
    	String k="";
 		try
 		{
 		// Popping an empty stack throws, which is caught, so an empty stack returns an empty
 		// string.
 		k=stcpoint.pop();
 		}
 		catch(Exception e)
 		{
 			
 		}
    	 return k;
     }
    
     private Bitmap btmp;

     public SingleTouchEventView(Context context,AttributeSet   attrs,Boolean bx) {
     super(context,attrs);
     bxx=bx;
    	 BitmapFactory.Options opts=new BitmapFactory.Options();
    	 // Needed because a Canvas can draw only into a mutable bitmap.
    	 opts.inMutable=true;
    	 btmp=BitmapFactory.decodeFile( EditAndroidGridLayoutActivity.currbitmap,opts);
     
      
    	 paint.setAntiAlias(true);
         paint.setStrokeWidth(6f);
         paint.setStyle(Paint.Style.STROKE);
         paint.setStrokeJoin(Paint.Join.MITER);
           
         mycan=new Canvas(btmp);
     }
    
    
    
    

    
     
    @Override protected void onDraw(Canvas canvas) {
      
     // On the first draw, scale the bitmap to the view, leaving 4% of the height free
     if(resize)
     {
    	 resize=false;
	    	int h=getHeight();
			// For a 1000 px tall view h becomes 40, so the bitmap is scaled to the view width by
			// 960. The resize flag makes this happen only once.
			h=h*4/100;
			
	    	btmp = Bitmap.createScaledBitmap(btmp, getWidth(),  getHeight()-h, true);
	       
	        mycan=new Canvas(btmp);
	  	    
        
     }
     
    	try
    	{
    	 	canvas.drawBitmap(btmp, 0,0,paint);
    

    	 	mycan.drawBitmap(btmp, 0, 0, paint);
    	 	
       // The path is drawn after the bitmap so the strokes appear on top.
       canvas.drawPath(path, paint);
    	}
    	catch(Exception e)
    	{
    		
    	}
    
    


    }
    
    
   
class SaveFileAsynsh extends AsyncTask
{

	 

	@Override
	protected Object doInBackground(Object... arg0) {
		

		try
		{
			

			// c is static and changed only here, so names run 1.png, 2.png and so on across all
			// instances. The name is pushed before the write, so it is listed even if the write
			// fails.
			c++;
			
			 stcpoint.add(c+".png");
			 savetmp(c);
			 
		}
		catch(Exception e)
		{
			
		}
		return null;
	}
	
}

public static int c=0;
  
}
