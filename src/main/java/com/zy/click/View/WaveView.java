/*
 * Draws circles centred in the view that grow and fade, like ripples. start() runs tickRunnable,
 * which calls addWave and reposts itself every speed milliseconds while running is true; addWave
 * appends a Wave stamped with the current time. onDraw paints each Wave with an alpha and radius
 * worked out from its age and drops those older than duration. While any waves remain it asks for
 * another frame 10 ms later, so waves finish animating even after stop().
 */
package com.zy.click.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {

    private Paint paint;
    /**
     * The radius a wave reaches at the end of its duration. It comes from the view size unless
     * setMaxRadius was called.
     */
    private float maxRadius;
    private boolean maxRadiusSet;
    private float maxRadiusRate = 0.85f;//宽度或高度少于等于最大波纹直径的比率
    private long duration = 2000;//单个波纹从出现到消失的持续时间
    private float initialRadius;//波纹的初始半径。从这个半径开始扩散

    private int speed = 500;//波纹的速度（单位：多少毫秒从内部产生一个新的波纹并显示出来）
    private boolean running;
    private List<Wave> waves = new ArrayList<>();
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * This starts at 0, so the first addWave always adds a wave.
     */
    private long lastWaveTime;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setStyle(Paint.Style.FILL);
    }

    public void addWave() {
        long time = System.currentTimeMillis();
        // Direct calls are throttled too: at the default speed of 500, a call 300 ms after the
        // last wave adds nothing.
        if (time - lastWaveTime >= speed) {
            waves.add(new Wave());
            invalidate();
            lastWaveTime = time;
        }
    }

    public void start() {
        if (running) return;
        running = true;
        // The first tick runs at once, so a wave appears immediately instead of after one
        // interval.
        tickRunnable.run();
    }

    public void stop() {
        // Only new waves stop. The next tick sees running as false and does not repost.
        running = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Iterator<Wave> iterator = waves.iterator();//使用Iterator在遍历中允许删除
        while (iterator.hasNext()) {
            Wave wave = iterator.next();
            if (System.currentTimeMillis() - wave.startTime < duration) {
                paint.setAlpha(wave.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, wave.getRadius(), paint);
            } else {
                iterator.remove();
            }
        }
        if (waves.size() > 0) {
            postInvalidateDelayed(10);//准备绘制下一帧
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // For example, a 400x300 view at rate 0.85 gives 300*0.85/2 = 127.5 px. A later
            // setMaxRadiusRate has no effect until the next size change.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        // Null falls back to linear timing, because each Wave calls the interpolator on every
        // frame.
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        // Once this is set, onSizeChanged no longer overwrites maxRadius.
        maxRadiusSet = true;
    }

    /**
     * 波纹最大宽度或高度与控件宽度或高度的比例。
     */
    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    /**
     * 添加每一个圆的时间间隔（毫秒）
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                addWave();
                // Each repost reads the current speed, so setSpeed changes the interval from the
                // next tick on.
                postDelayed(tickRunnable, speed);
            }
        }
    };

    public class Wave {
        private long startTime = System.currentTimeMillis();

        //随着时间推移，波纹逐渐褪成透明并且不见（每个波纹能显示出来的时间是duration毫秒）
        public int getAlpha() {
            // For example, 500 ms into the default 2000 ms with a linear interpolator this is
            // 0.25, and the alpha is (int)(255*0.75) = 191.
            float normalizedTime = (((float) (System.currentTimeMillis() - startTime)) / duration);//该值逐渐从0.0-1.0
            return (int) (255 * (1 - interpolator.getInterpolation(normalizedTime)));//随着normalizedTime从0-1，alpha由255-0
        }

        //随着时间推移，波纹从内圈向外扩展到外圈
        public float getRadius() {
            float normalizedTime = (((float) (System.currentTimeMillis() - startTime)) / duration);//该值逐渐从0.0-1.0
            // With initialRadius 0 and maxRadius 127.5, the same 0.25 gives a radius of about
            // 31.9.
            return initialRadius + interpolator.getInterpolation(normalizedTime) * (maxRadius - initialRadius);//随着normalizedTime从0-1，半径由initialRadius-maxRadius
        }
    }
}
