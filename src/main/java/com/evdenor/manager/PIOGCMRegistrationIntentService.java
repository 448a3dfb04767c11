package com.evdenor.manager;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import evdenor.PushManager;
import log.Logger2;

/**
 * Registers the device for pushes again (the SDK's retry): the messaging token is fetched and
 * handed to PushManager, which sends it when it changed.
 */
public class PIOGCMRegistrationIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger2.v(2, "PIOGCMRS oHW sender: " + intent.getStringExtra("sender"));
        try {
            String token = Tasks.await(FirebaseMessaging.getInstance().getToken());
            PushManager pushManager = PushManager.INSTANCE;
            pushManager.init(getApplicationContext());
            pushManager.updateToken(token);
        } catch (Exception e) {
            Logger2.v(2, "PIOGCMRS oHW registration failed: " + e.getMessage());
        }
    }
}
