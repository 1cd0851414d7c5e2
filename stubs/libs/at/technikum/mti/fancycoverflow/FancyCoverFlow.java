package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Stand-in for FancyCoverFlow, which no registry serves: only the members this app calls, all of
 * them the platform Gallery's (setAdapter, setCallbackDuringFling, setOnItemSelectedListener,
 * setSelection). It shows the covers as a plain Gallery, without the cover-flow tilt.
 */
public class FancyCoverFlow extends Gallery {

    public FancyCoverFlow(Context context) {
        super(context);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
