// Stand-in for Firebase JobDispatcher's JobService (shrunken name com.firebase.jobdispatcher.q):
// each start runs the job, and the service stops when the job has no more work.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class q extends Service {

    /** Starts the job; true while it still has work. */
    public abstract boolean a(p job);

    /** Stops the job; true to have it run again. */
    public abstract boolean b(p job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!a(new p(intent.getStringExtra("tag")))) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
