/*
 * Shows a checklist that grows by one row per second over a radar animation. The list starts with
 * one entry, and a 1000 ms CountDownTimer restarts itself from onFinish, each time adding the next
 * of five labels through the shared adapter. Each bound row loads a tick image through Glide, and
 * once all five labels are in, the radar image is replaced with a final one.
 */
package pop.wifi.hackprank.SecurityTest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.ArrayList;

import pop.wifi.hackprank.R;

public class SecurityActivity extends AppCompatActivity {
    ListView lv;
    /**
     * Number of labels added so far, from 0 to 5; the row loader also reads it to decide when to
     * swap the radar image.
     */
    int counter=0;
    NameAdapter adapter;
    CountDownTimer timer;
    ImageView anim;
    GlideDrawableImageViewTarget imageViewAnim;
    /**
     * The adapter is given this same list, so adapter.add also grows this list.
     */
    public ArrayList<String> data = new ArrayList<String>();
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.securitycheck_layout);
        lv = (ListView) findViewById(R.id.listView);
        final  String[] textarray={"Password Encryption","Clear History","Wifi Strength Analyzed","Secured Network","Protection Status"};
        data.clear();
        data.add("Connected to Internet");
        adapter = new NameAdapter(this, R.layout.listviewitem, data);
        lv.setAdapter(adapter);

        anim=(ImageView)findViewById(R.id.imageViewanim);
        imageViewAnim=new GlideDrawableImageViewTarget(anim);
        Glide.with(this).load(R.drawable.radaranim).into(imageViewAnim);



        // onTick is empty, so the 20 ms interval does nothing; only the 1000 ms finish matters,
        // and start() returns the timer itself.
        timer = new CounterTimer(1000, 20,textarray).start();



    }

    public void StopTimer(){}

    @Override
    protected void onDestroy() {
        // Stops any pending onFinish from adding rows after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        finish();
    }

    class CounterTimer extends CountDownTimer {

        final String[] textArray;

        CounterTimer(final long millisInFuture,final long countDownInterval,String[] textArray) {
            super(millisInFuture, countDownInterval);
            this.textArray=textArray;
        }

        @Override
        public void onTick(final long millisUntilFinished) {



        }

        /**
         * Example: counter 0 adds "Password Encryption" and restarts; at counter 4 it adds
         * "Protection Status" and counter becomes 5. The next finish, about six seconds in,
         * cancels. The list ends with six rows.
         */
        @Override
        public void onFinish() {

            try {


                if(counter<5)
                {
                    adapter.add(textArray[counter]);
                    adapter.notifyDataSetChanged();
                    counter++;
                    // timer is this same object, so this restarts the one-second countdown.
                    timer.start();
                }
                else{
                    timer.cancel();

                }

            } catch (Exception e) {
                Log.e("Error", "Error: " + e.toString());
            }
        }
    }

    public class NameAdapter extends ArrayAdapter<String> {
        private Context context;
        private int layoutResourceId;
        private ArrayList<String> data = new ArrayList<String>();

        public NameAdapter(Context context, int layoutResourceId,ArrayList<String> data) {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data =data;
        }


        /**
         * Rows are recycled through a ViewHolder stored in the view tag, so findViewById runs only
         * when a row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder = null;
            if (row == null)
            {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ViewHolder();
                holder.imageTitle = (TextView) row.findViewById(R.id.tv_dummy);
                holder.image = (ImageView) row.findViewById(R.id.img_dummy);
                row.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) row.getTag();
            }
            holder.imageTitle.setText("    "+data.get(position));


            // The zero delay runs the Glide load after getView returns; every rebind reloads the
            // tick, including for recycled rows.
            new Handler().postDelayed(new ImageLoadRunnable(new GlideDrawableImageViewTarget(holder.image)), 0);

            return row;
        }

        class ImageLoadRunnable implements Runnable {
            final GlideDrawableImageViewTarget imageViewTarget;

            ImageLoadRunnable(GlideDrawableImageViewTarget imageViewTarget) {

                this.imageViewTarget = imageViewTarget;

            }

            public void run() {
                Glide.with(NameAdapter.this.getContext()).load(R.drawable.greentick).into(imageViewTarget);
               // Once counter reaches 5, any row bound afterwards replaces the radar animation
               // with the final image.
               if(counter==5)
               {
                   Glide.with(getBaseContext()).load(R.drawable.allgood).into(imageViewAnim);
               }

            }
        }
        class ViewHolder
        {
            TextView imageTitle;
            ImageView image;
        }
    }
}
