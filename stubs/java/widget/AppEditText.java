package widget;

import android.content.Context;
import android.widget.EditText;

/** Stand-in for the widget library's emoji-aware EditText. */
public class AppEditText extends EditText {
    /**
     * Plain EditText only: no emoji processing, unlike the emoji-aware widget.
     */
    public AppEditText(Context context) {
        super(context);
    }
}
