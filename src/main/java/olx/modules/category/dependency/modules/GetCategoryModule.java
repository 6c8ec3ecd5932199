/*
 * Declares the bindings for loading and showing one category: a language-aware data mapper and a
 * cloud DataStore, a repository built from a CategoryDataStoreFactory, a CategoryLoader over that
 * repository, and a presenter over the loader. Bindings are joined by @Named keys, so each
 * consumer must use the exact string its producer declares, such as categoryRepository or
 * categoryLoader. Every method is @FragmentScope, and the class holds no state of its own.
 */
package olx.modules.category.dependency.modules;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import olx.data.preferences.Preference;
import olx.data.qualifiers.Language;
import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApiCategoryService;
import olx.modules.category.data.datasource.CategoryDataStoreFactory;
import olx.modules.category.data.datasource.openapi.category.OpenApiCategoryDataMapper;
import olx.modules.category.data.datasource.openapi.category.OpenApiCategoryDataStore;
import olx.modules.category.data.repository.CategoryRepositoryImpl;
import olx.modules.category.domain.interactor.CategoryLoader;
import olx.modules.category.domain.repository.CategoryRepository;
import olx.modules.category.presentation.presenter.CategoryPresenter;
import olx.modules.category.presentation.presenter.CategoryPresenterImpl;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.FragmentScope;

@Module
public class GetCategoryModule {

    @Provides
    @Named("categoryDataMapper")
    @FragmentScope
    protected ApiToDataMapper provideCategoryDataMapper(@Language Preference<String> language){
        return new OpenApiCategoryDataMapper(language);
    }

    /**
     * Besides categoryDataMapper, this store needs categoryApiVersion, categoryService,
     * categoryCache, oAuthManager and openApiBadRequestDataMapper, none of which is bound in this
     * class, so another module in the graph must supply each of them.
     */
    @Provides
    @Named("categoryCloudDataStore")
    @FragmentScope
    protected DataStore provideCategoryCloudDataStore(Activity context, @Named("categoryApiVersion")String apiVersion, @Named("categoryService") OpenApiCategoryService service,
                                                      @Named("categoryCache") CacheableResponse cache, @Named("oAuthManager") OAuthManager authManager,
                                                       @Named("categoryDataMapper") ApiToDataMapper mapper,
                                                       @Named("openApiBadRequestDataMapper") ApiToDataMapper errorMapper){
        // The constructor takes the cache before the service, the reverse of this method's
        // parameter order; the two mappers share a type, so swapping mapper and errorMapper would
        // still compile but change behaviour.
        return new OpenApiCategoryDataStore(context,apiVersion,cache,service,authManager,mapper,errorMapper);
    }


    @Provides
    @Named("categoryRepository")
    @FragmentScope
    CategoryRepository provideCategoryRepository(CategoryDataStoreFactory factory){
        return new CategoryRepositoryImpl(factory);
    }

    /**
     * Binds categoryLoader from the Activity and the repository bound as categoryRepository.
     */
    @Provides
    @Named("categoryLoader")
    @FragmentScope
    public CategoryLoader provideCategoriesLoader(Activity context,@Named("categoryRepository") CategoryRepository repository){
        return new CategoryLoader(context,repository);
    }

    /**
     * The presenter depends only on the loader and is bound as categoryPresenter.
     */
    @Provides
    @Named("categoryPresenter")
    @FragmentScope
    public CategoryPresenter provideCategoriesPresenterImpl(@Named("categoryLoader") CategoryLoader categoryLoader){
        return new CategoryPresenterImpl(categoryLoader);
    }
}
