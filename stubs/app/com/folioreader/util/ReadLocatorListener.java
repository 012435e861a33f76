package com.folioreader.util;

import com.folioreader.model.locators.ReadLocator;

/** Stand-in for FolioReader's callback that gets the reading position as the reader closes. */
public interface ReadLocatorListener {
    void saveReadLocator(ReadLocator readLocator);
}
