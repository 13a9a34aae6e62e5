/*
 * Holds one URL row with its name text and two image buttons, looked up by the urlDeButton and
 * urlCopyButton ids. The toTop image is hidden with visibility 8 (View.GONE) when the holder is
 * created.
 */
package app.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.tv.R;

public final class ScrollSyncListenerE extends RecyclerView.ViewHolder {
    public final TextView activity;
    public final ImageView categoryRecycler;
    public final ImageView loadingText;

    public ScrollSyncListenerE(View view) {
        super(view);
        this.activity = (TextView) view.findViewById(R.id.urlName);
        this.categoryRecycler = (ImageView) view.findViewById(R.id.urlDeButton);
        this.loadingText = (ImageView) view.findViewById(R.id.urlCopyButton);
        ((ImageView) view.findViewById(R.id.toTop)).setVisibility(8);
    }
}
