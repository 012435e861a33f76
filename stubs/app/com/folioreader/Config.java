package com.folioreader;

/** Stand-in for FolioReader's reader settings: the directions the reader may scroll in. */
public class Config {
    public enum AllowedDirection { ONLY_VERTICAL, VERTICAL_AND_HORIZONTAL }

    private AllowedDirection allowedDirection = AllowedDirection.ONLY_VERTICAL;

    public AllowedDirection getAllowedDirection() {
        return allowedDirection;
    }

    public Config setAllowedDirection(AllowedDirection allowedDirection) {
        this.allowedDirection = allowedDirection;
        return this;
    }
}
