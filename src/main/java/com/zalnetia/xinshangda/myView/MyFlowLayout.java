/*
 * Places children left to right in rows and starts a new row when the next child plus its
 * horizontal margins would pass the width. onMeasure walks the rows to sum their heights into its
 * own height. onLayout repeats the same walk, stores the rows in lines and lineHeights, then
 * positions each child. The public needsLayout flag gates onLayout: a pass that places children
 * sets it false, and later passes return early until a caller sets it true again.
 */
package com.zalnetia.xinshangda.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyFlowLayout extends ViewGroup {

    /**
     * Holds the height of each row in lines, at the same index.
     */
    private List<Integer> lineHeights = new ArrayList<>();

    private List<List<View>> lines = new ArrayList<>();

    public boolean needsLayout = true;

    public MyFlowLayout(Context context) {
        this(context, null);
    }

    public MyFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a default measured size. Its width is kept as this view's width,
        // and only the height is replaced at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int lineW = 0, lineH = 0, widestLine = 0, totalHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView,widthMeasureSpec, heightMeasureSpec);
            int childW = childView.getMeasuredWidth();
            int childH = childView.getMeasuredHeight();
            // Children carry MarginLayoutParams, which the generateLayoutParams methods give them.
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            // Example: with width 300 and children 100, 120 and 90 wide with 5 px side margins,
            // the row reaches 110, then 240. The third child would make 340, which passes 300, so
            // it opens a new row of width 100. A child wider than the whole view, met at an empty
            // row, closes a row of height 0.
            if (params.leftMargin + params.rightMargin + lineW + childW > width) {
                widestLine = Math.max(widestLine, lineW);
                lineW = childW + params.leftMargin + params.rightMargin;
                // The finished row's tallest child, margins included, is added before the new row
                // starts.
                totalHeight += lineH;
                lineH = childH + params.topMargin + params.bottomMargin;
            } else {
                lineW += childW + params.leftMargin + params.rightMargin;
                lineH = Math.max(lineH, childH + params.topMargin + params.bottomMargin);
            }
            // The last child closes the open row, so its width and height are counted. With no
            // children, totalHeight stays 0.
            if(i==childCount-1) {
                widestLine = Math.max(widestLine, lineW);
                totalHeight += lineH;
            }
        }
        // 子 View 测量完成后重新计算自身大小
        setMeasuredDimension(getMeasuredWidth(), heightMode == MeasureSpec.EXACTLY ? height: totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Once a pass has placed children, later passes return here, even after the children or
        // the size change, until needsLayout is set true.
        if (!needsLayout){
            return;
        }

        // Rows are computed anew on each pass that runs.
        lineHeights.clear();
        lines.clear();
        int lineWidth = 0,lineHeight=0;

        int width = getWidth();
        int childCount = getChildCount();
        List<View> lineViews = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childW = childView.getMeasuredWidth();
            int childH = childView.getMeasuredHeight();
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            if (params.leftMargin + params.rightMargin + lineWidth + childW > width) {
                // Uses the same wrap test as onMeasure but with the laid-out width. If the first
                // child wraps, an empty row of height 0 is stored, and placement draws nothing for
                // it.
                lines.add(lineViews);
                lineHeights.add(lineHeight);
                lineViews = new ArrayList<>();
                lineViews.add(childView);

                lineWidth = childW + params.leftMargin + params.rightMargin;
                lineHeight = childH + params.bottomMargin + params.topMargin;
            } else {
                lineViews.add(childView);
                lineWidth += childW + params.leftMargin + params.rightMargin;
                lineHeight = Math.max(lineHeight, childH + params.topMargin + params.bottomMargin);
            }
            if (i == childCount - 1) {
                lines.add(lineViews);
                lineHeights.add(lineHeight);
            }
        }

        // 布局
        int lineTop = 0;
        // Children are placed from this view's own top-left, and the l and t arguments are not
        // used. Each row starts at left 0 and moves down by its stored height, so rows of 40 and
        // 50 put the third row at top 90.
        for (int i = 0; i < lines.size(); i++) {
            List<View> lv = lines.get(i);
            int left = 0;
            for (int j = 0; j < lv.size(); j++) {
                View child = lv.get(j);
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + params.leftMargin;
                int tc = lineTop + params.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                // Advances by the full margin box so that the next child's left margin starts
                // after this child's right margin.
                left += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }
            lineTop += lineHeights.get(i);
        }
        needsLayout = false;
    }

    /**
     * Swaps in new empty lists. onLayout clears the lists anyway, so this alone does not bring
     * about a new layout.
     */
    public void resetLines(){
        lineHeights = new ArrayList<>();
        lines = new ArrayList<>();

    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get their layout_margin attributes read into these params.
        return new MarginLayoutParams(getContext(), attrs);
    }

    // Children added from code get margin params too, as the casts in measure and layout need.
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // ViewGroup calls this when checkLayoutParams rejects the params passed to addView, and
        // the width and height are copied into margin params.
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
