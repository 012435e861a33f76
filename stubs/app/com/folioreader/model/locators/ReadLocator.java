package com.folioreader.model.locators;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Stand-in for FolioReader's reading position: a book and a chapter of it. */
public class ReadLocator {
    public final String bookId;
    public final int chapter;

    public ReadLocator(String bookId, int chapter) {
        this.bookId = bookId;
        this.chapter = chapter;
    }

    public String toJson() {
        return new JSONObject(Map.of("bookId", bookId, "chapter", chapter)).toString();
    }

    /** Returns null for "" or for text that is no locator. */
    public static ReadLocator fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new ReadLocator(object.getString("bookId"), object.getInt("chapter"));
        } catch (JSONException e) {
            return null;
        }
    }
}
