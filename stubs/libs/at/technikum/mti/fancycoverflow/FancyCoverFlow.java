// Stand-in for FancyCoverFlow, which no registry serves: only the members this app calls.
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A plain Gallery, without the cover-flow tilt: setAdapter, setCallbackDuringFling,
 * setOnItemSelectedListener and setSelection are the platform's.
 */
public class FancyCoverFlow extends Gallery {

    public FancyCoverFlow(Context context) {
        super(context);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
