/*
 * Tests the category module against a stub server that setUp starts for every test on port 0. The
 * two tests configured with StubServerApp drive CategoryActivity against the app's own server. The
 * others wire repositories, data stores, mappers and caches by hand against the per-test server
 * and SQLite database. Those hand-wired tests count entries in the server's request log to tell
 * cached answers from fresh calls. They compare category names and interest sets with what the
 * server holds, and tearDown closes the database and stops the server.
 */
package olx.modules.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.ListModel;
import olx.data.responses.Model;
import olx.data.responses.StatusModel;
import olx.modules.category.data.cache.CategoryCacheImpl;
import olx.modules.category.data.cache.InterestsCacheImpl;
import olx.modules.category.data.contract.OpenApiCategoryService;
import olx.modules.category.data.contract.OpenApiInterestService;
import olx.modules.category.data.database.CategoryDataSource;
import olx.modules.category.data.database.CategorySQLiteDatabaseHelper;
import olx.modules.category.data.database.ParameterDataSource;
import olx.modules.category.data.datasource.CategoriesDataStoreFactory;
import olx.modules.category.data.datasource.GetInterestsDataStoreFactory;
import olx.modules.category.data.datasource.SaveInterestsDataStoreFactory;
import olx.modules.category.data.datasource.openapi.categories.OfflineCategoriesDataStore;
import olx.modules.category.data.datasource.openapi.categories.OpenApiCategoriesDataMapper;
import olx.modules.category.data.datasource.openapi.categories.OpenApiCategoriesDataStore;
import olx.modules.category.data.datasource.openapi.category.OpenApiCategoryDataMapper;
import olx.modules.category.data.datasource.openapi.getinterests.OpenApiGetInterestsDataMapper;
import olx.modules.category.data.datasource.openapi.getinterests.OpenApiGetInterestsDataStore;
import olx.modules.category.data.datasource.openapi.saveinterests.OpenApiSaveInterestsDataMapper;
import olx.modules.category.data.datasource.openapi.saveinterests.OpenApiSaveInterestsDataStore;
import olx.modules.category.data.models.request.CategoryRequestModel;
import olx.modules.category.data.models.request.InterestsRequestModel;
import olx.modules.category.data.models.response.CategoryModel;
import olx.modules.category.data.models.response.InterestsModel;
import olx.modules.category.data.repository.CategoriesRepositoryImpl;
import olx.modules.category.data.repository.GetInterestsRepositoryImpl;
import olx.modules.category.data.repository.SaveInterestsRepositoryImpl;
import olx.modules.category.presentation.view.CategoryActivity;
import olx.modules.category.domain.events.InterestsUpdatedEvent;
import olx.modules.openapi.OpenApiTestClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainScreenJobsTest;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

/**
 * The category module against the stub server: its screen (opened from its own start, as nothing in
 * the app starts it) with the server's categories or, with the server down, the bundled offline
 * file; the cache's expiry; and the user's interests.
 */
@RunWith(AppTestRunner.class)
public class CategoryDataTest {

