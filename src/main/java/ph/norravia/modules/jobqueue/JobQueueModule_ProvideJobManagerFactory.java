/*
 * Adapts JobQueueModule's provider method to the Factory interface, returning the module's
 * JobManager on each get and throwing NullPointerException with the given message if the module
 * returns null.
 */
package ph.norravia.modules.jobqueue;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobQueueModule_ProvideJobManagerFactory implements Factory<JobManager> {
  private final JobQueueModule module;

  public JobQueueModule_ProvideJobManagerFactory(JobQueueModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public JobManager get() {    
    return Preconditions.checkNotNull(
        module.provideJobManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static Factory<JobManager> create(JobQueueModule module) {    
    return new JobQueueModule_ProvideJobManagerFactory(module);
  }
}
