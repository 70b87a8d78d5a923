// Stand-in for WheelView (com.wx.wheelview): a ListView whose middle row is the selection; scrolling snaps to a row.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The listener is called when a scroll or tap by the user settles on a row; setSelection and
 * setWheelData only move the selection. Looping is not supported (setLoop is recorded only).
 */
public class WheelView<T> extends ListView {
    public enum Skin {
        Common, Holo, None
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /** Colours are ARGB; textSize is in sp (0 keeps the row's own size). isFromDOB is kept for the caller. */
    public static class WheelViewStyle {
        public int backgroundColor;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int textSize;
        public boolean isFromDOB;

        public WheelViewStyle() {
        }
    }

    private final Paint linePaint = new Paint();
    private List<T> data = new ArrayList<>();
    private BaseWheelAdapter<T> adapter;
    private OnWheelItemSelectedListener<T> listener;
    private WheelViewStyle style;
    private Skin skin = Skin.None;
    private int wheelSize = 3;
    private int itemHeight;
    private int currentPosition;
    private boolean loop;
    private boolean userScroll;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setClipToPadding(false);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setOnItemClickListener((parent, view, position, id) -> {
            userScroll = true;
            smoothScrollToPositionFromTop(position, 0, 200);
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state == SCROLL_STATE_TOUCH_SCROLL) {
                    userScroll = true;
                } else if (state == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                restyle();
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> wheelAdapter) {
        adapter = wheelAdapter;
        adapter.setData(data);
        itemHeight = 0;
        setAdapter(adapter);
        align();
    }

    public void setWheelData(List<T> list) {
        data = new ArrayList<>(list);
        if (adapter != null) {
            adapter.setData(data);
        }
        currentPosition = Math.max(0, Math.min(currentPosition, data.size() - 1));
        align();
    }

    /** Number of rows shown; the middle one is the selection. */
    public void setWheelSize(int size) {
        // Any size is accepted here: values below 1 become 1, and even sizes are kept. The
        // WheelView library throws for an even size.
        wheelSize = Math.max(1, size);
        requestLayout();
    }

    public void setSkin(Skin wheelSkin) {
        skin = wheelSkin;
        invalidate();
    }

    public void setLoop(boolean isLoop) {
        loop = isLoop;
    }

    public void setStyle(WheelViewStyle wheelStyle) {
        style = wheelStyle;
        setBackgroundColor(style.backgroundColor);
        restyle();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> wheelListener) {
        listener = wheelListener;
    }

    @Override
    public void setSelection(int position) {
        currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        align();
    }

    /** The selected index into the current data, or -1 when there is none. */
    public int getCurrentPosition() {
        return data.isEmpty() ? -1 : currentPosition;
    }

    private void align() {
        super.setSelection(currentPosition);
        // Again after layout, when the padding that centres the rows is known.
        post(() -> {
            WheelView.super.setSelection(currentPosition);
            restyle();
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight == 0 && adapter != null && adapter.getCount() > 0) {
            View row = adapter.getView(0, null, this);
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = row.getMeasuredHeight();
        }
        if (itemHeight > 0) {
            int pad = itemHeight * (wheelSize / 2);
            if (getPaddingTop() != pad || getPaddingBottom() != pad) {
                setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * wheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Index among the children of the row nearest the middle slot, or -1. */
    private int middleChild() {
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        int middle = getPaddingTop() + itemHeight / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    private void settle() {
        int index = middleChild();
        if (index < 0) {
            return;
        }
        int offset = getChildAt(index).getTop() - getPaddingTop();
        if (Math.abs(offset) > 1) {
            smoothScrollBy(offset, 100);
            return;
        }
        currentPosition = getFirstVisiblePosition() + index;
        restyle();
        if (userScroll && listener != null && currentPosition < data.size()) {
            userScroll = false;
            listener.onItemSelected(currentPosition, data.get(currentPosition));
        }
        userScroll = false;
    }

    private void restyle() {
        if (style == null) {
            return;
        }
        int middle = middleChild();
        for (int i = 0; i < getChildCount(); i++) {
            TextView text = firstText(getChildAt(i));
            if (text != null) {
                text.setTextColor(i == middle ? style.selectedTextColor : style.textColor);
                if (style.textSize > 0) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
                }
            }
        }
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Common and Holo skins draw lines above and below the middle row. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (skin != Skin.None && itemHeight > 0) {
            linePaint.setColor(style != null ? style.selectedTextColor : Color.GRAY);
            float top = getPaddingTop();
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }
}
