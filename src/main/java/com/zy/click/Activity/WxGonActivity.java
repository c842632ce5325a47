/*
 * Shows a bundled drawable image. Tapping the start button captures the image view as a bitmap,
 * writes it to a file in the app's internal files directory, and inserts that file into the media
 * gallery. openWeChat then runs from a finally block, so it runs whether or not saving worked.
 * Errors along the way are printed, and a toast appears only when the open fails.
 */
package com.zy.click.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zy.click.App.MyApp;
import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;

import com.bumptech.glide.Glide;
import ui.statusbar.StatusBarUtil;
import app.overlay.service.DeviceUtils;
import app.util.BitmapUtil;
import app.util.CommonUtils;
import app.util.ToastUtils;

import java.io.File;

public class WxGonActivity extends AppCompatActivity {
    private static final String TAG = "WxGonActivity";
    @BindView(R.id.id_img)
    public ImageView mIdImg;
    @BindView(R.id.id_start)
    public TextView mIdStart;
    @BindView(R.id.id_title_bar)
    public LmiotTitleBar mIdTitleBar;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_gon);
        unbinder = ButterKnife.bind(this);

        StatusBarUtil.setDefaultStatusBarColor(this);
        // Pads the title bar so that it sits below the status bar.
        StatusBarUtil.addPaddingForStatusBarSafe(this, mIdTitleBar);

        Glide.with(this)
                .load(R.drawable.gon) // 本地drawable资源
                .into(mIdImg);

        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.TitleBarListener() {
            @Override
            public void onBackClick(View v) {
                // Back simply finishes this activity.
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.id_start)
    public void onViewClicked() {

        // Captures what the image view shows, not the drawable file itself.
        Bitmap bitmap = BitmapUtil.captureView(mIdImg);
        try {
            File path = MyApp.getContext().getFilesDir();
            // The name is CommonUtils' prefix followed by wxauto.jpg.
            File file = new File(path, CommonUtils.getFileNamePrefix() + "wxauto.jpg");
            // When the file is missing, its parent folders and an empty file are created first.
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            // The returned path is what the gallery insert uses.
            String fileName = BitmapUtil.saveBitmapToFile(bitmap, file);
            saveImageToGallery(fileName);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Runs even when capturing or saving threw.
            openWeChat(this);
        }
    }

    private void saveImageToGallery(String filePath) {

        // An empty path, such as one from a failed save, skips the gallery step.
        if (!TextUtils.isEmpty(filePath)) {
            File imageFile = new File(filePath);
            try {
                // 通过ContentProvider保存图片
                MediaStore.Images.Media.insertImage(getContentResolver(), imageFile.getAbsolutePath(), imageFile.getName(), null);
                // 通过broadcast通知系统刷新相册
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imageFile)));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any exception from the scanner call is treated as a missing app and reported with an error
     * toast.
     */
    private static void openWeChat(Context context) {
        try {
            DeviceUtils.getInstance().openWeChatScanner(context);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showError("请先安装微信！");
        }
    }


}