    /**
     * Its request log, read by categoryCalls and the offline interests test, shows whether a
     * repository went to the network.
     */
    private StubServer server;
    private Context context;
    private OpenApiTestClient api;
    private SQLiteDatabase database;
    private CategoryDataSource categoryDataSource;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        api = new OpenApiTestClient(context, server.url());
        // Opened writable because the category cache stores into it; tearDown closes it.
        database = new CategorySQLiteDatabaseHelper(context, "category.db", 1).getWritableDatabase();
        // Categories and their parameters share one database and the client's language, so the
        // names read back are localized the same way the mapper writes them.
        categoryDataSource = new CategoryDataSource(database, new ParameterDataSource(database, api.language), api.language);
    }

    @After
    public void tearDown() {
        database.close();
        server.stop();
    }

    /**
     * Builds a fresh repository on the shared database with the given expiry in seconds: 0 treats
     * the cached categories as already expired, while 86400 keeps them for a day.
     */
    private CategoriesRepositoryImpl categoriesRepository(int cacheExpireInSeconds) {
        CacheableResponse cache = new CategoryCacheImpl<>(categoryDataSource, cacheExpireInSeconds);
        // The cloud and offline stores share one cache, so repositories built later on this
        // database see what either one wrote.
        final OpenApiCategoriesDataStore cloud = new OpenApiCategoriesDataStore(context, "open", cache,
                api.restAdapter.create(OpenApiCategoryService.class), api.oAuthManager, categoriesMapper(),
                api.badRequestMapper, new ListModel<>(new ArrayList<>()));
        // Reads the categories from the bundled raw resource instead of the network.
        final OfflineCategoriesDataStore offline = new OfflineCategoriesDataStore(context.getResources(),
                new ListModel<>(new ArrayList<>()), new ObjectMapper(), cache, categoriesMapper(),
                R.raw.categories_openapi);
        // The factory is given the cache and suppliers for both stores, and picks the store for
        // each request.
        return new CategoriesRepositoryImpl(new CategoriesDataStoreFactory(context, cache, () -> cloud, () -> offline));
    }

    /**
     * Each call builds a new mapper with its own empty result list instead of sharing one between
     * the stores.
     */
    private OpenApiCategoriesDataMapper categoriesMapper() {
        return new OpenApiCategoriesDataMapper(new OpenApiCategoryDataMapper(api.language), new ListModel<>(new ArrayList<>()));
    }

    /**
     * Matches by path prefix, so a request with a query string after the path still counts.
     */
    private int categoryCalls() {
        int n = 0;
        for (String r : server.requests()) if (r.startsWith("GET /api/open/categories")) n++;
        return n;
    }

    private static List<String> names(ListModel<Model> list) {
        List<String> names = new ArrayList<>();
        // The casts assume that the repository returns only CategoryModel elements.
        for (Model m : list.getList()) names.add(((CategoryModel) m).getLocalizedName());
        return names;
    }

    /**
     * Every caller here passes false for offline.
     */
    private static CategoryRequestModel all(boolean offline) {
        CategoryRequestModel request = new CategoryRequestModel();
        request.isAllCategories = true;
        request.offlineMode = offline;
        return request;
    }

    /**
     * parentId names the category whose direct children are wanted: below, 137 has two children
     * and 146 has only Cars for Sale.
     */
    private static CategoryRequestModel childrenOf(int parentId) {
        CategoryRequestModel request = new CategoryRequestModel();
        request.parentId = parentId;
        return request;
    }

    @Test
    @Config(application = StubServerApp.class)
    public void theCategoryScreenListsTheServersCategoriesAndOpensAParentsChildren() throws Exception {
        // A name only the server has: the offline file says "Home & Living".
        StubServerApp.server().store().categories.get("52").name = "Home & Garden";
        // Started with no extras, so the screen opens at the top level and loads from the server
        // that StubServerApp runs.
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(context, CategoryActivity.class)).setup().get();
        // The shown texts serve as the failure message, so a timeout prints what was on screen.
        assertTrue(Screens.texts(screen).toString(), Screens.waitUntil(
                () -> Screens.texts(screen).containsAll(Arrays.asList("Real Estate", "Cars", "Home & Garden"))));

        // Tapping a parent lists its children together with an "All in" row for the parent itself.
        MainScreenJobsTest.tapRow(screen.findViewById(R.id.rvCategory), "Real Estate");
        assertTrue(Screens.texts(screen).toString(), Screens.waitUntil(() -> Screens.texts(screen)
                .containsAll(Arrays.asList("All in Real Estate", "Apartments for Rent", "Houses for Sale"))));
    }

    @Test
    @Config(application = StubServerApp.class)
    public void withTheServerDownTheCategoryScreenShowsTheOfflineFile() throws Exception {
        // With the app's server stopped, the screen must show the offline file's own name for
        // category 52, which differs from the name the other screen test gives it on the server.
        StubServerApp.server().stop();
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(context, CategoryActivity.class)).setup().get();
        assertTrue(Screens.texts(screen).toString(), Screens.waitUntil(() -> Screens.texts(screen).contains("Home & Living")));

        MainScreenJobsTest.tapRow(screen.findViewById(R.id.rvCategory), "Cars");
        assertTrue(Screens.texts(screen).toString(), Screens.waitUntil(() -> Screens.texts(screen).contains("Cars for Sale")));
    }

    @Test
    public void anExpiredCacheSendsTheRequestToTheServerAgain() throws Exception {
        // With a day-long cache, the first call returns 13 categories and makes one request to the
        // server.
        assertEquals(13, categoriesRepository(86400).getCategories(all(false)).size());
        assertEquals(1, categoryCalls());

        // A new repository with expiry 0 reads the same database, but its cached entries count as
        // expired, so the children request goes out and the count rises from 1 to 2.
        ListModel<Model> children = categoriesRepository(0).getCategories(childrenOf(137));
        assertEquals(Arrays.asList("Apartments for Rent", "Houses for Sale"), names(children));
        assertEquals(2, categoryCalls());
    }

    @Test
    public void aSecondChildListLeavesTheFirstAsItWas() throws Exception {
        CategoriesRepositoryImpl repository = categoriesRepository(0);
        // The first list is kept while a second is loaded, to check that the second load does not
        // change the first list's contents.
        ListModel<Model> realEstate = repository.getCategories(childrenOf(137));
        assertEquals(Arrays.asList("Cars for Sale"), names(repository.getCategories(childrenOf(146))));
        assertEquals(Arrays.asList("Apartments for Rent", "Houses for Sale"), names(realEstate));
    }

    @Test
    public void loadingTheCategoriesAgainListsEachCategoryOnce() throws Exception {
        // Two loads through the same repository and database must both give 13 categories, not 26.
        CategoriesRepositoryImpl repository = categoriesRepository(0);
        assertEquals(13, repository.getCategories(all(false)).size());
        assertEquals(13, repository.getCategories(all(false)).size());
    }

    @Test
    public void interestsAreSavedOnTheServerAndReadBack() throws Exception {
        // Both interest stores share one preferences-backed cache, so the getter sees what the
        // saver wrote.
        InterestsCacheImpl cache = new InterestsCacheImpl(api.preferences);
        final OpenApiSaveInterestsDataStore save = new OpenApiSaveInterestsDataStore(context, "open",
                api.restAdapter.create(OpenApiInterestService.class), cache, api.oAuthManager,
                new OpenApiSaveInterestsDataMapper(), api.badRequestMapper);
        final OpenApiGetInterestsDataStore get = new OpenApiGetInterestsDataStore(context, "open", cache,
                api.restAdapter.create(OpenApiInterestService.class), api.oAuthManager,
                new OpenApiGetInterestsDataMapper(), api.badRequestMapper);
        // A bus of its own, so only this test's Updates instance receives the events.
        EventBus bus = new EventBus();
        Updates updates = new Updates();
        bus.register(updates);
        // Only the save repository is given the bus.
        SaveInterestsRepositoryImpl saveRepository = new SaveInterestsRepositoryImpl(
                new SaveInterestsDataStoreFactory(context, () -> save), bus);
        GetInterestsRepositoryImpl getRepository = new GetInterestsRepositoryImpl(
                new GetInterestsDataStoreFactory(context, () -> get));

        InterestsRequestModel request = new InterestsRequestModel();
        // Only membership matters, because the results are compared as sets.
        request.categories = new HashSet<>(Arrays.asList(146, 101));
        StatusModel status = (StatusModel) saveRepository.saveInterests(request);
        // Status code 1 marks a successful save, and exactly one update event has been posted.
        assertEquals(1, status.code);
        assertEquals(1, updates.count);

        // Read back through the getter repository with a request that leaves offlineMode unset.
        InterestsModel saved = (InterestsModel) getRepository.getInterests(new InterestsRequestModel());
        assertEquals(new HashSet<>(Arrays.asList(146, 101)), saved.categories);

        // An unknown category is refused: a BadRequestException, and no update event.
        request.categories = new HashSet<>(Arrays.asList(999));
        // 999 is not a category on the server, so the save must end in BadRequestException.
        try {
            saveRepository.saveInterests(request);
            fail("expected a bad request");
        } catch (BadRequestException expected) {
            assertNotNull(expected);
        }
        // Still one event, and the earlier interests are unchanged: a refused save posts nothing
        // and leaves the stored set as it was.
        assertEquals(1, updates.count);
        assertEquals(new HashSet<>(Arrays.asList(146, 101)),
                ((InterestsModel) getRepository.getInterests(new InterestsRequestModel())).categories);
    }

    /** Counts the InterestsUpdatedEvents posted on its bus. */
    public static class Updates {
        /**
         * Package-private so the test reads it directly after each save.
         */
        int count;

        /**
         * EventBus finds this handler by its onEvent name and its InterestsUpdatedEvent parameter.
         */
        public void onEvent(InterestsUpdatedEvent event) {
            count++;
        }
    }

    @Test
    public void offlineInterestsStayOnTheDevice() throws Exception {
        InterestsCacheImpl cache = new InterestsCacheImpl(api.preferences);
        OpenApiSaveInterestsDataStore save = new OpenApiSaveInterestsDataStore(context, "open",
                api.restAdapter.create(OpenApiInterestService.class), cache, api.oAuthManager,
                new OpenApiSaveInterestsDataMapper(), api.badRequestMapper);
        OpenApiGetInterestsDataStore get = new OpenApiGetInterestsDataStore(context, "open", cache,
                api.restAdapter.create(OpenApiInterestService.class), api.oAuthManager,
                new OpenApiGetInterestsDataMapper(), api.badRequestMapper);

        InterestsRequestModel request = new InterestsRequestModel();
        // offlineMode is set on the one request used for both save and get.
        request.offlineMode = true;
        request.categories = new HashSet<>(Arrays.asList(2, 5));
        // Called on the data stores directly, without repositories or a bus, so no update event is
        // involved.
        assertEquals(1, ((StatusModel) save.saveInterests(request)).code);
        assertEquals(new HashSet<>(Arrays.asList(2, 5)), ((InterestsModel) get.getInterests(request)).categories);

        // Checks every logged request for the interests path, so a single network call for
        // interests fails the test.
        for (String r : server.requests()) assertFalse(r, r.contains("/interests"));
    }
}
