package com.evdenor.manager;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import evdenor.EngagementManager;
import log.Logger2;

/**
 * Reports an opened push off the main thread: the work carries the engagement type
 * ("evdenor_engagement_type") and the engagement id ("engagement_id") for EngagementManager.
 */
public class EvdeNorEngagementService extends JobIntentService {
    public static final int JOB_ID = 2000;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        int type = intent.getIntExtra("evdenor_engagement_type", 1);
        String engagementId = intent.getStringExtra("engagement_id");
        Logger2.v(2, "PIOES oHW type: " + type + ", ei: " + engagementId);
        EngagementManager.getInstance(getApplicationContext()).trackEngagement(type, engagementId);
    }
}
