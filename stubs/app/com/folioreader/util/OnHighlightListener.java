package com.folioreader.util;

import com.folioreader.model.HighLight;

/** Stand-in for FolioReader's highlight callback. */
public interface OnHighlightListener {
    void onHighlight(HighLight highlight, HighLight.HighLightAction type);
}
