// Stand-in for the image picker library's picker screen (com.lqr.imagepicker, not served by any registry): lists the images in
// the app's external Pictures folder; tapping one returns it as the only ImageItem.
package com.lqr.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lqr.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImagePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] found = dir == null ? null : dir.listFiles((d, name) -> name.matches("(?i).+\\.(jpe?g|png|gif|webp|bmp)"));
        File[] images = found == null ? new File[0] : found;
        Arrays.sort(images);
        String[] names = new String[images.length];
        for (int i = 0; i < images.length; i++) {
            names[i] = images[i].getName();
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(new ImageItem(images[position].getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
            finish();
        });
        setContentView(listView);
    }
}
