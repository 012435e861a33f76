package com.folioreader;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import com.folioreader.model.locators.ReadLocator;
import com.folioreader.util.AppUtil;
import com.folioreader.util.OnHighlightListener;
import com.folioreader.util.ReadLocatorListener;

/**
 * Stand-in for the FolioReader library, which no registry here serves: a plain reader, not its
 * renderer. openBook starts FolioActivity, which shows an EPUB from res/raw a chapter at a time.
 */
public class FolioReader {
    private static FolioReader singleton;

    private final Context context;
    ReadLocator readLocator;
    private ReadLocatorListener readLocatorListener;
    private OnClosedListener onClosedListener;

    public interface OnClosedListener {
        void onFolioReaderClosed();
    }

    private FolioReader(Context context) {
        this.context = context;
    }

    public static synchronized FolioReader get() {
        if (singleton == null)
            singleton = new FolioReader(ActivityThread.currentApplication());
        return singleton;
    }

    public static synchronized void clear() {
        singleton = null;
    }

    /** The plain reader makes no highlights, so it never calls this listener. */
    public FolioReader setOnHighlightListener(OnHighlightListener onHighlightListener) {
        return this;
    }

    public FolioReader setReadLocatorListener(ReadLocatorListener readLocatorListener) {
        this.readLocatorListener = readLocatorListener;
        return this;
    }

    public FolioReader setOnClosedListener(OnClosedListener onClosedListener) {
        this.onClosedListener = onClosedListener;
        return this;
    }

    public FolioReader setReadLocator(ReadLocator readLocator) {
        this.readLocator = readLocator;
        return this;
    }

    /** With overrideConfig the config is saved, and AppUtil.getSavedConfig returns it from then on. */
    public FolioReader setConfig(Config config, boolean overrideConfig) {
        if (overrideConfig)
            AppUtil.saveConfig(context, config);
        return this;
    }

    public void openBook(int rawId) {
        context.startActivity(new Intent(context, FolioActivity.class)
                .putExtra(FolioActivity.EXTRA_BOOK, rawId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Called by the reader screen as it closes, with the place it was at. */
    void onReaderClosed(ReadLocator readLocator) {
        if (readLocatorListener != null)
            readLocatorListener.saveReadLocator(readLocator);
        if (onClosedListener != null)
            onClosedListener.onFolioReaderClosed();
    }
}
