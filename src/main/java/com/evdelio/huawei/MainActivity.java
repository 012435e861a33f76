/*
 * Shows a grid of book covers and opens the chosen book in the FolioReader EPUB reader, resuming
 * at the last saved position. onCreate builds one categoryItem per cover drawable, hands them to
 * GridAdapter, registers this activity as the reader's highlight, locator and close listener, then
 * starts the Huawei DRM check, whose failure finishes the activity. A grid click maps its position
 * into three parallel arrays and records the book key in currentIndex; the reader later calls
 * saveReadLocator, which stores the position as JSON in the "readLocal" preferences under that
 * key, where getLastReadLocator finds it on the next open.
 */
package com.evdelio.huawei;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.folioreader.Config;
import com.folioreader.FolioReader;
import com.folioreader.model.HighLight;
import com.folioreader.model.locators.ReadLocator;
import com.folioreader.util.AppUtil;
import com.folioreader.util.OnHighlightListener;
import com.folioreader.util.ReadLocatorListener;
import com.huawei.android.sdk.drm.Drm;
import com.huawei.android.sdk.drm.DrmCheckCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements OnHighlightListener, ReadLocatorListener, FolioReader.OnClosedListener
{
    /**
     * One item per entry of resources, in the same order, so a grid position is also an index into
     * bookId and bookIndex.
     */
    private List<categoryItem> dataList;
    private GridView contentGrid;
    /**
     * The shared FolioReader instance with this activity's listeners attached, released in
     * onDestroy.
     */
    private FolioReader folioReader;
    /**
     * Preference key of the book opened last; saveReadLocator writes under it, so a grid click
     * must set it before the reader reports a position.
     */
    private String currentIndex;

    private static final String LOG_TAG = MainActivity.class.getSimpleName();


    /**
     * 华为应用DRM加固
     * DRM_ID，加固方ID
     * DRM_PUBLIC_KEY，加固方公钥
     */
    private static final String DRM_ID = "YOUR_DRM_ID";
    private static final String DRM_PUBLIC_KEY ="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzwpk/T+4f4KqvW8p4qEMwY7WvrpHFhSi61yBZVTtTfWOpWdBTIxr2j2HL03qGZ2rE7gqCq5KfA/OFk6q/XuWoEoBImkGL/Qx/uNms775xtiEs1zLMvVqGYwQot9XNTFd7MU4Opy2y5MeR9Qe+Z27x53eL225e1Pet5AsXLzx+9L/1uvG+N7tke5Pd1D03br3fM3wdOCQsnkreW0w+atIpTtltkC1HKYclGc7Ddfdc/JO3RvXao0f5jNl07G7gKpeqzToLe/EB1zG/GAdb7Vaj/I7YOmfHf5ycWvLWxIdOUZc6Jai2NoeXkcv8CZnWeQdKmFibYKztPjlByLOjgPkjQIDAQAB";


    /**
     * Cover drawables in grid order; entry i, bookId[i] and bookIndex[i] describe the same book,
     * so the three arrays must keep the same length and order.
     */
    private int[] resources = {R.drawable.bk0,R.drawable.bk1,R.drawable.bk2,R.drawable.bk3,R.drawable.bk4,
            R.drawable.bk5,R.drawable.bk6,R.drawable.bk7,R.drawable.bk8,R.drawable.bk9,R.drawable.bk10,
            R.drawable.bk11,R.drawable.bk12,R.drawable.bk13,R.drawable.bk14,R.drawable.bk15,R.drawable.bk16,
            R.drawable.bk17,R.drawable.bk18,R.drawable.bk19,R.drawable.bk20,R.drawable.bk21,R.drawable.bk22,
            R.drawable.bk23,R.drawable.bk24,R.drawable.bk25,R.drawable.bk26,R.drawable.bk27,R.drawable.bk28,
            R.drawable.bk29,R.drawable.bk30,R.drawable.bk31,R.drawable.bk32,R.drawable.bk33,R.drawable.bk34,
            R.drawable.bk35,R.drawable.bk36,R.drawable.bk37,R.drawable.bk38,R.drawable.bk39,R.drawable.bk40,
            R.drawable.bk41,R.drawable.bk42,R.drawable.bk43,R.drawable.bk44,R.drawable.bk45,R.drawable.bk46,
            R.drawable.bk47,R.drawable.bk48,R.drawable.bk49,R.drawable.bk50,R.drawable.bk51,R.drawable.bk52,
            R.drawable.bk53,R.drawable.bk54,R.drawable.bk55,R.drawable.bk56,R.drawable.bk57,R.drawable.bk58,
            R.drawable.bk59,R.drawable.bk60,R.drawable.bk61,R.drawable.bk62,R.drawable.bk63,R.drawable.bk64,
            R.drawable.bk65,R.drawable.bk66,R.drawable.bk67,R.drawable.bk68,R.drawable.bk69,R.drawable.bk70,
            R.drawable.bk71,R.drawable.bk72,R.drawable.bk73,R.drawable.bk74,R.drawable.bk75,R.drawable.bk76,
            R.drawable.bk77,R.drawable.bk78,R.drawable.bk79,R.drawable.bk80,R.drawable.bk81,R.drawable.bk82,
            R.drawable.bk83,R.drawable.bk84,R.drawable.bk85,R.drawable.bk86,R.drawable.bk87,R.drawable.bk88,
            R.drawable.bk89,R.drawable.bk90,R.drawable.bk91,R.drawable.bk92,R.drawable.bk93,R.drawable.bk94,
            R.drawable.bk95,R.drawable.bk96,R.drawable.bk97,R.drawable.bk98,R.drawable.bk99};

    /**
     * EPUB raw resources passed to openBook, indexed by grid position like resources.
     */
    private int[] bookId = {R.raw.book0,R.raw.book1,R.raw.book2,R.raw.book3,R.raw.book4,
            R.raw.book5,R.raw.book6,R.raw.book778,R.raw.book8,R.raw.book9,R.raw.book10,
            R.raw.book11,R.raw.book12,R.raw.book13,R.raw.book14,R.raw.book15,R.raw.book167,
            R.raw.book17,R.raw.book18,R.raw.book19,R.raw.book20,R.raw.book21,R.raw.book22,
            R.raw.book23,R.raw.book24,R.raw.book25,R.raw.book26,R.raw.book27,R.raw.book28,
            R.raw.book29,R.raw.book30,R.raw.book31,R.raw.book32,R.raw.book33,R.raw.book34,
            R.raw.book35,R.raw.book36,R.raw.book37,R.raw.book38,R.raw.book39,R.raw.book40,
            R.raw.book41,R.raw.book42,R.raw.book43,R.raw.book44,R.raw.book45,R.raw.book46,
            R.raw.book47,R.raw.book48,R.raw.book49,R.raw.book50,R.raw.book51,R.raw.book52,
            R.raw.book53,R.raw.book54,R.raw.book55,R.raw.book56,R.raw.book57,R.raw.book58,
            R.raw.book59,R.raw.book60,R.raw.book61,R.raw.book62,R.raw.book63,R.raw.book64,
            R.raw.book65,R.raw.book66,R.raw.book67,R.raw.book683,R.raw.book69,R.raw.book70,
            R.raw.book71,R.raw.book72,R.raw.book73,R.raw.book74,R.raw.book75,R.raw.book76,
            R.raw.book77,R.raw.book78,R.raw.book79,R.raw.book80,R.raw.book81,R.raw.book82,
            R.raw.book83,R.raw.book84,R.raw.book85,R.raw.book86,R.raw.book87,R.raw.book88,
            R.raw.book89,R.raw.book90,R.raw.book91,R.raw.book92,R.raw.book93,R.raw.book94,
            R.raw.book95,R.raw.book96,R.raw.book97,R.raw.book98,R.raw.book99};

    /**
     * Preference keys for saved reading positions, indexed by grid position; renaming one leaves
     * the position saved under the old key unreachable.
     */
    private String[] bookIndex = {"book0","book1","book2","book3","book4","book5","book6",
            "book7","book8","book9","book10","book11","book12","book13","book14","book15",
            "book16","book17","book18","book19","book20","book21","book22","book23","book24",
            "book25","book26","book27","book28","book29","book30","book31","book32","book33",
            "book34","book35","book36","book37","book38","book39","book40","book41","book42",
            "book43","book44","book45","book46","book47","book48","book49","book50","book51",
            "book52","book53","book54","book55","book56","book57","book58","book59","book60",
            "book61","book62","book63","book64","book65","book66","book67","book68","book69",
            "book70","book71","book72","book73","book74","book75","book76","book77","book78",
            "book79","book80","book81","book82","book83","book84","book85","book86","book87",
            "book88","book89","book90","book91","book92","book93","book94","book95","book96",
            "book97","book98","book99"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can return the grid.
        setContentView(R.layout.activity_main);
        setStatusBarFullTransparent();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();

        dataList = new ArrayList<categoryItem>();
        contentGrid = findViewById(R.id.gridview);

        // Example: resources[0] becomes item 0, the first cell, which opens bookId[0] and saves
        // its position under "book0".
        for(int i=0;i<resources.length;i++)
            dataList.add(new categoryItem(resources[i]));

        GridAdapter gridAdapter = new GridAdapter(this,dataList);
        contentGrid.setAdapter(gridAdapter);
        contentGrid.setOnItemClickListener(new ContentItemClickListener());

        // The setters chain, registering this activity for highlights, position saves and close
        // events; the grid is already usable when the DRM check below starts.
        folioReader = FolioReader.get().setOnHighlightListener(this).setReadLocatorListener(this).setOnClosedListener(this);


        /**
         * 华为应用DRM加固接口初始化，传入当前运行的Activity，包名，加固方ID，加固方公钥
         */
        Drm.check(this, getPackageName(), DRM_ID, DRM_PUBLIC_KEY, new MyDrmCheckCallback());
    }

    /**
     * Lets the layout draw under a transparent status bar; on API 23 and up the bar's icons also
     * turn dark, on API 19 and 20 the bar is only made translucent, and below 19 nothing changes.
     */
    protected void setStatusBarFullTransparent()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {//21表示5.0
            Window window = getWindow();
            // The translucent flag would keep the transparent color set below from taking effect,
            // so it is cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Content is laid out behind the status bar, so views at the top of the layout can sit
            // under it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {//Android 6  系统栏字体为深色（状态栏字体为黑色），否则为白色
                // Adds to the layout flags set above rather than replacing them.
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Reads the JSON that saveReadLocator stored under key in the same "readLocal" file; a book
     * never saved yields the empty default before parsing.
     */
    private ReadLocator getLastReadLocator(String key)
    {
        SharedPreferences preferences = getSharedPreferences("readLocal", Context.MODE_PRIVATE);
        String bookBookmarks = preferences.getString(key, "");
        return ReadLocator.fromJson(bookBookmarks);
    }

    /**
     * Reads a text asset line by line and rejoins the lines with '\n' between them, so "a\r\nb\n"
     * comes back as "a\nb" with no trailing newline; returns null if the asset can't be opened or
     * read.
     */
    private String loadAssetTextAsString(String name)
    {
        BufferedReader in = null;
        try
        {
            StringBuilder buf = new StringBuilder();
            InputStream is = getAssets().open(name);
            in = new BufferedReader(new InputStreamReader(is));

            String str;
            // Skips the separator before the first line, so separators appear only between lines.
            boolean isFirst = true;
            while ((str = in.readLine()) != null)
            {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        }
        catch (IOException e)
        {
            Log.e("HomeActivity", "Error opening asset " + name);
        }
        finally
        {
            // in stays null if opening failed, so only an opened reader is closed; closing it also
            // closes the asset stream beneath it.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    Log.e("HomeActivity", "Error closing asset " + name);
                }
            }
        }
        // Reached only after an IOException, since the try block returns on success.
        return null;
    }

    /**
     * Opens the clicked book at its saved position with a config allowing both scroll directions.
     */
    private class ContentItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Example: tapping position 2 sets the key to "book2" and then opens bookId[2]; a
            // position past the end of the arrays would throw, so the grid must not hold more
            // items than they do.
            currentIndex = bookIndex[position];

            ReadLocator readLocator = getLastReadLocator(currentIndex);
            // Starts from the reader's saved settings when present, so only the direction is
            // forced.
            Config config = AppUtil.getSavedConfig(getApplicationContext());
            if (config == null)
                config = new Config();
            config.setAllowedDirection(Config.AllowedDirection.VERTICAL_AND_HORIZONTAL);

            // With no saved position the locator is null, so the reader drops the one it holds
            // from the book opened before and starts this book at the beginning.
            folioReader.setReadLocator(readLocator);

            // Passing true makes the reader use this config over its own stored one.
            folioReader.setConfig(config, true).openBook(bookId[position]);
        }

    }

    /**
     * Called by the reader with the current position; keyed by currentIndex, so it lands under the
     * book most recently opened from the grid.
     */
    @Override
    public void saveReadLocator(ReadLocator readLocator)
    {
        String locator = readLocator.toJson();
        SharedPreferences preferences = getSharedPreferences("readLocal", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(currentIndex, locator);
        // commit writes synchronously; its success result is ignored.
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the shared reader set up in onCreate, which holds this activity as its listener.
        FolioReader.clear();
    }

    @Override
    public void onFolioReaderClosed()
    {
        // Only logs; nothing is refreshed when the reader closes.
        Log.v(LOG_TAG, "-> onFolioReaderClosed");
    }

    /**
     * Highlights are accepted but not stored or acted on.
     */
    @Override
    public void onHighlight(HighLight highlight, HighLight.HighLightAction type)
    {

    }

    /**
     * Receives the result of the DRM check started in onCreate.
     */
    private class MyDrmCheckCallback implements DrmCheckCallback {

        /**
         * Nothing to do on success, since the grid was set up before the check ran.
         */
        @Override
        public void onCheckSuccess() {
        }

        @Override
        public void onCheckFailed() {
            // Close the activity when the DRM check fails
            finish();
        }
    }
}
