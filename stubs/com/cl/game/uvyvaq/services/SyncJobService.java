// Stand-in for the com.cl.game SDK's sync job: a JobService with no work to do.
package com.cl.game.uvyvaq.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class SyncJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
