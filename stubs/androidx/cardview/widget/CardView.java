// Stand-in for AndroidX CardView: a frame, white unless the layout gives it a background.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No rounded corners or shadow, unlike AndroidX CardView.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }
}
