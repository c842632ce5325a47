package com.zy.click.BackUpSDK;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zy.click.Activity.v2.BaseActivity;
import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;

import app.file.ConfigFileHelper;

/**
 * Folder screen. Its title bar back arrow closes it and reports cancellation to
 * ConfigFileHelper.saveCallback as (false, "").
 */
public class ReadFolderActivity extends BaseActivity {

    private static final String TAG = "ReadTextActivity";
    private Unbinder unbinder;
    private static Thread readThread;

    @BindView(R.id.id_yideng168_title_bar)
    public LmiotTitleBar mLmiotTitleBar;

    public final int requestCode = 1000;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_folder);
        unbinder = ButterKnife.bind(this);
        initView();
        mLmiotTitleBar.setOnItemClickListener(new LmiotTitleBar.TitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // finish only requests closing, so the callback below still runs after it.
                finish();
                // The callback is optional; when none is set, leaving reports nothing.
                if (ConfigFileHelper.saveCallback != null) {
                    ConfigFileHelper.saveCallback.onComplete(false, "");
                }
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


    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding's unbind throws once cleared, so it must run at most once per bind.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }


}
