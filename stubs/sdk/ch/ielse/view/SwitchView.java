// Stand-in for the ielse SwitchView library (not served here): an inflatable on/off toggle; a
// click flips its checked state (CompoundButton behaviour).
package ch.ielse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchView extends CompoundButton {

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
