/*
 * A started service that posts one ongoing notification reopening MainActivity when it is created.
 * When destroyed, it cancels that notification and, on Android O and later, deletes its channel.
 * startIfEnabled starts or stops it from the boolean "enabled" in the private "messanger"
 * preferences, which defaults to false. The notification is built with NotificationCompat and a
 * channel on API 26 and later, and with Notification.Builder below that. Both paths post under
 * mNotificationId, the id onDestroy cancels.
 */
package com.mitetra.android.messenger.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.mitetra.android.messenger.Activity.MainActivity;
import com.mitetra.android.messenger.R;

public class NotificationService extends Service {
    private static final String TAG = NotificationService.class.getName();

    /**
     * One id for notify and cancel; if these differed, the notification would outlive the service.
     */
    private int mNotificationId = 0;
    private NotificationManager mNotificationManager;
    String ChannelID="notification";

    private boolean mAlreadyNotified = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "creating service");
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // onCreate runs once per service instance, and further startService calls go to
        // onStartCommand, so repeated starts don't post again.
        makeNotification(NotificationService.this);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "destroying service");
        mNotificationManager.cancel(mNotificationId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.deleteNotificationChannel(ChannelID);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service runs only through startService and
        // stopService.
        return null;
    }

    public static void startIfEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("messanger", Context.MODE_PRIVATE);
        boolean enabled = prefs.getBoolean("enabled", false);
        Intent service = new Intent(context, NotificationService.class);
        if (enabled) {
            // Starting a service that already runs creates no second instance.
            context.startService(service);
        } else {
            context.stopService(service);
        }
    }

    private int getNotificationIcon() {
        return R.mipmap.ic_launcher;
    }

    private void makeNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        final Intent notificationIntent;

            notificationIntent = new Intent(this, MainActivity.class);

            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // SINGLE_TOP reuses MainActivity when it is already on top instead of stacking a new
            // copy.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        final PendingIntent pendingIntent;
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            // Puts MainActivity's declared parents beneath it, so Back from the opened activity
            // walks that stack.
            stackBuilder.addNextIntentWithParentStack(notificationIntent);
            // With request code 0 and FLAG_UPDATE_CURRENT, a later call with an equal intent
            // reuses this PendingIntent and replaces its extras.
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this,"");
            // setOngoing(true) with setAutoCancel(false) keeps the notification in the shade until
            // onDestroy cancels it; setWhen(0) with setShowWhen(false) hides the timestamp.
            Notification notification = noBuilder
                    .setSmallIcon(getNotificationIcon())
                    .setTicker("Charging Notifier")
                    .setWhen(0)
                    .setAutoCancel(false)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.contentText))
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(getNotificationIcon())
                    .setShowWhen(false)
                    .setOngoing(true)
                    .setChannelId(ChannelID)
                    .setColorized(true)
                    .build();

            NotificationChannel channel=new NotificationChannel(ChannelID,"Charging Notification",NotificationManager.IMPORTANCE_DEFAULT);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // The channel must exist before notify on API 26 and later; creating an existing id
            // again leaves that channel's importance unchanged.
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(mNotificationId, notification);
        } else {
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.contentText))
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            Notification notification;
            // Only API 16 exactly uses build(); every other pre-O level takes getNotification().
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN)
            {
                notification = builder.build();
            } else{
                notification = builder.getNotification();
            }
            // keep the notification ongoing and not clearable
            notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

            notificationManager.notify(mNotificationId, notification);
        }
    }
}
