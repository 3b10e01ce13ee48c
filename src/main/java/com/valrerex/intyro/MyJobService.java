/*
 * Job class for the "my-job-tag" job that MyFCMService.scheduleJob builds; a() only logs, and both
 * overrides return false.
 */
package com.valrerex.intyro;

import android.util.Log;

import com.firebase.jobdispatcher.p;
import com.firebase.jobdispatcher.q;

public class MyJobService extends q {
    @Override
    public boolean a(p jobParameters) {
        Log.d("MyJobService", "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean b(p jobParameters) {
        return false;
    }
}
