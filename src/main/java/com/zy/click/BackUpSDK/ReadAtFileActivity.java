/*
 * Lets the user move through the app's external files folder and its parents, with folders and
 * .clk files listed together. onCreate binds the title bar with ButterKnife and calls initView,
 * and each showDir call refills the shared files list and the ListView rows through
 * ReadFolderActivity.listFolder, so a tapped position finds the matching File. Tapping a folder
 * opens it in place. Tapping a file feeds its path into onActivityResult as request 1000 with
 * RESULT_OK, which reports to the import callback and then finishes. The back arrow finishes
 * without reporting anything.
 */
package com.zy.click.BackUpSDK;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import java.util.List;

/**
 * Screen that lists folders and .clk files, takes a picked file path, hands it to
 * ConfigFileHelper.importCallback, and then closes itself.
 */
public class ReadAtFileActivity extends BaseActivity {

    private static final String TAG = "ReadAtFileActivity";
    private Unbinder unbinder;

    @BindView(R.id.id_yideng168_title_bar)
    public LmiotTitleBar mLmiotTitleBar;

    /**
     * onActivityResult treats this request code as a file pick, and the list click passes it so
     * both paths share one handler.
     */
    public final int requestCode = 1000;

    /**
     * Holds the File for each shown row in the adapter's order, and every showDir call rebuilds
     * it.
     */
    private final List<File> files = new ArrayList<>();



    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK matches no case, so nothing is reported and the activity
        // stays open.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1000:
                        try {
                            String selectPath = data.getStringExtra("selectPath");
                            String selectFileName = data.getStringExtra("selectFileName");
                            // An empty or null path reports failure with a message in place of a
                            // path, and a null callback means nothing is reported either way.
                            if (!TextUtils.isEmpty(selectPath)) {
                                if (ConfigFileHelper.importCallback != null) {
                                    ConfigFileHelper.importCallback.onComplete(true, selectPath);
                                }
                            } else {
                                if (ConfigFileHelper.importCallback != null) {
                                    ConfigFileHelper.importCallback.onComplete(false, "无法读取");
                                }
                            }
                        } catch ( Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after any RESULT_OK result for request 1000, even if reading
                            // the extras or the callback throws, since the exception is only
                            // printed.
                            finish();
                        }
                        break;
                    // Any other request code under RESULT_OK just closes the screen.
                    default:
                        finish();
                        break;

                }

                break;
        }
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_atf);
        unbinder = ButterKnife.bind(this);
        initView();
        mLmiotTitleBar.setOnItemClickListener(new LmiotTitleBar.TitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

    }

    public void initView() {
        ((ListView) findViewById(R.id.id_file_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                // The ".." row holds the parent, which is a directory, so tapping it moves up one
                // level.
                if (file.isDirectory()) {
                    showDir(file);
                } else {
                    // The picked file comes back the way a request 1000 answers.
                    onActivityResult(requestCode, RESULT_OK, new Intent().putExtra("selectPath", file.getPath()).putExtra("selectFileName", file.getName()));
                }
            }
        });
        // Starts in the app-specific external files folder.
        showDir(getExternalFilesDir(null));
    }

    /**
     * Lists the subfolders and .clk files of folder.
     */
    private void showDir(File folder) {
        // Passing true keeps .clk files besides folders, and listFolder clears and refills files
        // so that row positions match names.
        List<String> names = ReadFolderActivity.listFolder(folder, true, files);
        ((TextView) findViewById(R.id.id_path)).setText(folder.getPath());
        ((ListView) findViewById(R.id.id_file_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife.bind returns Unbinder.EMPTY when no binding class is found, so only a real
        // binding is released.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }


}
