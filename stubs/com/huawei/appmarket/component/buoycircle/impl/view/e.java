// Stand-in for AppGallery's small buoy: a round icon with a red dot; a tap opens the big buoy, a drag moves the window and saves its place.
package com.huawei.appmarket.component.buoycircle.impl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.huawei.hms.game.a;
import com.huawei.hms.game.a0;
import com.huawei.hms.game.h;
import com.huawei.hms.game.h0;
import com.huawei.hms.game.m;

public class e extends View {
    private final a appInfo;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private final int touchSlop;
    private WindowManager.LayoutParams params;
    private boolean hideRed = true;
    private boolean dragging = false;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;

    public e(Context context, a appInfo) {
        super(context);
        this.appInfo = appInfo;
        this.size = (int) (48 * getResources().getDisplayMetrics().density + 0.5f);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void a(WindowManager.LayoutParams layoutParams) {
        this.params = layoutParams;
    }

    public void g() {
        setVisibility(VISIBLE);
        m.e().b(getContext());
    }

    public void h() {
        if (this.params == null) {
            return;
        }
        this.params.x = m.e().h();
        this.params.y = m.e().i();
        updateWindow();
    }

    // true: no red dot
    public void b(boolean hideRedDot) {
        this.hideRed = hideRedDot;
        invalidate();
    }

    public int getTopBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(this.size, this.size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = this.size / 2.0f;
        this.paint.setColor(0xCC2F7BF5);
        canvas.drawCircle(radius, radius, radius, this.paint);
        this.paint.setColor(Color.WHITE);
        canvas.drawCircle(radius, radius, radius * 0.45f, this.paint);
        if (!this.hideRed) {
            float dot = this.size / 8.0f;
            this.paint.setColor(Color.RED);
            canvas.drawCircle(this.size - dot, dot, dot, this.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downRawX = event.getRawX();
                this.downRawY = event.getRawY();
                if (this.params != null) {
                    this.downX = this.params.x;
                    this.downY = this.params.y;
                }
                this.dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - this.downRawX;
                float dy = event.getRawY() - this.downRawY;
                if (!this.dragging && (Math.abs(dx) > this.touchSlop || Math.abs(dy) > this.touchSlop)) {
                    this.dragging = true;
                }
                if (this.dragging && this.params != null) {
                    int maxX = Math.max(0, h0.h(getContext()) - this.size);
                    int maxY = Math.max(0, h0.e(getContext()) - this.size);
                    this.params.x = Math.min(maxX, Math.max(0, this.downX + (int) dx));
                    this.params.y = Math.min(maxY, Math.max(0, this.downY + (int) dy));
                    updateWindow();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (this.dragging) {
                    savePosition();
                } else {
                    performClick();
                }
                this.dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (this.dragging) {
                    savePosition();
                }
                this.dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        h.c("BuoyCircle", "small buoy clicked, open big buoy:" + (this.appInfo == null ? null : this.appInfo.c()));
        m.e().a(getContext(), 0);
        return true;
    }

    private void savePosition() {
        int width = h0.h(getContext());
        int height = h0.e(getContext());
        if (this.params == null || width <= 0 || height <= 0) {
            return;
        }
        a0.a(getContext(), this.params.x / (float) width, (this.params.y + getTopBarHeight()) / (float) height);
    }

    private void updateWindow() {
        if (this.params == null || !isAttachedToWindow()) {
            return;
        }
        try {
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, this.params);
        } catch (Exception ex) {
            h.b("BuoyCircle", "update buoy window meet exception");
        }
    }
}
