/*
 * Robolectric tests of the launch screen and the shelf grid. The launch screen must start
 * MainActivity and finish. The shelf must show 100 covers, each on the left, center or right shelf
 * piece chosen by position modulo 3, with a hidden action bar and a transparent status bar. Its
 * tiled shelf background must be drawn before the items.
 */
package com.evdelio.huawei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    @Test
    public void launchScreenOpensShelfAndFinishes() throws InterruptedException {
        LunchActivity launch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        Intent started = null;
        // The shelf may be started after a delay, so the main looper is idled every 10 ms, for up
        // to about one second, until an activity has been started.
        for (int wait = 0; started == null && wait < 100; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(launch).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void shelfShowsEachCoverOnItsShelfPiece() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomGridView grid = main.findViewById(R.id.gridview);
        ListAdapter adapter = grid.getAdapter();
        int[] pieces = {R.drawable.left1, R.drawable.center1, R.drawable.right1};
        assertEquals(100, adapter.getCount());
        for (int i = 0; i < 100; i++) {
            View item = adapter.getView(i, null, grid);
            // Cover i must come from the drawable named bk plus i, for example bk7 at position 7.
            assertEquals(main.getResources().getIdentifier("bk" + i, "drawable", main.getPackageName()),
                    drawableOf(item, R.id.img));
            // Position 4, for example, gets pieces[1], the center piece.
            assertEquals(pieces[i % 3], drawableOf(item, R.id.shelfImage));
        }
        assertFalse(main.getActionBar().isShowing());
        assertEquals(Color.TRANSPARENT, main.getWindow().getStatusBarColor());

        // The 120x150 shelf tile is drawn first, from the first row's top, a row every 145 pixels;
        // the covers and shelf pieces come after it.
        List<float[]> drawn = new ArrayList<>();
        // This canvas records each bitmap's height and position instead of drawing it.
        grid.dispatchDraw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(new float[] {bitmap.getHeight(), left, top});
            }
        });
        int top = grid.getChildAt(0).getTop();
        // A 720-pixel-wide grid gives 6 columns. Rows count from the first child's top, partial
        // rows included: with a height of 1000 and a top of 10, ceil(990 / 145) = 7 rows, so 42
        // tiles.
        int columns = (int) Math.ceil(grid.getWidth() / 120.0);
        int tiles = columns * (int) Math.ceil((grid.getHeight() - top) / 145.0);
        assertTrue(drawn.size() > tiles);
        for (int i = 0; i < drawn.size(); i++) {
            // Tile i sits at column i % columns and row i / columns; with 6 columns, tile 8 lands
            // at x 240 and y top + 145.
            assertEquals(i < tiles, drawn.get(i)[0] == 150);
            if (i < tiles)
                assertArrayEquals(new float[] {150, i % columns * 120, top + i / columns * 145}, drawn.get(i), 0);
        }
    }

    private static int drawableOf(View item, int id) {
        // Reads the resource id that the ImageView's drawable was created from, through
        // Robolectric's shadow.
        return shadowOf(((ImageView) item.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
