// Stand-in for the esafirm image picker (android-image-picker 2.x API), which is not served here:
// lists the image files in the device's pictures folder by name; the one tapped goes back to the
// caller as the "selectedImages" list, with RESULT_OK.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ImagePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lists only this folder's top level and ignores the intent's config; the library queries
        // the media store across folders and follows the config.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = folder.listFiles(file -> {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            return file.isFile() && type != null && type.startsWith("image/");
        });
        ArrayList<File> images = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        Collections.sort(images);
        ArrayList<String> names = new ArrayList<>();
        for (File image : images) {
            names.add(image.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<Image> selected = new ArrayList<>();
            selected.add(new Image(images.get(position).getPath()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", selected));
            finish();
        });
        setContentView(list);
    }
}
