/*
 * Lets the user move through folders, starting at the app's external files folder, and choose one
 * whose path goes to ConfigFileHelper.saveCallback. showDir records the shown folder in dir and
 * rebuilds the shared files list and the ListView rows through listFolder, so a tapped row's
 * position picks the File to open next. The static listFolder is shared with ReadAtFileActivity,
 * which asks it to include .clk files as well.
 */
package com.zy.click.BackUpSDK;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zy.click.Activity.v2.BaseActivity;
import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;

import app.file.ConfigFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Folder screen. Its title bar back arrow closes it and reports cancellation to
 * ConfigFileHelper.saveCallback as (false, ""); the right button reports the shown folder as
 * (true, path).
 */
public class ReadFolderActivity extends BaseActivity {

    private static final String TAG = "ReadTextActivity";
    private Unbinder unbinder;
    private static Thread readThread;

    @BindView(R.id.id_yideng168_title_bar)
    public LmiotTitleBar mLmiotTitleBar;

    public final int requestCode = 1000;

    /**
     * The folder on screen. onRightClick reports its path, so showDir sets it before building the
     * list.
     */
    private File dir;
    private final List<File> files = new ArrayList<>();




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_folder);
        unbinder = ButterKnife.bind(this);
        initView();
        mLmiotTitleBar.setOnItemClickListener(new LmiotTitleBar.TitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // finish only asks for the activity to close, so the callback still runs right
                // after it within this click.
                finish();
                if (ConfigFileHelper.saveCallback != null) {
                    ConfigFileHelper.saveCallback.onComplete(false, "");
                }
            }

            @Override
            public void onRightClick(View view) {
                finish();
                if (ConfigFileHelper.saveCallback != null) {
                    ConfigFileHelper.saveCallback.onComplete(true, dir.getPath());
                }
            }

            @Override
            public void onTitleClick(View view) {

            }
        });

    }

    /**
     * Fills files with the subfolders of folder (and its .clk files when withClkFiles), with its
     * parent first as ".." while that can be read, and gives back the names to show.
     */
    static List<String> listFolder(File folder, boolean withClkFiles, List<File> files) {
        // Cleared first so that indexes in files line up with names. The caller's list is
        // refilled, not replaced.
        files.clear();
        List<String> names = new ArrayList<>();
        File parent = folder.getParentFile();
        // The parent is offered only when its listFiles is not null. For example, the root, whose
        // getParentFile is null, or an unreadable parent gets no ".." row.
        if (parent != null && parent.listFiles() != null) {
            files.add(parent);
            names.add("..");
        }
        // listFiles gives null when folder is not a directory or cannot be read, which leaves only
        // the ".." row or nothing.
        File[] list = folder.listFiles();
        if (list != null) {
            // Sorting by abstract path name puts entries in name order.
            Arrays.sort(list);
            for (File file : list) {
                // Plain files are kept only when withClkFiles is true and the name ends in
                // lowercase ".clk", so "a.CLK" is left out.
                if (file.isDirectory() || (withClkFiles && file.getName().endsWith(".clk"))) {
                    files.add(file);
                    names.add(file.getName());
                }
            }
        }
        return names;
    }

    public void initView() {
        ((ListView) findViewById(R.id.id_file_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only folders are listed here, so every tap, ".." included, opens another folder.
                showDir(files.get(position));
            }
        });
        showDir(getExternalFilesDir(null));
    }

    /**
     * Lists the subfolders of folder.
     */
    private void showDir(File folder) {
        dir = folder;
        List<String> names = listFolder(folder, false, files);
        ((TextView) findViewById(R.id.id_path)).setText(folder.getPath());
        ((ListView) findViewById(R.id.id_file_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only a real binding, since ButterKnife.bind returns Unbinder.EMPTY when no
        // binding class is found.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }


}
