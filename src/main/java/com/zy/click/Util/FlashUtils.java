/*
 * Switches the camera torch on and off and keeps the last requested state in torchOn. On Android M
 * and later it calls CameraManager.setTorchMode on camera id "0". On older versions it opens the
 * legacy Camera, sets torch flash mode and starts a preview, keeping that Camera in a field until
 * turnOff releases it. toggle picks between the two calls from the flag, and each call does
 * nothing when the flag already matches its target.
 */
package com.zy.click.Util;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class FlashUtils {
    private CameraManager cameraManager;
    private Camera camera = null;
    private Context context;
    private boolean torchOn = false;

    public FlashUtils(Context context) {
        // The CameraManager is fetched from Lollipop up but only used from M up; below Lollipop it
        // stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        this.context = context;
    }

    public void turnOff() {
        if (torchOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // Only CameraAccessException is caught here. torchOn is still cleared below
                    // afterwards, so the flag reads off even if the torch stayed lit.
                    cameraManager.setTorchMode("0", false);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            } else {
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            }
            torchOn = false;
        }
    }

    public void toggle() {
        if (torchOn) {
            turnOff();
        } else {
            turnOn();
        }
    }

    public void turnOn() {
        if (!torchOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    cameraManager.setTorchMode("0", true);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning early leaves torchOn false, so the next toggle tries turnOn again.
                    return;
                }
            } else {
                FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
                for (FeatureInfo f : features) {
                    // If no flash feature is listed, no Camera is opened, yet torchOn still
                    // becomes true. A later turnOff then only resets the flag, because camera is
                    // null.
                    if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) { // 判断设备是否支持闪光灯
                        if (null == camera) {
                            camera = Camera.open();
                        }
                        Camera.Parameters parameters = camera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(parameters);
                        camera.startPreview();
                    }
                }
            }
            torchOn = true;
        }
    }
}
