/*
 * Builds one JobManager from a fixed consumer-pool configuration when the module is constructed.
 * The same instance goes to the dependency graph under application scope, and to direct callers
 * through getJobManager. The configuration wires in a logger that writes debug and error lines to
 * the Android log under one tag, with debug output gated by the flag passed to the constructor.
 */
package ph.norravia.modules.jobqueue;

import android.content.Context;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.log.CustomLogger;

import dagger.Provides;

import olx.presentation.dependency.ApplicationScope;

@dagger.Module
public class JobQueueModule {

    private JobManager mJobManager;
    private boolean mDebugEnabled = false;
    private int mMinConsumerCount = 1;
    private int mMaxConsumerCount = 3;
    private int mLoadFactor = 3;
    /**
     * Two minutes expressed in seconds, 120, for the consumer keep-alive setting.
     */
    private int mKeepAliveSeconds = 2 * 60;

    public JobQueueModule(Context context, boolean enableLog) {
        mDebugEnabled = enableLog;
        // The manager is created eagerly, so each module instance owns exactly one manager and
        // every injection from this module shares it.
        mJobManager = new JobManager(createConfig(context));
    }

    @Provides
    @ApplicationScope
    JobManager provideJobManager() {
        return mJobManager;
    }

    protected Configuration createConfig(Context context) {
        return new Configuration.Builder(context)
            .customLogger(createLogger())
            .minConsumerCount(mMinConsumerCount)//always keep at least one consumer alive
            .maxConsumerCount(mMaxConsumerCount)//up to 3 consumers at a time
            .loadFactor(mLoadFactor)//3 jobs per consumer
            .consumerKeepAlive(mKeepAliveSeconds)//wait 2 minutes
            .build();
    }

    protected CustomLogger createLogger() {
        return new CustomLogger() {
            private static final String TAG = "JobQueue";

            @Override
            public boolean isDebugEnabled() {
                // Read on each call, so the value reflects the field at logging time rather than
                // when the logger was built.
                return mDebugEnabled;
            }

            @Override
            public void d(String text, Object... args) {
                Log.d(TAG, String.format(text, args));
            }

            @Override
            public void e(Throwable t, String text, Object... args) {
                Log.e(TAG, String.format(text, args), t);
            }

            @Override
            public void e(String text, Object... args) {
                Log.e(TAG, String.format(text, args));
            }

            @Override
            public void v(String text, Object... args) {
            }
        };
    }

    public JobManager getJobManager() {
        return mJobManager;
    }

}
