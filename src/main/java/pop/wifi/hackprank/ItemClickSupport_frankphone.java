/*
 * Routes taps on a RecyclerView's items to one OnItemClickListener: each child view gets the same
 * click listener when it is attached to the window, and a tap is turned into that child's adapter
 * position. The listener can be set or replaced after addTo, because the click handler reads the
 * field at tap time; with none set, taps do nothing.
 */
package pop.wifi.hackprank;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Hands each tap on a RecyclerView item to an OnItemClickListener with the item's position. */
public class ItemClickSupport_frankphone {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a view whose
            // item was just removed, and that value is passed on as is.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(mRecyclerView, mRecyclerView.getChildAdapterPosition(v), v);
            }
        }
    };

    private ItemClickSupport_frankphone(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Setting the listener on attach covers views created or recycled later, not only those
        // present now; detaching leaves the listener in place.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport_frankphone addTo(RecyclerView recyclerView) {
        return new ItemClickSupport_frankphone(recyclerView);
    }

    public ItemClickSupport_frankphone setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
