/*
 * Follows one gesture at a time through shared fields. ACTION_DOWN records the start point and the
 * row under it, and a sideways move past the touch slop claims the gesture. onTouchEvent then
 * moves and settles that row's item layout through translationX. openRow tracks the single row
 * left open, and close() returns it to rest. These paths read the ids and the listener, so both
 * setters must run before touches arrive.
 */
package com.zalnetia.xinshangda.myView;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swiping a row left slides its item layout over the swipe layout behind it, up to that layout's
 * width; released past half of it the row stays open. While a row is open, the next touch belongs
 * here: a tap on its delete button reports the row, any other tap closes it. RecyclerView asks
 * onInterceptTouchEvent about each event until it returns true, and only then sends onTouchEvent.
 */
public class RecyclerItemSwipeListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final int touchSlop;
    private int deleteButtonId;
    private int itemLayoutId;
    private int swipeLayoutId;
    private OnSwipeActionListener listener;
    private float downX;
    private float downY;
    /**
     * The row under the press, or null when the press lands outside every row.
     */
    private View touchedRow;
    /**
     * At most one row is open at a time, and its item layout rests at minus its swipe width.
     */
    private View openRow;
    /**
     * Cleared on every ACTION_DOWN and set once the gesture is claimed as a sideways drag.
     */
    private boolean swiping;

    public RecyclerItemSwipeListener(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public RecyclerItemSwipeListener setDeleteButtonId(int deleteButtonId) {
        this.deleteButtonId = deleteButtonId;
        return this;
    }

    public RecyclerItemSwipeListener setSwipeActionListener(int itemLayoutId, int swipeLayoutId, OnSwipeActionListener listener) {
        this.itemLayoutId = itemLayoutId;
        this.swipeLayoutId = swipeLayoutId;
        this.listener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            swiping = false;
            touchedRow = rv.findChildViewUnder(downX, downY);
            return openRow != null;
        }
        // Vertical or short moves are left alone so the list still scrolls. Returning true sends
        // the rest of the gesture to onTouchEvent.
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalDrag(e)) {
            swiping = true;
            return true;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_UP && !swiping && openRow != null) {
            View row = openRow;
            close();
            if (row == touchedRow && isOnDeleteButton(row, e)) {
                listener.onSwipeAction(deleteButtonId, recyclerView.getChildAdapterPosition(row));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (swiping) {
                    if (openRow != null && openRow != touchedRow) {
                        close();
                    }
                    // Example with swipe width 200: an open row dragged 50 to the right goes to
                    // -150. A closed row dragged 250 to the left is clamped to -200, and any
                    // rightward drag of a closed row stays at 0.
                    float start = touchedRow == openRow ? -swipeWidth(touchedRow) : 0;
                    float x = Math.max(-swipeWidth(touchedRow), Math.min(0, start + e.getX() - downX));
                    touchedRow.findViewById(itemLayoutId).setTranslationX(x);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    View item = touchedRow.findViewById(itemLayoutId);
                    // Past half the width the row snaps open. With width 200, a release at -120
                    // opens to -200, while a release at -80 returns to 0.
                    if (item.getTranslationX() < -swipeWidth(touchedRow) / 2f) {
                        item.setTranslationX(-swipeWidth(touchedRow));
                        openRow = touchedRow;
                    } else {
                        item.setTranslationX(0);
                        if (openRow == touchedRow) {
                            openRow = null;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag of a closed row springs back to 0, and close() then shuts the
                // open row as well.
                if (swiping && touchedRow != openRow) {
                    touchedRow.findViewById(itemLayoutId).setTranslationX(0);
                }
                close();
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean isHorizontalDrag(MotionEvent e) {
        float dx = Math.abs(e.getX() - downX);
        // With a slop of 16, a move of 20 across and 5 down is a drag, while 20 across and 30 down
        // is not.
        return touchedRow != null && dx > touchSlop && dx > Math.abs(e.getY() - downY);
    }

    private int swipeWidth(View row) {
        return row.findViewById(swipeLayoutId).getWidth();
    }

    private boolean isOnDeleteButton(View row, MotionEvent e) {
        View button = row.findViewById(deleteButtonId);
        Rect rect = new Rect();
        button.getDrawingRect(rect);
        // Converts the button's own rectangle into RecyclerView coordinates, the same space as the
        // event's x and y.
        recyclerView.offsetDescendantRectToMyCoords(button, rect);
        return rect.contains((int) e.getX(), (int) e.getY());
    }

    private void close() {
        if (openRow != null) {
            openRow.findViewById(itemLayoutId).setTranslationX(0);
            openRow = null;
        }
    }

    /**
     * viewId is the delete button's id. position comes from getChildAdapterPosition and is
     * RecyclerView.NO_POSITION when the row has no adapter position.
     */
    public interface OnSwipeActionListener {
        void onSwipeAction(int viewId, int position);
    }
}
