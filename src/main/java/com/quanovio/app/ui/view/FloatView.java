/*
 * A small floating window added straight to the WindowManager, holding an inflated layout with
 * three touchable items. Every touch first passes onInterceptTouchEvent, which stores raw
 * coordinates and, once a press has lasted 300ms, turns on drag mode so later moves reposition the
 * window through updatePosition. The item listeners act on release only when drag mode is off.
 * show adds the window once near the bottom right, hide removes it, and the attached flag keeps
 * the two in step.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.lg4e.entity.Account;

import app.core.AppContext;
import app.res.IdRes;
import app.res.LayoutRes;
import app.util.DensityUtil;

public class FloatView extends LinearLayout {

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    public boolean attached;  //浮窗已添加到窗口后为true;

    public Account account = AppContext.getInstance().getAccount();
    public boolean touchReleased;  //  主动松开手之后为true;


    /**
     * 屏幕的宽度和高度
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * 按住300ms后进入拖动模式，此时松开不再触发点击
     */
    public boolean dragMode = false;
    public Context context;
    public float rawX, rawY;
    public float touchOffsetX, touchOffsetY;

    public FloatView(Context context) {
        super(context);
        this.context = context;

        // Each item's listener returns true for every event, so the item owns the whole gesture
        // and its later events still pass through onInterceptTouchEvent.
        View view = LayoutInflater.from(context).inflate(LayoutRes.floatview, null);

        view.findViewById(IdRes.zaixiankefu).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //单击才有响应
                if (event.getAction() == MotionEvent.ACTION_UP && !dragMode) {
                    // 此项点击后没有绑定任何操作
                }
                return true;
            }
        });

        view.findViewById(IdRes.close).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //单击才有响应
                if (event.getAction() == MotionEvent.ACTION_UP && !dragMode) {
                    FloatView.this.hide();
                }
                return true;
            }
        });

        view.findViewById(IdRes.fuwurexian).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && !dragMode) {
                    // NEW_TASK is set because the context passed in need not be an Activity.
                    Intent intent = ActivityRouter.getIntent(context, "com.quanovio.app.ApiSettingActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return true;
            }
        });
        addView(view);
        //获取屏幕的宽高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 获取WindowManager并创建浮窗的布局参数
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Left empty here; show fills the fields it needs. The other two constructors never set
        // windowManager, layoutParams or context, leaving them null.
        layoutParams = new WindowManager.LayoutParams();

    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按下300ms后仍未松开，则进入拖动模式
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (touchReleased) return;
            dragMode = true;
        }
    };


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stored before the switch so updatePosition always uses the latest finger position.
        rawX = ev.getRawX(); // 表示移动的新的X轴坐标
        rawY = ev.getRawY(); // 表示移动的新的Y轴坐标
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchReleased = false;
                dragMode = false;
                touchOffsetX = ev.getX();    //落点，距离左边的位置，即手指距离左边的距离(x);
                touchOffsetY = ev.getY();

                postDelayed(longPressRunnable, 300);    //延时300ms检测是否为长按；
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode) {
                    updatePosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                touchReleased = true;
                break;
        }
        // Returning false lets children receive every event; this method only observes the
        // gesture.
        return false;
    }

    /**
     * 刷新窗口视图
     */
    public final void updatePosition() {
        if (layoutParams == null) {
            return;
        }
        // Subtracting the grab point keeps the same spot under the finger: grabbed at 20, 30
        // within the view with the finger at raw 400, 900, the window moves to 380, 870.
        layoutParams.x = (int) (rawX - touchOffsetX);   //浮窗左边在屏幕上的位置(x);
        layoutParams.y = (int) (rawY - touchOffsetY);   //浮窗顶部在屏幕上的位置(y);
        windowManager.updateViewLayout(this, layoutParams);
    }


    /**
     * 要想让浮窗视图对用户可见，需要调用Windowmanager的addView(param1,parm2)方法，
     * 第一个参数为浮窗提供了数据，也就是要显示的内容，第二个参数给浮窗提供了布局参数;
     */
    public void show() {
        // Stops a second addView of the same view, which WindowManager rejects.
        if (attached) {
            return;
        }
        attached = true;

        //初始化 悬浮界面位置数据;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.width = DensityUtil.dipToPx(context, 50.0F);
        layoutParams.height = DensityUtil.dipToPx(context, 50.0F);
        // Puts the right edge of the 50dp square at the screen edge; if 50dp is 100 px on a 1080
        // by 1920 screen, x is 980 and y is 1720.
        layoutParams.x = screenWidth - DensityUtil.dipToPx(context, 50.0F);
        layoutParams.y = screenHeight - DensityUtil.dipToPx(context, 100.0F);

        layoutParams.format = PixelFormat.TRANSLUCENT;   //悬浮窗半透明;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;   //FLAG_NOT_FOCUSABLE  该浮动窗口不会获得焦点;
        // TYPE_APPLICATION_OVERLAY from O on; since N is 24 and the next test is strict,
        // TYPE_PHONE covers only API 25, and TYPE_TOAST covers 24 and below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        windowManager.addView(FloatView.this, layoutParams);
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * 移除浮窗
     */
    public void hide() {
        // Without the attached check, a second close tap or a hide before show would call
        // removeView on a view that is not in the window.
        if (attached) {
            attached = false;
            windowManager.removeView(FloatView.this);
        }
    }
}
