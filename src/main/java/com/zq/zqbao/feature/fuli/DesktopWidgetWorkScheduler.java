/*
 * Queues background refreshes of the desktop widget through WorkManager. Both kinds of request run
 * DesktopWidgetRefreshWorker only on a connected network. On retry, both back off exponentially
 * from 30 seconds. Each passes an "action" string as input data. One-off runs are unique per
 * action, and the periodic run is unique by a fixed name.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.DataKt;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;


import java.util.concurrent.TimeUnit;

import kotlin.Pair;

public abstract class DesktopWidgetWorkScheduler {
    /**
     * The unique name is the action appended to a prefix, so "sync" gives
     * "desktop_widget_once_sync". REPLACE cancels a pending run for the same action and queues
     * this one. A null action makes concat throw NullPointerException.
     */
    public static void enqueueRefreshOnce(Context context, String str) {
        OneTimeWorkRequest oneTimeWorkRequestBuild = ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(DesktopWidgetRefreshWorker.class).setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)).setInputData(DataKt.workDataOf(new Pair("action", str))).build();
        WorkManager workManagerEnqueueUniqueWork = WorkManager.Companion.getInstance(context);
        workManagerEnqueueUniqueWork.enqueueUniqueWork("desktop_widget_once_".concat(str), ExistingWorkPolicy.REPLACE, oneTimeWorkRequestBuild);
    }

    /**
     * Runs every 30 minutes with action "refresh". KEEP leaves existing periodic work unchanged,
     * so repeated calls, for example on every app start, do not reset its schedule or change its
     * interval.
     */
    public static void schedulePeriodicRefresh(Context application) {
        PeriodicWorkRequest periodicWorkRequestBuild = ((PeriodicWorkRequest.Builder) new PeriodicWorkRequest.Builder(DesktopWidgetRefreshWorker.class, 30L, TimeUnit.MINUTES).setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)).setInputData(DataKt.workDataOf(new Pair("action", "refresh"))).build();
        WorkManager workManagerEnqueueUniquePeriodicWork = WorkManager.Companion.getInstance(application);
        workManagerEnqueueUniquePeriodicWork.enqueueUniquePeriodicWork("desktop_widget_periodic_refresh", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequestBuild);
    }
}
