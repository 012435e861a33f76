package com.folioreader;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.folioreader.model.locators.ReadLocator;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The reader screen of the FolioReader stand-in: shows the text of one chapter of an EPUB from
 * res/raw and moves to the next chapter on a tap. It opens at the chapter of the locator the reader
 * holds, or at the first when it holds none.
 */
public class FolioActivity extends Activity {
    static final String EXTRA_BOOK = "book";

    private final List<String> chapters = new ArrayList<>();
    private String bookId;
    private int chapter;
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int rawId = getIntent().getIntExtra(EXTRA_BOOK, 0);
        bookId = getResources().getResourceEntryName(rawId);
        // An EPUB is a zip; its chapters are the XHTML entries, in the order they are stored.
        try (ZipInputStream zip = new ZipInputStream(getResources().openRawResource(rawId))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; )
                if (entry.getName().endsWith(".xhtml"))
                    chapters.add(new String(zip.readAllBytes(), StandardCharsets.UTF_8)
                            .replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        text = new TextView(this);
        text.setOnClickListener(v -> show(chapter + 1));
        setContentView(text);
        ReadLocator locator = FolioReader.get().readLocator;
        show(locator != null ? locator.chapter : 0);
    }

    private void show(int chapter) {
        this.chapter = Math.min(chapter, chapters.size() - 1);
        text.setText(chapters.get(this.chapter));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FolioReader.get().onReaderClosed(new ReadLocator(bookId, chapter));
    }
}
