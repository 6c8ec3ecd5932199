/*
 * Supplies InterestsRequestModel instances to the dependency injector. Every call to get creates a
 * new, separate instance and passes it through the stored members injector, so callers never share
 * one request object.
 */
package olx.modules.category.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InterestsRequestModel_Factory implements Factory<InterestsRequestModel> {
  private final MembersInjector<InterestsRequestModel>
      interestsRequestModelMembersInjector;
  
  public InterestsRequestModel_Factory(
      MembersInjector<InterestsRequestModel>
          interestsRequestModelMembersInjector) {  
    // Checked only when JVM assertions are enabled.
    assert interestsRequestModelMembersInjector != null;
    this.interestsRequestModelMembersInjector = interestsRequestModelMembersInjector;
  }

  @Override
  public InterestsRequestModel get() {  
    return MembersInjectors.injectMembers(
        interestsRequestModelMembersInjector, new InterestsRequestModel());
  }

  /**
   * Builds a factory around the given members injector; it is the same as calling the constructor.
   */
  public static Factory<InterestsRequestModel> create(
      MembersInjector<InterestsRequestModel>
          interestsRequestModelMembersInjector) {  
    return new InterestsRequestModel_Factory(interestsRequestModelMembersInjector);
  }
}
