/*
 * Robolectric tests that tap covers on the shelf and follow the FolioActivity each tap starts.
 * They check which book and chapter opens, the config the shelf saves, the reading position kept
 * across closing and reopening, and the close callback and release of the shared reader. tap
 * clicks a grid position, skips started activities until it finds the reader's intent, and builds
 * that reader. page reads the TextView the reader sets as its content.
 */
package com.evdelio.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.folioreader.Config;
import com.folioreader.FolioActivity;
import com.folioreader.FolioReader;
import com.folioreader.model.locators.ReadLocator;
import com.folioreader.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Taps the shelf of a MainActivity and follows the reader it starts. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void startShelf() {
        // The shared reader outlives a test's application, as it would outlive an app's process.
        FolioReader.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private ActivityController<FolioActivity> tap(int position) {
        GridView grid = main.findViewById(R.id.gridview);
        shadowOf(grid).performItemClick(position);
        // Other activities may start before the reader, so intents are taken in order until one
        // names FolioActivity. If none is left, getNextStartedActivity gives null and getComponent
        // throws.
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(FolioActivity.class.getName()));
        return Robolectric.buildActivity(FolioActivity.class, intent).setup();
    }

    private static TextView page(ActivityController<FolioActivity> reader) {
        ViewGroup content = reader.get().findViewById(android.R.id.content);
        return (TextView) content.getChildAt(0);
    }

    @Test
    public void tapOpensThatCoversBookWithBothDirectionsAllowed() {
        assertNull(AppUtil.getSavedConfig(main));
        // Position 7 must open a book whose first chapter ends with this text. The tap must also
        // have saved a config that allows both directions, where none existed before.
        assertTrue(page(tap(7)).getText().toString().endsWith("This is chapter 1 of book778."));
        assertEquals(Config.AllowedDirection.VERTICAL_AND_HORIZONTAL, AppUtil.getSavedConfig(main).getAllowedDirection());
    }

    @Test
    public void readerReopensEachBookWhereItWasClosed() {
        ActivityController<FolioActivity> reader = tap(7);
        // A tap on the page moves to the next chapter, index 1.
        page(reader).performClick();
        assertTrue(page(reader).getText().toString().endsWith("chapter 2 of book778."));
        // Destroying the reader hands its locator to the shelf's listener, which the test then
        // expects under key book7 in the readLocal preferences.
        reader.pause().stop().destroy();

        String saved = main.getSharedPreferences("readLocal", Context.MODE_PRIVATE).getString("book7", "");
        assertEquals(1, ReadLocator.fromJson(saved).chapter);
        // Book 7 must reopen at the saved second chapter, while book 8, never read, must start at
        // its first.
        assertTrue(page(tap(7)).getText().toString().endsWith("chapter 2 of book778."));
        assertTrue(page(tap(8)).getText().toString().endsWith("chapter 1 of book8."));
    }

    @Test
    public void closingReaderReachesShelfAndDestroyReleasesReader() {
        FolioReader reader = FolioReader.get();
        tap(0).destroy();
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("-> onFolioReaderClosed")));
        controller.destroy();
        // Destroying the shelf must clear the shared reader, so get builds a new one.
        assertNotSame(reader, FolioReader.get());
    }
}
