/*
 * Draws a bookshelf bitmap tiled behind the grid's items. The bitmap is decoded once in the
 * constructor. Each draw pass tiles it across the full width, from the first child's top down to
 * the bottom, and then draws the children over it.
 */
package com.evdelio.huawei;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomGridView extends GridView {
    private Bitmap background;

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background = BitmapFactory.decodeResource(getResources(), R.drawable.bookshelf_layer_center);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        final int count = getChildCount();
        // The tiling starts at the first visible child's top, which moves as the grid scrolls, so
        // the shelves scroll with the items; with no children it stays at 0.
        int top = 0;
        if (count > 0) {
            View child = getChildAt(0);
            top = child.getTop();
        }

        final int backgroundWidth = background.getWidth();
        // Rows are spaced five pixels less than the bitmap height, so each row overlaps the one
        // above by five pixels; a 100-pixel-tall bitmap repeats every 95 pixels.
        final int backgroundHeight = background.getHeight() - 5;
        final int width = getWidth();
        final int height = getHeight();

        for (int y = top; y < height; y+=backgroundHeight) {
            for (int x = 0; x < width; x+=backgroundWidth) {
                canvas.drawBitmap(background, x, y, null);
            }
        }

        // Calling super after tiling puts the children on top of the shelves.
        super.dispatchDraw(canvas);
    }
}
