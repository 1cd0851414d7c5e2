// Stand-in for FancyCoverFlow's adapter, which no registry serves: only the members this app
// calls.
package at.technikum.mti.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Each item's view is getCoverFlowItem's.
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns the item view as given, unlike the library, which wraps it in a
        // FancyCoverFlowItemWrapper.
        return getCoverFlowItem(position, convertView, parent);
    }
}
