package app.util;

import com.zy.click.Bean.MyToastBean;

/**
 * Each method only wraps the message and its type in a MyToastBean and passes it to EventBus.getDefault().post;
 * nothing is drawn here.
 */
public class ToastUtils {


    public static void showSuccess(String msg) {
        MyToastBean myToastBean = new MyToastBean(MyToastBean.ToastType.SUCCESS, msg);
        org.greenrobot.eventbus.EventBus.getDefault().post(myToastBean);
    }

    public static void showError(String msg) {
        MyToastBean myToastBean = new MyToastBean(MyToastBean.ToastType.ERR, msg);
        org.greenrobot.eventbus.EventBus.getDefault().post(myToastBean);
    }

    public static void showWarning(String msg) {
        MyToastBean myToastBean = new MyToastBean(MyToastBean.ToastType.WARNING, msg);
        org.greenrobot.eventbus.EventBus.getDefault().post(myToastBean);
    }

    public static void showInfo(String msg) {
        MyToastBean myToastBean = new MyToastBean(MyToastBean.ToastType.INFO, msg);
        org.greenrobot.eventbus.EventBus.getDefault().post(myToastBean);
    }

}
