/*
 * Walks the launcher, the editor and the viewer through their buttons and touch events. Pictures
 * are written as PNGs under external storage. Each screen gets its picture through a static it
 * reads, ImageView_activity.imageUri or EditAndroidGridLayoutActivity.currbitmap, set before the
 * activity is built. Results are read from the bitmaps the ImageViews show, the files left on
 * storage, toasts and the intents the activities start.
 */
package com.example.com.imagefilter.pro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The three screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    File root = Environment.getExternalStorageDirectory();

    @Before
    public void runTasksInPlace() {
        // AsyncTasks run on the thread that starts them; their results arrive when the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Writes a w x h PNG of one colour. */
    static File png(File file, int w, int h, int color) throws Exception {
        // Parent folders such as SketchPics are created first so that the write can succeed.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Intent chosen(Activity activity) {
        // Sharing starts a chooser, and the intent it wraps is in EXTRA_INTENT. Taking the next
        // started activity consumes it, so a later call sees the one after.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static Bitmap shown(ImageView view) {
        // Throws ClassCastException if the view shows anything other than a BitmapDrawable; the
        // bitmap inside may be null.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static ImageView_activity editor(File picture) {
        // The editor reads its picture from this static, so it is set before the activity is
        // built. Idling the main looper then delivers results posted while loading.
        ImageView_activity.imageUri = Uri.fromFile(picture);
        ImageView_activity editor = Robolectric.buildActivity(ImageView_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void launcherListsSavedPicturesAndOpensThemAndPickedImages() throws Exception {
        File saved = png(new File(root, "SketchPics/a.png"), 4, 4, Color.RED);
        EditAndroidGridLayoutActivity launcher = Robolectric.buildActivity(EditAndroidGridLayoutActivity.class).setup().get();
        GridView grid = launcher.findViewById(R.id.grid);
        // onResume lists SketchPics, so its one PNG gives one grid entry.
        assertEquals(1, grid.getAdapter().getCount());
        // A tap stores the file's full path for the viewer and starts viewImageActivity.
        grid.performItemClick(null, 0, 0);
        assertEquals(saved.getPath(), EditAndroidGridLayoutActivity.currbitmap);
        assertEquals(viewImageActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        launcher.findViewById(R.id.open).performClick();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.fromFile(png(new File(root, "picked.png"), 8, 8, Color.BLUE));
        // A gallery pick returns with RESULT_OK; the launcher hands its URI to the editor through
        // imageUri and starts the editor.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, ImageView_activity.imageUri);
        assertEquals(ImageView_activity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editorShowsHalfSizeWithPreviewsAppliesUndoesResetsSavesAndShares() throws Exception {
        ImageView_activity editor = editor(png(new File(root, "in.png"), 40, 20, Color.rgb(10, 20, 30)));
        ImageView img = editor.findViewById(R.id.imageView1);
        Bitmap original = shown(img);
        // A 40×20 picture is shown at half size, 20×10.
        assertEquals(20, original.getWidth());
        assertEquals(10, original.getHeight());
        // The previews are 120 dp wide, converted to pixels: 120 at 160 dpi, 240 at 320 dpi.
        int preview = (int) (120 * editor.getResources().getDisplayMetrics().densityDpi / 160f);
        assertEquals(preview, shown(editor.findViewById(R.id.imageButton8)).getWidth());

        // imageButton7 inverts, so (10,20,30) becomes (245,235,225). imageButton2 then reflects,
        // doubling the height from 10 to 20.
        editor.findViewById(R.id.imageButton7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap contrasted = shown(img);
        assertEquals(Color.rgb(245, 235, 225), contrasted.getPixel(5, 5));
        editor.findViewById(R.id.imageButton2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, shown(img).getHeight());
        editor.findViewById(R.id.ImageButton_redo).performClick();
        // Undo keeps the earlier state itself, not a full-size copy of it.
        assertSame(contrasted, shown(img));
        assertEquals(Color.rgb(245, 235, 225), shown(img).getPixel(5, 5));
        editor.findViewById(R.id.imageButton5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reset brings back the very bitmap first shown, whatever effects were applied since.
        editor.findViewById(R.id.imageButton_allre).performClick();
        assertSame(original, shown(img));

        editor.findViewById(R.id.imageButton_save).performClick();
        assertEquals("Image save ! ", ShadowToast.getTextOfLatestToast());
        // Saving writes exactly one file into SketchPics, named by the editor's SaveFilename.
        assertArrayEquals(new String[] { editor.SaveFilename + ".png" }, new File(root, "SketchPics").list());

        editor.findViewById(R.id.ImageButton_share).performClick();
        Intent send = chosen(editor);
        File temp = new File(root, "temp/temp_image_raw.png");
        // Sharing writes the picture to temp/temp_image_raw.png and sends that file. Leaving with
        // back deletes it.
        assertEquals(Uri.fromFile(temp), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(temp.exists());
        editor.onBackPressed();
        assertFalse(temp.exists());
    }

    @Test
    public void editorReplacesAndSavesAPickedImage() throws Exception {
        ImageView_activity editor = editor(png(new File(root, "in.png"), 8, 8, Color.RED));
        Uri picked = Uri.fromFile(png(new File(root, "other.png"), 16, 16, Color.GREEN));
        // A picture picked from inside the editor replaces the shown one and is saved to
        // SketchPics straight away, with no save click.
        editor.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Color.GREEN, shown(editor.findViewById(R.id.imageView1)).getPixel(2, 2));
        assertTrue(new File(root, "SketchPics/" + editor.SaveFilename + ".png").exists());
    }

    @Test
    public void editorOpensAPictureItCannotDecodeAndIgnoresEffects() {
        // A file that does not exist still opens an editor. An effect clicked afterwards leaves
        // the shown bitmap null.
        ImageView_activity editor = editor(new File(root, "missing.png"));
        editor.findViewById(R.id.imageButton2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(editor.findViewById(R.id.imageView1)));
    }

    viewImageActivity viewer(File picture) {
        // The viewer opens the path held in this static, so it is set before building.
        EditAndroidGridLayoutActivity.currbitmap = picture.getPath();
        return Robolectric.buildActivity(viewImageActivity.class).setup().visible().get();
    }

    @Test
    public void viewerDrawsStrokesOverThePicture() throws Exception {
        viewImageActivity viewer = viewer(png(new File(root, "SketchPics/p.png"), 50, 50, Color.WHITE));
        // The drawing view is the first child of layout l1.
        SingleTouchEventView view = (SingleTouchEventView) ((LinearLayout) viewer.findViewById(R.id.l1)).getChildAt(0);
        Bitmap before = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(before));
        assertEquals(Color.WHITE, before.getPixel(60, 100));
        long t = SystemClock.uptimeMillis();
        // A press at (20,100) and a move to (100,100) draw a stroke along y = 100, so (60,100)
        // turns black. The point (60,150), away from the stroke, stays white.
        assertTrue(view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 100, 0)));
        assertTrue(view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0)));
        Bitmap after = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(after));
        assertEquals(Color.BLACK, after.getPixel(60, 100));
        assertEquals(Color.WHITE, after.getPixel(60, 150));
    }

    @Test
    public void viewSavesNumberedCopiesThatRedoPops() throws Exception {
        viewImageActivity viewer = viewer(png(new File(root, "SketchPics/p.png"), 10, 10, Color.WHITE));
        // The counter and the list of saved names are statics; clearing them makes the first save
        // number 1.
        SingleTouchEventView.c = 0;
        SingleTouchEventView.stcpoint.clear();
        SingleTouchEventView view = (SingleTouchEventView) ((LinearLayout) viewer.findViewById(R.id.l1)).getChildAt(0);
        view.saveImage(viewer);
        assertTrue(new File(root, "temp/1.png").exists());
        // redo returns the saved name, then an empty string once none is left.
        assertEquals("1.png", view.redo());
        assertEquals("", view.redo());
    }

    @Test
    public void viewerSharesAndDeletesThePicture() throws Exception {
        File picture = png(new File(root, "SketchPics/p.png"), 10, 10, Color.WHITE);
        viewImageActivity viewer = viewer(picture);
        // Share sends the picture file itself, not a temp copy. Delete removes the file, shows a
        // toast and finishes the viewer.
        viewer.findViewById(R.id.imageButton1).performClick();
        assertEquals(Uri.fromFile(picture), chosen(viewer).getParcelableExtra(Intent.EXTRA_STREAM));
        viewer.findViewById(R.id.imageButton2).performClick();
        assertFalse(picture.exists());
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }
}
