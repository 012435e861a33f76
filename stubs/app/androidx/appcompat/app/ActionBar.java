package androidx.appcompat.app;

/**
 * Stand-in for androidx.appcompat's ActionBar: hands on to the window's platform action bar.
 */
public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void hide() {
        actionBar.hide();
    }
}
