// Stand-in for LFilePicker's picker screen (com.leon.lfilepickerlibrary), which no registry
// serves: lists the files of the folder named by the system property "lfilepicker.dir" (default:
// the external storage root) whose names end with one of the filter's endings; rows are ticked by
// tapping, and the confirm button returns their paths in a String list under "paths".
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows only the files directly inside that one folder, with no rows for subfolders and no way to
 * move into them, unlike LFilePicker's own screen, which lets the user browse from folder to
 * folder before picking.
 */
public class LFilePickerActivity extends Activity {

    public static final String EXTRA_FILTER = "filter";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_BACK_ICON = "back_icon";

    private final List<File> mFiles = new ArrayList<>();
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dir = System.getProperty("lfilepicker.dir");
        File folder = dir != null ? new File(dir) : Environment.getExternalStorageDirectory();
        String[] filter = getIntent().getStringArrayExtra(EXTRA_FILTER);
        File[] files = folder.listFiles();
        List<String> names = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && matches(file.getName(), filter)) {
                    mFiles.add(file);
                    names.add(file.getName());
                }
            }
        }

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int backIcon = getIntent().getIntExtra(EXTRA_BACK_ICON, 0);
        if (backIcon != 0) {
            ImageView back = new ImageView(this);
            back.setImageResource(backIcon);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            bar.addView(back);
        }
        TextView title = new TextView(this);
        String titleText = getIntent().getStringExtra(EXTRA_TITLE);
        title.setText(TextUtils.isEmpty(titleText) ? folder.getPath() : titleText);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < mFiles.size(); i++) {
                    if (mListView.isItemChecked(i)) {
                        paths.add(mFiles.get(i).getAbsolutePath());
                    }
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
                finish();
            }
        });
        bar.addView(confirm);

        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /**
     * No filter lets every file through.
     */
    private static boolean matches(String name, String[] filter) {
        if (filter == null || filter.length == 0) {
            return true;
        }
        String lower = name.toLowerCase();
        for (String ending : filter) {
            if (lower.endsWith(ending.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
