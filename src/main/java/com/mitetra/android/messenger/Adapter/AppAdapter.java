/*
 * Lists apps as cards showing a launch count, last launch time, icon and a percentage bar, and
 * starts an app when its card is tapped. On a tap the adapter raises the row's count and stamps
 * the current time. It writes both through DatabaseHandler, works out the row's share of all
 * launches, and then starts the app or shows a toast. Finally it reports the tap to the
 * OnItemClick listener. The share is the row's count times 100 divided by the database sum, so one
 * tap changes every row's percentage, and the tap ends by rebinding the whole list.
 */
package com.mitetra.android.messenger.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mitetra.android.messenger.Model.AppModel;
import com.mitetra.android.messenger.R;
import com.mitetra.android.messenger.Utils.Logger;
import com.mitetra.android.messenger.database.DatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder>{
    private Context context;
    private List<AppModel> appList;
    /**
     * Receives each tap with the 1-based row index, the new launch count and the new percentage.
     */
    public OnItemClick listener;
    /**
     * Launch count of the row tapped last; written in the click handler and logged during binding.
     */
    int count=0;
    /**
     * Created in the ViewHolder constructor; binding can use it because RecyclerView always
     * creates a holder before it binds one.
     */
    private DatabaseHandler mDatabase;
    private  Float sum;
    SharedPreferences mPreferences;
    String progresstext;
    /**
     * Row tapped last. It starts at 0, so row 0 takes the matching branch in binding until a tap
     * moves it.
     */
    int globalPosition;


    public AppAdapter(Context context,List<AppModel> appList,OnItemClick listener) {
        this.context = context;
        this.appList = appList;
        this.listener=listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating against the parent with attachToRoot false gives the card the RecyclerView's
        // layout params, while the RecyclerView still does the attaching itself.
        @SuppressLint("ResourceType") View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_layout,viewGroup,false);

        return new ViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AppModel appInfo =appList.get(position);
        holder.name.setText(appInfo.getApp_name());
        holder.packageName.setText(appInfo.getPackageName());

        // A duration of a single space hides the duration title and clears the time that a reused
        // row may still show.
        if(appInfo.getApp_duration().equals(" ")){
            holder.duration.setText(appInfo.getApp_duration());
            holder.duration_title.setVisibility(View.GONE);
        }else{
            // The click handler stores the time as yyyy-MM-dd HH:mm:ss, and it passes through
            // Logger.changeTimeFormat before display.
            holder.duration.setText(Logger.changeTimeFormat(appInfo.getApp_duration()));
            Log.d("duration",appInfo.getApp_duration());
            holder.duration_title.setVisibility(View.VISIBLE);
        }

        // Only 0 and 1 get the singular label: 1 shows "1 time", 0 shows "0 time" and 3 shows "3
        // times".
        if(appInfo.getCount()==0 || appInfo.getCount() == 1) {
            holder.count.setText(appInfo.getCount()+" time");
        }else {
            holder.count.setText(appInfo.getCount()+" times");
        }
        Resources resources = null;
        ApplicationInfo ai = null;
        try {
            // If the package is not installed, NameNotFoundException leaves ai null. The next
            // lookup is then handed null, and its catches leave resources null.
            ai = context.getPackageManager().getApplicationInfo(appList.get(position).getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            resources = context.getPackageManager().getResourcesForApplication(ai);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        // If resources is null (the app was uninstalled), the row keeps its stored launches and
        // shows the default icon, not the one that a reused row may still hold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // getIv_app_logo is a resource id inside the other app's package, so it is resolved
            // through that app's Resources, not this app's context. The two-argument getDrawable
            // with a null theme is used from Lollipop on, and older releases use the one-argument
            // form.
            try {
                holder.imageView.setImageDrawable(resources.getDrawable(appInfo.getIv_app_logo(), null));
            } catch (NullPointerException nullPointer) {
                nullPointer.printStackTrace();
                holder.imageView.setImageDrawable(context.getPackageManager().getDefaultActivityIcon());
            }

        } else {
            try {
                holder.imageView.setImageDrawable(resources.getDrawable(appInfo.getIv_app_logo()));
            } catch (NullPointerException nullPointer) {
                nullPointer.printStackTrace();
                holder.imageView.setImageDrawable(context.getPackageManager().getDefaultActivityIcon());
            }
        }


        // Only the last tapped row, or row 0 before any tap, loads its bar from the model's stored
        // progress and shows its duration again here. The block below then sets the bar once more
        // from the database sum.
        if (position == globalPosition) {
            holder.progressBar.setProgress(appInfo.getProgressbar());
            holder.progresstext.setText(appInfo.getProgressbar()+"%");


            if (appInfo.getApp_duration().equals(" ")) {
                holder.duration_title.setVisibility(View.GONE);
            } else {
                holder.duration.setText(Logger.changeTimeFormat(appInfo.getApp_duration()));
                Log.d("duration", appInfo.getApp_duration());
                holder.duration_title.setVisibility(View.VISIBLE);
            }
        }


        try {
            // The percentage is this row's count over the database total. With a sum of 20 and a
            // count of 5, 100.0 / 20 = 5.0, and 5.0 * 5 = 25, shown as "25%". The int cast drops
            // any fraction.
            sum = (float) mDatabase.getSum();
            Log.d("sum adapter", sum + "  count=="+count);
            double max = 100.0/sum;
            int progress = (int) (max * appInfo.getCount());
            Log.d("progress",String.valueOf(progress));
            holder.progressBar.setProgress(progress);
            holder.progresstext.setText(progress+"%");

        } catch (ArithmeticException e) {
            e.printStackTrace();
        }


        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View view) {
                int progress;

                // Raises the count of the model at the holder's current adapter position, read at
                // tap time rather than the position captured at bind.
                appList.get(holder.getAdapterPosition()).setCount(appList.get(holder.getAdapterPosition()).getCount()+1);

                count=appInfo.getCount();
                Calendar cal = Calendar.getInstance();
                // This timestamp becomes the row's duration and goes to the database, and binding
                // later reformats it for display.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = sdf.format(cal.getTime());

                appInfo.setApp_duration(time);

                if(count==0 || count == 1) {
                    holder.count.setText(count+" time");
                }else {
                    holder.count.setText(count+" times");
                }

                // The id passed is position + 1, a 1-based row index. The progress written is the
                // model's stored value, not the one computed just after.
                AppModel model = new AppModel(position+1,count,time,appInfo.getProgressbar());
                mDatabase.UpdateAppList(model);

                try {
                    // Uses the same formula as binding, run again after the update. If an
                    // ArithmeticException is thrown, the listener gets 0.
                    sum = (float) mDatabase.getSum();
                    Log.d("sum adapter", sum + "  count==" + count);
                    double max = 100.0 / sum;
                     progress = (int) (max * count);
                    Log.d("progress",String.valueOf(progress));

                } catch (ArithmeticException e) {
                    progress=0;
                    e.printStackTrace();
                }


                // The enabled check only decides which toast appears when there is no launch
                // intent. A package that is not installed also reports false and so gets the
                // disabled message.
                boolean isAppStatus = isAppEnabled(context, appInfo.getPackageName());
                // getLaunchIntentForPackage returns null when the package has no launcher activity
                // or is not installed.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                if (launchIntent != null) {
                    context.startActivity(launchIntent);
                }
                else if(!isAppStatus) {
                    Toast.makeText(context, " Application is disable."  , Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(context, " Launch Error.", Toast.LENGTH_SHORT).show();
                }

                // The listener is told of the tap whether or not the app started, with the same
                // 1-based index that was sent to the database.
                listener.onItemClick(view, position+1, count, progress);
                // globalPosition is set before notifyDataSetChanged so that the rebind of every
                // row, needed because the total changed, marks this row as the last tapped.
                globalPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });


    }
    @Override
    public int getItemCount() {
        return appList.size();
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        public TextView packageName,duration,duration_title,count,name,progresstext;
        public ImageView imageView;
        public CardView cardView;
        public ProgressBar progressBar;

        public ViewHolder(View view){
            super(view);
            name = view.findViewById(R.id.tv_app_name);
            packageName = view.findViewById(R.id.tv_package);
            duration = view.findViewById(R.id.tv_duration);
            progresstext =view.findViewById(R.id.tv_Progress);
            imageView = view.findViewById(R.id.iv_app_icon);
            cardView = view.findViewById(R.id.cardview);
            count = view.findViewById(R.id.tv_count);
            progressBar = view.findViewById(R.id.progressBar);
            mDatabase=new DatabaseHandler(context);
            duration_title=view.findViewById(R.id.tv_duration_title);
        }
    }
    /**
     * Returns false when the package cannot be found, and otherwise the system's enabled flag for
     * that application.
     */
    private static boolean isAppEnabled(Context context, String appPkg){
        boolean isEnable = false;
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(appPkg, 0);
            if (null != appInfo){
                isEnable = appInfo.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isEnable;
    }
}
