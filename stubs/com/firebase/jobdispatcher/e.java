// Stand-in for Firebase JobDispatcher's FirebaseJobDispatcher (shrunken name com.firebase.jobdispatcher.e):
// a job has no trigger here, so it runs now, by starting its JobService through the driver's Context.
package com.firebase.jobdispatcher;

import android.content.Intent;

public class e {

    private final g driver;

    public e(g driver) {
        this.driver = driver;
    }

    /** A new job builder. */
    public l.a_2 a() {
        return new l.a_2();
    }

    /** Schedules the job. */
    public void a(l job) {
        driver.context.startService(new Intent(driver.context, job.service).putExtra("tag", job.tag));
    }
}
