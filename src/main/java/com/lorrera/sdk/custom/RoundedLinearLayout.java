package com.lorrera.sdk.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belvelor.jeulkung.R;

public class RoundedLinearLayout extends LinearLayout {
    private int strokeColor;
    private float strokeWidth;
    private float cornerRadius;

    private Path strokePath;
    private Paint strokePaint;

    public RoundedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePath = new Path();

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setWillNotDraw(false);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RoundedLinearLayout,
                0, 0
        );

        try {
            cornerRadius = a.getDimension(R.styleable.RoundedLinearLayout_cornerRadius, 0.0f);
            strokeColor = a.getColor(R.styleable.RoundedLinearLayout_strokeColor, 0);
            strokeWidth = a.getDimension(R.styleable.RoundedLinearLayout_strokeWidth, 0.0f);
        } finally {
            a.recycle();
        }

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);

        setClipToOutline(true);

        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        if (strokeWidth > 0) {
            strokePath.reset();
            float halfStrokeWidth = strokeWidth / 2;
            RectF rect = new RectF(halfStrokeWidth, halfStrokeWidth, width - halfStrokeWidth, height - halfStrokeWidth);
            strokePath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.drawPath(strokePath, strokePaint);
        }
    }
}
