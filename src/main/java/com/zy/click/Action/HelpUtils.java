/*
 * Shows one fixed help message per form field of the click-automation editor. HelpType lists the
 * fields that have help text. showHelp maps a constant to its text and opens a dialog with it.
 * bindHelp wires that call to a view's click, so screens only need to bind each help icon once
 * with the matching constant.
 */
package com.zy.click.Action;

import android.view.View;

import com.zy.click.App.MyApp;

import app.util.DialogManager;

public class HelpUtils {
    /**
     * Constants are grouped by the action they belong to: plain point taps, swipes, image
     * matching, text matching, input and delay, whole-script settings, and multi-point hand taps.
     * AutoRepat keeps its spelling as written, so callers must use that exact name.
     */
    public enum HelpType{
        Remark,

        PointXY,
        PointRepeat,
        PointTime,
        PointOffSet,

        SwipeX0,
        SwipeX1,
        SwipeRepeat ,
        SwipeTime,
        SwipeOffSet,

        Img,
        Like,
        ImgRepeat,
        ImgTime,
        ImgOffSet,

        Text,
        TextRepeat,
        TextTime,
        TextOffSet,

        Input,
        Delay,
        AutoName,
        AutoRepat,

        HandNUM,
        HandTime,
        HandRepeat,
    }
    /**
     * Builds the message with a switch and then shows it in a confirm dialog titled with a fixed
     * heading. Every current constant has a case, so the empty default of msg only shows if a new
     * constant is added without a case. Passing null fails at the switch with a
     * NullPointerException before any dialog opens.
     */
    public static void showHelp(HelpType helpType) {
        String msg = "";
        switch (helpType) {
            case Remark:
                msg = "用于备注该动作的具体作用，以防止时间长了忘记";
                break;
            case PointXY:
                msg = "通常，我们可以通过拖动瞄准点即可自动获取坐标。如果想获取精确坐标，我们可以在开发者模式——打开开发者指针来并获取手机的具体坐标：\n" +
                        "\n" +
                        "1.进入手机系统设置——关于手机；\n" +
                        "2.找到版本号-连续点击五次以上；\n" +
                        "3.当提示您正处于开发者模式即可；\n" +
                        "4.返回设置设置，找到开发者选项；\n" +
                        "5.找到开发者指针，打开即可；";
                break;
            case PointRepeat:
                // This and the other repeat texts document -1 as the value for an unlimited count.
                msg = "表示要点击当前坐标多少次，-1标示无限次。\n" +
                        "注意：因为是单线程设计，如果设为-1，则会一直点击当前位置，后面的步骤也会不执行。";
                break;
            // PointTime and TextTime fall through to the same press-duration text, so editing it
            // changes the help for both fields.
            case PointTime:
            case TextTime:
                msg = "表示点击按下去的时间时间，如果只是单击，建议默认50ms，如果是长按，建议设为2000ms以上";
                break;
            case PointOffSet:
                msg = "表示点击时随机偏移多少，比如： 设置的偏移量为10像素，那么实际执行时会随机在0-10的像素范围内点击";
                break;
            // SwipeX0 and SwipeX1 repeat the same developer-pointer steps as PointXY and differ
            // only in the opening phrase, so changes to those steps must be made in all three
            // places.
            case SwipeX0:
                msg = "表示滑动开始的坐标。如果想获取精确坐标，我们可以在开发者模式——打开开发者指针来并获取手机的具体坐标：\n" +
                        "\n" +
                        "1.进入手机系统设置——关于手机；\n" +
                        "2.找到版本号-连续点击五次以上；\n" +
                        "3.当提示您正处于开发者模式即可；\n" +
                        "4.返回设置设置，找到开发者选项；\n" +
                        "5.找到开发者指针，打开即可；";
                break;
            case SwipeX1:
                msg = "表示滑动结束的坐标。如果想获取精确坐标，我们可以在开发者模式——打开开发者指针来并获取手机的具体坐标：\n" +
                        "\n" +
                        "1.进入手机系统设置——关于手机；\n" +
                        "2.找到版本号-连续点击五次以上；\n" +
                        "3.当提示您正处于开发者模式即可；\n" +
                        "4.返回设置设置，找到开发者选项；\n" +
                        "5.找到开发者指针，打开即可；";
                break;
            case SwipeRepeat:
                msg = "表示滑动多少次，-1标示无限次。\n" +
                        "注意：因为是单线程设计，如果设为-1，则会一直点击当前位置，后面的步骤也会不执行。";
                break;
            case SwipeTime:
                msg = "表示从滑动起点到滑动终点的时间，建议设为300ms左右";
                break;
            case SwipeOffSet:
                msg = "表示点击滑动偏移多少，比如： 设置的偏移量为10像素，那么实际执行时会随机偏移0-10像素";
                break;
            case Img:
                msg = "可以对目标图片进行裁剪、旋转等";
                break;
            case Like:
                msg = "也就是目标相似度。只有目标图片满足阀值后才点击，比如：阀值设为80%，那么图片的相似度大于等于80%才有点击";
                break;
            case ImgRepeat:
                msg = "表示要点击目标图片多少次，-1标示无限次。\n" +
                        "注意：因为是单线程设计，如果设为-1，则会一直点击当前位置，后面的步骤也会不执行。";
                break;
            case ImgTime:
                msg = "表示对目标按下去的时间时间，如果只是单击，建议默认50ms，如果是长按，建议设为2000ms以上";
                break;
            case ImgOffSet:
                msg = "表示点击时偏移目标图片多少";
                break;
            case Text:
                msg = "表示您要点击的目标文字，";
                break;
            case TextRepeat:
                msg = "表示要点击目标文字多少次，-1标示无限次。\n" +
                        "注意：因为是单线程设计，如果设为-1，则会一直点击当前位置，后面的步骤也会不执行。";
                break;
            case TextOffSet:
                msg = "表示点击时偏移目标文字多少";
                break;
            case Input:
                msg = "表示要自动输入的目标文字";
                break;
            case Delay:
                msg = "表示动作执行到这里时，等待多久再执行下一个动作";
                break;
            case AutoName:
                msg = "表示脚本的保存名称";
                break;
            case AutoRepat:
                msg = "表示要执行脚本多少次，-1标示无限次。\n" +
                        "注意：因为是单线程设计，如果设为-1，则会一直执行，除非手动停止。";
                break;
            case HandNUM:
                msg = "表示要生成多少个点击位置。\n" +
                        "如：需要点击五个不同的地方，可以输入5";
                break;
            case HandTime:
                msg = "表示要加个点击直接的间隔时间，单位为毫秒\n" +
                        "注意：1秒=1000毫秒";
                break;
            case HandRepeat:
                msg = "表示要重复点击多少次\n" +
                        "注意：这个点击位置多少没有关系，这里指的是重复次数";
                break;
        }
        // Uses the application context from MyApp instead of an Activity. The confirm callback is
        // empty, so the user's answer is ignored and the dialog only informs.
        DialogManager.getInstance().showSureDialog(MyApp.getContext(), "简单说明", msg, 0, new DialogManager.ConfirmCallback() {
            @Override
            public void onConfirm(boolean isConfirm) {

            }
        }, true);
    }

    // 绑定点击事件
    public static void bindHelp(View view, HelpType helpType) {
        // The lambda captures helpType for later clicks. It replaces any click listener already
        // set on the view, so a view cannot also keep another click action.
        view.setOnClickListener(v -> showHelp(helpType));
    }
}
