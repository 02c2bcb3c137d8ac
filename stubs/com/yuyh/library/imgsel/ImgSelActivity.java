// Stand-in for imgsel's ImgSelActivity (com.yuyh.library.imgsel), which no registry serves: lists
// the jpg, jpeg and png files of the folder named by the system property "imgsel.dir" (default:
// the shared Pictures folder); a tap on one returns its path in a String list under "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImgSelActivity extends Activity {

    /**
     * The config is not Parcelable, so it reaches the activity through here.
     */
    private static ImgSelConfig sConfig;

    private final List<File> mImages = new ArrayList<>();

    public static void startActivity(Fragment fragment, ImgSelConfig config, int requestCode) {
        sConfig = config;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dir = System.getProperty("imgsel.dir");
        File folder = dir != null ? new File(dir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Unlike imgsel, which loads images from the device's media store across all folders, this
        // stub reads only the direct files of this one folder. A missing or unreadable folder
        // makes listFiles give null and leaves the list empty.
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    mImages.add(file);
                }
            }
        }

        ListView listView = new ListView(this);
        listView.setAdapter(new ImageAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> result = new ArrayList<>();
                result.add(mImages.get(position).getAbsolutePath());
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
                finish();
            }
        });
        setContentView(listView);
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(ImgSelActivity.this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView image = new ImageView(ImgSelActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(ImgSelActivity.this);
            name.setText(mImages.get(position).getName());
            row.addView(name);
            if (sConfig != null && sConfig.mLoader != null) {
                sConfig.mLoader.displayImage(ImgSelActivity.this, mImages.get(position).getAbsolutePath(), image);
            }
            return row;
        }
    }
}
