// Stand-in for the com.fast.viethoa fast scroller: a vertical letter index that scrolls a RecyclerView.
package com.fast.viethoa;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.viethoa.models.AlphabetItem;

import java.util.ArrayList;
import java.util.List;

/** Touching or dragging over a letter scrolls the list to its position; the letter of the top row is highlighted. */
public class RecyclerViewFastScroller extends LinearLayout {
    /**
     * The stub never calls this interface and draws no bubble, whereas the library shows the
     * returned text in a bubble while the user drags.
     */
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    private RecyclerView recyclerView;
    private List<AlphabetItem> alphabet = new ArrayList<>();

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setRecyclerView(RecyclerView view) {
        recyclerView = view;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                    int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                    int active = -1;
                    for (int i = 0; i < alphabet.size() && alphabet.get(i).position <= first; i++) {
                        active = i;
                    }
                    setActive(active);
                }
            }
        });
    }

    public void setUpAlphabet(List<AlphabetItem> items) {
        alphabet = items != null ? items : new ArrayList<>();
        removeAllViews();
        for (AlphabetItem item : alphabet) {
            TextView letter = new TextView(getContext());
            letter.setText(item.word);
            letter.setGravity(Gravity.CENTER);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            addView(letter, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        int active = -1;
        for (int i = 0; i < alphabet.size(); i++) {
            if (alphabet.get(i).isActive) {
                active = i;
            }
        }
        setActive(active);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (alphabet.isEmpty() || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
        }
        int index = Math.max(0, Math.min(alphabet.size() - 1, (int) (event.getY() / getHeight() * alphabet.size())));
        setActive(index);
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            int position = Math.min(alphabet.get(index).position, recyclerView.getAdapter().getItemCount() - 1);
            if (position >= 0) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } else {
                    recyclerView.scrollToPosition(position);
                }
            }
        }
        return true;
    }

    private void setActive(int index) {
        for (int i = 0; i < alphabet.size(); i++) {
            alphabet.get(i).isActive = i == index;
            if (i < getChildCount()) {
                TextView letter = (TextView) getChildAt(i);
                letter.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
                letter.setAlpha(i == index ? 1f : 0.55f);
            }
        }
    }
}
