/*
 * Supplies CategoryRequestModel instances to the dependency injector. Each call to get builds a
 * fresh instance and runs the stored members injector on it before returning it.
 */
package olx.modules.category.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CategoryRequestModel_Factory implements Factory<CategoryRequestModel> {
  private final MembersInjector<CategoryRequestModel>
      categoryRequestModelMembersInjector;
  
  public CategoryRequestModel_Factory(
      MembersInjector<CategoryRequestModel> categoryRequestModelMembersInjector) {  
    // This null check only runs when JVM assertions are enabled.
    assert categoryRequestModelMembersInjector != null;
    this.categoryRequestModelMembersInjector = categoryRequestModelMembersInjector;
  }

  @Override
  public CategoryRequestModel get() {  
    return MembersInjectors.injectMembers(categoryRequestModelMembersInjector, new CategoryRequestModel());
  }

  /**
   * Static entry point that wraps the given members injector in a new factory; it is the same as
   * calling the constructor.
   */
  public static Factory<CategoryRequestModel> create(
      MembersInjector<CategoryRequestModel> categoryRequestModelMembersInjector) {  
    return new CategoryRequestModel_Factory(categoryRequestModelMembersInjector);
  }
}
