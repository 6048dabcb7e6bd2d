// Stand-in for AndroidX Activity's OnBackPressedDispatcher: with no callbacks registered by the
// app, onBackPressed runs the activity's default back.
package androidx.activity;

public class OnBackPressedDispatcher {
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /**
     * Always runs the fallback; the library's dispatcher first hands the back press to any enabled
     * registered callback.
     */
    public void onBackPressed() {
        fallback.run();
    }
}
