/*
 * Supplies address-bar suggestions from strArray. The filter picks the entries that match the
 * typed token and publishes them into suggestions, which getCount, getItem and getView read. With
 * bit 0x40 of wvActivity.webviewFlg clear, an entry matches when it contains the token anywhere;
 * with the bit set, only when it starts with it.
 */
package info.lorberel.uweb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

class AutoCompleteAdapter extends BaseAdapter implements Filterable {

    /**
     * Must be set before any filtering runs; every call scans it in full.
     */
    public String[]strArray;
    /**
     * Replaced as a whole by publishResults and never changed in place, so readers always see one
     * complete list.
     */
    ArrayList<String> suggestions = new ArrayList<>();
    Filter filter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on a worker thread; publishResults swaps in the list for getCount and getItem.
            ArrayList<String> found = new ArrayList<>();
            // A null constraint yields an empty result list.
            if (constraint != null) {
                if(0 == (wvActivity.webviewFlg & 0x40)){
                    for (String s : strArray) {
                        // For example, the token "bar" matches "foobar" here but not in the prefix
                        // branch below.
                        if (s.contains(constraint))
                            found.add(s);
                    }
                } else{
                    String curString=constraint.toString();
                    for (String s : strArray) {
                        if(s.startsWith(curString))
                            found.add(s);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = found;
            filterResults.count = found.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, so getCount and getItem see the new list on the next layout.
            suggestions = (ArrayList<String>) results.values;
            // With no matches the view is told the data is invalid rather than changed, which lets
            // it drop the dropdown.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    };

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public String getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled TextView when one is given; a new one gets the app's GUI text size and
        // 18 px of left padding.
        TextView textView = (TextView) view;
        if(null==textView) {
            textView = new TextView(parent.getContext());
            textView.setTextSize(wvActivity.gui_textsize);
            textView.setPadding(18, 0, 0, 0);
        }
        textView.setText(getItem(position));

        return textView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
