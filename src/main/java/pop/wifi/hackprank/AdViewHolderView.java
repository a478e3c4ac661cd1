/*
 * Holds the icon and name views of one grid cell, looked up once when the holder is made, so
 * binding a cell never searches its layout again.
 */
package pop.wifi.hackprank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** One cell of the exit screen's grid (R.layout.adview_listitem_exit). */
public class AdViewHolderView extends RecyclerView.ViewHolder {
    public ImageView appicon;
    public TextView appname;

    public AdViewHolderView(View itemView) {
        super(itemView);
        appicon = (ImageView) itemView.findViewById(R.id.appicon);
        appname = (TextView) itemView.findViewById(R.id.appname);
    }
}
