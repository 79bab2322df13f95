// Stand-in for WheelPicker: keeps its items and selected position, draws the selected item and reports selections.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public interface OnWheelChangeListener {
        /**
         * Nothing here scrolls, so onWheelScrolled and onWheelScrollStateChanged are never called,
         * unlike the library, which reports them while the wheel moves.
         */
        void onWheelScrolled(int offset);
        void onWheelSelected(int position);
        void onWheelScrollStateChanged(int state);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int selected;
    private OnWheelChangeListener listener;

    public WheelPicker(Context context) { this(context, null); }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List data) {
        this.data = data;
        selected = 0;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        selected = position;
        invalidate();
        if (listener != null) listener.onWheelSelected(position);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) { this.listener = listener; }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) (paint.getTextSize() * 3), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selected >= 0 && selected < data.size())
            canvas.drawText(String.valueOf(data.get(selected)), getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
