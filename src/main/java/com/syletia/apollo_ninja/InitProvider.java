/*
 * A content provider used only for its onCreate hook, which runs when the app process starts. At
 * that point it subscribes a NinjaListener to the shared ApolloPublisher. It then registers memory
 * callbacks on the Application, so that when the UI goes to the background, Apollo's current
 * average speeds are published through that same publisher. The data methods serve nothing.
 */
package com.syletia.apollo_ninja;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;

import com.syletia.apollo.Apollo;
import com.syletia.apollo.data.ApolloPublisher;

public class InitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Subscribing first means the listener is already attached when the trim callback below
        // publishes speeds.
        new NinjaListener(getContext()).listen(ApolloPublisher.getInstance());
        ((Application) getContext().getApplicationContext()).registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {}
            @Override
            public void onLowMemory() {}

            @Override
            public void onTrimMemory(int level) {
                // This matches UI_HIDDEN and every higher trim level, so backgrounding and later
                // memory pressure can each publish again.
                if (level >= TRIM_MEMORY_UI_HIDDEN) {
                    double downSpeed = Apollo.getInstance().getAverageDownloadSpeed();
                    // A speed of 0 or below is not published, and each direction is checked on its
                    // own.
                    if (downSpeed > 0) {
                        ApolloPublisher.getInstance().publishDownloadSpeedUpdated(downSpeed);
                    }
                    double upSpeed = Apollo.getInstance().getAverageUploadSpeed();
                    if (upSpeed > 0) {
                        ApolloPublisher.getInstance().publishUploadSpeedUpdated(upSpeed);
                    }
                }
            }
        });
        // Returning true tells Android the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }

}
