package com.folioreader.model;

/** Stand-in for FolioReader's highlight; the plain reader makes none. */
public class HighLight {
    public enum HighLightAction {}
}
