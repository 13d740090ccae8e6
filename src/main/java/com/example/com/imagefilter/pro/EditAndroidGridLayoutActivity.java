package com.example.com.imagefilter.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.io.File;

/**
 * The launcher: lists the pictures saved in SketchPics, opens one in the viewer on a tap, and
 * opens a picture picked from the gallery in the editor.
 */
public class EditAndroidGridLayoutActivity extends Activity {

	/** The path of the picture that the viewer and its drawing view open. */
	public static String currbitmap = null;

	File folder = new File(Environment.getExternalStorageDirectory() + "/SketchPics");
	GridView grid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		grid = findViewById(R.id.grid);
		grid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				currbitmap = new File(folder, (String) parent.getItemAtPosition(position)).getPath();
				startActivity(new Intent(EditAndroidGridLayoutActivity.this, viewImageActivity.class));
			}
		});

		findViewById(R.id.open).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		String[] names = folder.list();
		grid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				names == null ? new String[0] : names));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			ImageView_activity.imageUri = data.getData();
			startActivity(new Intent(this, ImageView_activity.class));
		}
	}
}
