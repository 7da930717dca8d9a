/*
 * Broadcast receiver that posts a reminder notification when it fires. It does so only if the
 * "noti" flag in the "MyPref" preferences is on (it defaults to on) and the local hour is 9 or
 * later. Tapping the notification opens PurchaseorderActivity with an extra "mynoti" set to 1. On
 * API 26 and up it also creates a high-importance channel and binds the notification to it, then
 * posts again under the same id.
 */
package com.example.taruntyagi.purchaseorderpdfmakerapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {


    /**
     * Channel id the builder is bound to on API 26 and up; the channel is created under this id
     * each time the receiver fires.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "com.sendgroupsms.HideVideosPhotosFiles1";


    @Override
    public void onReceive(Context context, Intent intent) {

                 final SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref",Context.MODE_PRIVATE);

                // A missing key reads as true, so notifications stay on until something stores
                // false.
                boolean noti = sharedPreferences.getBoolean("noti",true);
                // This is a local variable, so the id is 0 on every broadcast and each new
                // notification replaces the previous one.
                int MID = 0;
                Calendar rightNow = Calendar.getInstance();
        // HOUR_OF_DAY runs from 0 to 23 in the device time zone. For example, 08:59 gives 8 and
        // nothing is posted, while 21:00 gives 21 and a notification is posted.
        int currentHourIn24Format = rightNow.get(Calendar.HOUR_OF_DAY);
        long when = System.currentTimeMillis();


                // Only notify from 9 o'clock onwards
                if (noti && currentHourIn24Format >= 9) {

                    NotificationManager notificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Intent notificationIntent = new Intent(context, PurchaseorderActivity.class);
                    notificationIntent.putExtra("mynoti", 1);
                    // CLEAR_TOP brings an existing PurchaseorderActivity to the front and drops
                    // any screens above it.
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and
                    // refreshes its extras each time.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                            notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);

                    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);

                    NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.bell)
                            .setLargeIcon(bitmap)
                            .setContentTitle("Don't miss to Subscribe!")
                            .setContentText("We have cool YouTube Channel.")
                            .setSound(alarmSound)
                            .setAutoCancel(true)
                            .setWhen(when)
                            .setContentIntent(pendingIntent)
                            .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

                    // This first post and the later one both use id 0, so the second replaces this
                    // one instead of adding another; before API 26, where both go out, the second
                    // does not sound or vibrate again.
                    notificationManager.notify(MID, mNotifyBuilder.build());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {



                        // Creating a channel whose id already exists does not change its
                        // importance or alert settings, so these values take effect only the first
                        // time.
                        int importance = NotificationManager.IMPORTANCE_HIGH;

                        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME2", importance);

                        notificationChannel.enableLights(true);
                        notificationChannel.setLightColor(Color.RED);

                        notificationChannel.enableVibration(true);

                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                        assert notificationManager != null;

                        mNotifyBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }

                    assert notificationManager != null;
                    mNotifyBuilder.setOnlyAlertOnce(Build.VERSION.SDK_INT < Build.VERSION_CODES.O);
                    notificationManager.notify(MID, mNotifyBuilder.build());
                    MID++;
            }
    }
    }
