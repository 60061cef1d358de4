/*
 * Draws a row of star bitmaps filled to the current rating, and takes touch input that sets
 * whole-star ratings. The constructor reads styled attributes, applies them through the setters,
 * and then loads the two bitmaps; the empty star's size fixes each slot. onMeasure, onDraw and the
 * touch mapping all use a slot width of starWidth plus space. Rating changes go through
 * updateRating, which redraws and calls the listener with fromUser true for touch and false for
 * setRating.
 */
package com.zalnetia.xinshangda.myView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalnetia.xinshangda.R;

public class MyRatingBar extends View{
    private static final int NORMAL = 0;
    private static final int SPECIAL = 1;
    /**
     * The initial 6 is replaced in the constructor by the attribute value, which defaults to 5.
     */
    private int starNums = 6,type;
    private Bitmap emptyBitmap,filledBitmap;
    private int starWidth,starHeight;
    private boolean indicator;
    private float rating = 0f;
    /**
     * Scratch x position that onDraw rewrites for each star.
     */
    private int offsetX;
    private int space;
    private OnRatingBarChangeListener ratingBarChangeListener;


    public interface OnRatingBarChangeListener {

        void onRatingChanged(MyRatingBar ratingBar, float rating, boolean fromUser);
    }

    public MyRatingBar(Context context) {
        this(context,null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The defaults are 5 stars and a 3 dp gap.
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.MyRatingBar,defStyleAttr,0);
        boolean isIndicator = array.getBoolean(R.styleable.MyRatingBar_mrb_indicator,false);
        float rating = array.getFloat(R.styleable.MyRatingBar_mrb_rating,0f);
        int type = array.getInt(R.styleable.MyRatingBar_mrb_starType,NORMAL);
        int starNums = array.getInt(R.styleable.MyRatingBar_mrb_number,5);
        int gap = array.getInt(R.styleable.MyRatingBar_mrb_starGap,3);
        int rating_empty = array.getResourceId(R.styleable.MyRatingBar_mrb_starEmpty,0);
        int rating_fill = array.getResourceId(R.styleable.MyRatingBar_mrb_starFill,0);

        array.recycle();

        // The setters run before the bitmaps load because loadBitmaps reads type. No listener can
        // be registered yet, so setRating here notifies nobody.
        setIndicator(isIndicator);
        setRating(rating);
        setType(type);
        setStarNums(starNums);
        setSpace(dpToPx(context,gap));

        Resources resources = getResources();
        // If either resource id is 0, both built-in bitmaps are used rather than mixing a custom
        // one with a built-in one.
        if (rating_empty == 0 || rating_fill == 0){
            loadBitmaps(resources);
        }else {
            emptyBitmap = BitmapFactory.decodeResource(resources,rating_empty);
            filledBitmap = BitmapFactory.decodeResource(resources,rating_fill);
        }

        starWidth = emptyBitmap.getWidth();
        starHeight = emptyBitmap.getHeight();

    }

    private void loadBitmaps(Resources resources) {
        if (type == SPECIAL){
            emptyBitmap = BitmapFactory.decodeResource(resources,R.drawable.empty);
            filledBitmap = BitmapFactory.decodeResource(resources,R.drawable.filled);

        }else {
            emptyBitmap = BitmapFactory.decodeResource(resources,R.drawable.empty);
            filledBitmap = BitmapFactory.decodeResource(resources,R.drawable.filled);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (emptyBitmap != null){
            // Desired size: 5 stars 40 px wide with a 6 px gap give 230 px. resolveSizeAndState
            // then fits it to the parent's spec.
            int maxW = (starWidth + space) * starNums;
            int mixH = starHeight;
            setMeasuredDimension(resolveSizeAndState(maxW, widthMeasureSpec, 0),
                    resolveSizeAndState(mixH, heightMeasureSpec, 0));
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each star is drawn full, partial or empty from score = rating - index. At rating 2.5,
        // stars 0 and 1 are full, star 2 scores 0.5 and gets its left half filled, and star 3
        // scores -0.5 and stays empty.
        for (int index = 0; index < starNums; index++) {
            float score = rating - index;
            offsetX = (starWidth + space) * index;
            if (index + 1 < rating) {
                canvas.drawBitmap(filledBitmap, offsetX, 0, null);
            } else if (score > 0f && score <= 1.0f) {
                int bitmapWidth = filledBitmap.getWidth();
                int bitmapHeight = filledBitmap.getHeight();
                int fillW = (int) (bitmapWidth * score);
                int empW = bitmapWidth - fillW;
                if (fillW > 0) {
                    canvas.drawBitmap(Bitmap.createBitmap(filledBitmap, 0, 0, fillW, bitmapHeight), offsetX, 0, null);
                }
                if (empW > 0) {
                    canvas.drawBitmap(Bitmap.createBitmap(emptyBitmap, fillW, 0, empW, bitmapHeight), offsetX + fillW, 0, null);
                }
            } else {
                canvas.drawBitmap(emptyBitmap, offsetX, 0, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed so the parent can handle it.
        if (isIndicator()){
            return false;
        }
        // ACTION_DOWN falls through to return true, which keeps the later MOVE and UP events
        // coming to this view.
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // Truncating the slot index gives whole-star ratings from 1 to starNums. With 46
                // px slots, x = 100 gives 2.17, so index 2 and rating 3. A touch left of the bar
                // still gives 1, never 0.
                int starIndex = (int) xToRating(x);
                float newRating = starIndex + 1;
                if (newRating != rating){
                    updateRating(newRating,true);
                }
                break;
        }
        return true;
    }

    /**
     * 根据{@code x}坐标计算当前星星个数。
     */
    private float xToRating(float x) {
        // Clamped to 0..starNums-1 so that a touch past either end picks the first or last star.
        return Math.min(Math.max(x / (starWidth + space), 0), starNums - 1);
    }


    /**
     * Clamps only values above starNums. It redraws and notifies on every call, even when the
     * value is unchanged.
     */
    void updateRating(float rating, boolean isCallback) {
        if (rating > starNums){
            rating = starNums;
        }
        this.rating = rating;
        invalidate();
        notifyListener(isCallback);
    }

    /**
     * <p>
     * 注册一个事件监听，当星级更改监听器
     * </p>
     */
    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        ratingBarChangeListener = listener;
    }

    /**
     * <p>
     * 获取星级改变事件监听
     * </p>
     */
    public OnRatingBarChangeListener getOnRatingBarChangeListener() {
        return ratingBarChangeListener;
    }

    /**
     * <p>
     * 通知监听器当前星级。
     * </p>
     */
    void notifyListener(boolean isCallback) {
        if (null != ratingBarChangeListener) {
            // The listener receives the stored rating, already clamped.
            ratingBarChangeListener.onRatingChanged(this, getRating(), isCallback);
        }
    }

    public void setStarNums(int starNums) {
        this.starNums = starNums;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        updateRating(rating, false);
    }

    public boolean isIndicator() {
        return indicator;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    /**
     * dp转px
     */
    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, so density 1.5 and 3 dp give 4.5 + 0.5 = 5 px.
        return (int) (density * dp + 0.5f);
    }


}
