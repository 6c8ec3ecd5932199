/*
 * Keeps one category tree for the whole process in static fields and answers lookups on it. The
 * Context-taking getters load the tree lazily. They read the file cache first and fall back to the
 * bundled raw JSON when that fails or is empty. Loading also fills the id-to-path map, either from
 * cache or through a background task that builds and caches it. Lookups walk the tree depth-first,
 * parents before children. The overloads without a Context only read what is already loaded.
 */
package pl.velvolin.logic;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import pl.norravia.android.data.SerializablePair;
import pl.velvolin.R;
import pl.velvolin.data.ObjectMapperInstance;
import pl.velvolin.data.category.Category;
import pl.velvolin.data.category.SearchRoutingParams;
import pl.velvolin.data.category.SimpleCategory;
import pl.velvolin.data.net.responses.CategoriesResponse;
import pl.velvolin.helpers.FileCache;

public class Categories {
    private static final String TAG = "Categories";
    /**
     * Root categories shared by every lookup; null until prepareCategories or
     * getCategoriesFromCacheOrResource assigns it.
     */
    protected static ArrayList<Category> categories;
    /**
     * Maps a category id to the ids on its path from a root down to itself; null until it is read
     * from cache or the background generation finishes.
     */
    protected static HashMap<String, List<String>> parentCategories;
    private static final boolean DEBUG = true;

    /**
     * Sets each category's counter from the map by id, or to an empty string when the id is
     * absent, and recurses into children. A null list means the whole loaded tree. Any exception,
     * for example from a null counters map, ends the walk silently, and categories visited so far
     * keep their new counters.
     */
    public static void updateCounters(Context context, ArrayList<Category> categories, HashMap<String, String> counters) {
        try {
            if (categories == null) {
                categories = getCategories(context);
            }
            for (Category category : categories) {
                category.counter = counters.containsKey(category.id) ? counters.get(category.id) : "";
                if (category.childs != null && category.childs.size() > 0) {
                    updateCounters(context, category.childs, counters);
                }
            }
        } catch (Exception ex) {
        }
    }

    public static Category findCategory(Context context, String id) {
        return findCategory(context, id, null);
    }

    /**
     * Depth-first search by id: a category is tested before its children, and a hit in an earlier
     * subtree wins. With duplicate ids, the first in tree order is returned. Without a given root
     * it uses the loaded tree and never loads it, so it returns null when nothing is loaded.
     */
    public static Category findCategory(Context context, String id, ArrayList<Category> rootFromCategories) {
        ArrayList<Category> rootCategories = rootFromCategories != null ? rootFromCategories : categories;
        if (rootCategories == null) {
            rootCategories = getCategories();
        }
        if (rootCategories != null) {
            for (Category category : rootCategories) {
                if (category.id.equals(id)) {
                    return category;
                }
                if (category.childs != null && category.childs.size() > 0) {
                    Category foundCategory = findCategory(context, id, category.childs);
                    if (foundCategory != null) {
                        return foundCategory;
                    }
                }
            }
        }
        return null;
    }

    public static Category findCategoryByCode(Context context, String code) {
        // A null code yields null here, before the search reaches code.equals.
        return code != null ? findCategoryByCode(context, code, null) : null;
    }

    /**
     * Same walk as findCategory but matching by code; comparing with code.equals(category.code)
     * lets categories without a code simply not match.
     */
    public static Category findCategoryByCode(Context context, String code, ArrayList<Category> rootFromCategories) {
        ArrayList<Category> root = rootFromCategories != null ? rootFromCategories : categories;
        if (root == null) {
            root = getCategories();
        }
        if (root != null) {
            for (Category category : root) {
                if (code.equals(category.code)) {
                    return category;
                }
                if (category.childs != null && category.childs.size() > 0) {
                    Category foundCategory = findCategoryByCode(context, code, category.childs);
                    if (foundCategory != null) {
                        return foundCategory;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Funkcja zwraca sciezke kategorii a pomija kategorie related
     *
     * @return lista kategorii od kategorii glownej do podanej kategorii (ostatni element)
     */
    public static ArrayList<Category> findNotRelatedCategoryWithParents(String id) {
        // Uses only the already loaded tree and returns null when it is not loaded.
        return findNotRelatedCategoryWithParents(id, getCategories());
    }

    public static ArrayList<Category> findNotRelatedCategoryWithParents(String id, ArrayList<Category> rootCategories) {
        if (rootCategories != null) {
            return findNotRelatedCategoryWithParents(id, rootCategories, new ArrayList<Category>());
        }
        return null;
    }

    /**
     * Builds the path while unwinding: only the match is added to the shared list, and each
     * ancestor whose subtree produced it is inserted at the front. For root A > B > C, searching
     * C's id gives [C], then [B, C], then [A, B, C]. A related_category with the id is passed
     * over, and the search goes on into its children and later siblings. Failed branches add
     * nothing.
     */
    public static ArrayList<Category> findNotRelatedCategoryWithParents(String id, ArrayList<Category> rootCategories,
                                                                        ArrayList<Category> foundedCategories) {
        ArrayList<Category> founded;
        for (Category category : rootCategories) {
            if (category.id.equals(id) && !category.related_category) {
                foundedCategories.add(category);
                return foundedCategories;
            }
            if ((category.childs != null) && (category.childs.size() > 0)) {
                founded = findNotRelatedCategoryWithParents(id, category.childs, foundedCategories);
                if (founded != null) {
                    founded.add(0, category);
                    return founded;
                }
            }
        }
        return null;
    }

    /**
     * Returns id/name pairs of the category's ancestors, root first, skipping any whose name
     * equals excludeCategoryName. Returns null when the id has no non-related match, and an empty
     * list for a root category.
     */
    public static ArrayList<SerializablePair<String, String>> findParentsForCategory(String id, String excludeCategoryName) {
        List<Category> rootCategories = findNotRelatedCategoryWithParents(id, getCategories());
        ArrayList<SerializablePair<String, String>> parentValues = null;
        if (rootCategories != null) {
            // Drops the last path element, which is the category itself; path [A, B, C] leaves
            // ancestors [A, B].
            if (CollectionUtils.isNotEmpty(rootCategories))
                rootCategories.remove(rootCategories.size() - 1);
            parentValues = new ArrayList<>();
            for (Category category : rootCategories) {
                if (!category.name.equals(excludeCategoryName)) {
                    SerializablePair<String, String> parent = new SerializablePair<>(category.id, category.name);
                    parentValues.add(parent);
                }
            }
        }
        return parentValues;
    }

    /**
     * Fills a fresh list, so removing hidden entries does not change the static tree. The search
     * variant takes the full tree, the other takes the post-ad copies.
     */
    public static ArrayList<Category> getCategories(Context context, boolean onlyHomepageVisible, boolean forSearchCategory) {
        ArrayList<Category> cats = new ArrayList<>();
        if (forSearchCategory) {
            cats.addAll(getCategories(context));
        } else {
            cats.addAll(getPostAdCategories(context));
        }

        if (onlyHomepageVisible) {
            // Only root entries are checked; hidden children stay.
            removeNotHomePageCategories(cats);
        }
        return cats;
    }

    private static void removeNotHomePageCategories(ArrayList<Category> cats) {
        Iterator<Category> it = cats.iterator();
        while (it.hasNext()) {
            if (it.next().not_homepage_category) {
                it.remove();
            }
        }
    }

    /**
     * Loads the tree if needed and checks only root categories, returning the first whose name
     * matches exactly. Returns null for an empty or null name, or when nothing matches.
     */
    public static Category getRootCategoryByName(Context context, String name) {
        Category category = null;
        if (!TextUtils.isEmpty(name)) {
            ArrayList<Category> rootCategories = getCategories(context);
            if (rootCategories != null) {
                for (Category c : rootCategories) {
                    if (c != null && name.equals(c.name)) {
                        category = c;
                        break;
                    }
                }
            }
        }
        return category;
    }

    /**
     * Unlike getRootCategoryByName this does not load the tree; it returns null while categories
     * is not loaded.
     */
    public static Category getRootCategoryById(String id) {
        Category category = null;
        if (TextUtils.isEmpty(id)) {
            return category;
        }
        if (categories != null) {
            for (Category rootCategory : categories) {
                if (rootCategory == null || !id.equals(rootCategory.id)) {
                    continue;
                }
                category = rootCategory;
                break;
            }
        }

        return category;
    }

    public static ArrayList<Category> getCategories() {
        return categories;
    }

    public static ArrayList<Category> getCategories(Context context) {
        Categories.prepareCategories(context);
        return categories;
    }

    /**
     * Loads once; later calls keep the existing tree even if it came from the bundled resource.
     */
    public static void prepareCategories(Context context) {
        if (categories == null) {
            categories = getCategoriesFromCacheOrResource(context);
        }
    }

    /**
     * Always reloads, ignoring the current tree, and replaces the static field with the result,
     * which is null if both the cache and the resource fail.
     */
    public static ArrayList<Category> getCategoriesFromCacheOrResource(Context context) {
        ArrayList<Category> cats = null;
        try {
            cats = FileCache.readCategories(context);
            if (DEBUG)
                Log.d(TAG, "categories file successfully loaded");
        } catch (Exception ex) {
            if (DEBUG)
                Log.d(TAG, "cannot load categories file");
        }
        // An empty cached list counts as a failed read, so the bundled resource is used instead.
        if (cats == null || cats.size() == 0) {
            cats = getCategoriesFromResource(context);
            if (DEBUG)
                Log.d(TAG, "resource categories file successfully loaded");
        }
        // Must be assigned before the parent map is built, because generateCategoryParentMap
        // resolves each path through the static tree rather than through the list it is given.
        categories = cats;
        getCategoryParentMapFromCache(context, categories);
        return cats;
    }

    /**
     * Parses the raw JSON resource with the shared Jackson mapper and calls initializeCategories
     * on each root before returning them. Any read or parse exception yields null.
     */
    public static ArrayList<Category> getCategoriesFromResource(Context context) {
        ObjectMapper mapper = ObjectMapperInstance.getInstance();
        ArrayList<Category> cats = null;
        try {
            CategoriesResponse response = mapper.readValue(context.getResources().openRawResource(R.raw.categories), CategoriesResponse.class);
            cats = new ArrayList<>();
            for (Category category : response.categories) {
                category.initializeCategories();
            }
            cats.addAll(response.categories);
        } catch (Exception ex) {
            cats = null;
        }
        return cats;
    }

    /**
     * Keeps root categories that accept ads or have children, each as a new Category built from
     * the root, then prunes the children of that new object.
     */
    public static ArrayList<Category> getPostAdCategories(Context context) {
        Categories.prepareCategories(context);
        ArrayList<Category> postingAdCategories = new ArrayList<>();
        for (Category rootCategory : categories) {
            if (rootCategory.isAddingCategory() || (rootCategory.childs != null && rootCategory.childs.size() > 0)) {
                Category postAdCategory = new Category(rootCategory);
                filterPostAdingChilds(postAdCategory.childs);
                postingAdCategories.add(postAdCategory);
            }
        }
        return postingAdCategories;
    }

    /**
     * Removes, in place, children that do not accept ads and have no children, and recurses into
     * the rest. The test runs before recursion, so a non-adding child whose children are all
     * pruned stays with an empty list. For example, a non-adding X whose only child is a
     * non-adding leaf Y keeps X and loses Y. Returns the same list, or null for null.
     */
    protected static ArrayList<Category> filterPostAdingChilds(ArrayList<Category> childs) {
        if (childs == null) {
            return null;
        }
        Iterator<Category> it = childs.iterator();
        while (it.hasNext()) {
            Category child = it.next();
            if ((child.isAddingCategory() == false) && ((child.childs == null) || (child.childs.size() == 0))) {
                it.remove();
            } else {
                child.childs = filterPostAdingChilds(child.childs);
            }
        }

        return childs;
    }

    /**
     * Follows searchRoutingParams.categoryId redirects and returns the last category reached, with
     * the routing params collected on the way. At each hop the target's params are merged first
     * and the source's after, and later puts win. So for A {k:a} routing to B {k:b}, which routes
     * to C with no params, k ends as b. Params without a categoryId switch the result to category
     * "0", if present, and end the chain; an unknown target id also ends it.
     */
    public static SimpleCategory getRoutedCategory(Context context, Category category, Boolean keepNamesForAddingAcc) {
        Category nextCategoryForSearch = category;
        SimpleCategory retCategory = new SimpleCategory(category);
        SearchRoutingParams newRoutingParams = null;

        boolean nextCategoryLoop = true;
        while (nextCategoryLoop) {
            nextCategoryLoop = false;
            Category nextCat = null;
            if ((nextCategoryForSearch != null) && (nextCategoryForSearch.searchRoutingParams != null)) {
                if (nextCategoryForSearch.searchRoutingParams.categoryId != null) {
                    nextCat = Categories.findCategory(context, nextCategoryForSearch.searchRoutingParams.categoryId);
                    if (nextCat != null) {
                        // When names are kept, the result takes the addingName of the previous
                        // SimpleCategory and records the id of the category it was routed from.
                        if (keepNamesForAddingAcc && retCategory.addingName != null) {
                            String tmpAddingName = retCategory.addingName;
                            retCategory = new SimpleCategory(nextCat);
                            retCategory.oryginalCategoryId = nextCategoryForSearch.id;
                            retCategory.name = tmpAddingName;
                        } else {
                            retCategory = new SimpleCategory(nextCat);
                        }
                        newRoutingParams = mergeRoutingParams(nextCat.searchRoutingParams, newRoutingParams);
                        nextCategoryLoop = true;
                    }
                } else {
                    Category rootCategory = Categories.findCategory(context, "0");
                    if (rootCategory != null) {
                        retCategory = new SimpleCategory(rootCategory);
                    }
                }
                newRoutingParams = mergeRoutingParams(nextCategoryForSearch.searchRoutingParams, newRoutingParams);
            }
            if (nextCategoryLoop) {
                nextCategoryForSearch = nextCat;
            }
        }
        retCategory.searchRoutingParams = newRoutingParams;
        return retCategory;
    }

    /**
     * Copies every entry of routingParamsToMerge into the accumulator, creating the accumulator on
     * first use. A set whose hasValuesInRoutingParams is false leaves it unchanged, so the result
     * can stay null.
     */
    private static SearchRoutingParams mergeRoutingParams(SearchRoutingParams routingParamsToMerge, SearchRoutingParams newRoutingParams) {
        if (routingParamsToMerge != null && routingParamsToMerge.hasValuesInRoutingParams()) {
            newRoutingParams = Categories.createParamsIfNotExists(newRoutingParams);
            newRoutingParams.params.routingParams.putAll(routingParamsToMerge.params.routingParams);
        }
        return newRoutingParams;
    }

    /**
     * A container whose params is null is replaced by a fresh one rather than filled in.
     */
    private static SearchRoutingParams createParamsIfNotExists(SearchRoutingParams routingParams) {
        if (routingParams == null || routingParams.params == null) {
            routingParams = new SearchRoutingParams();
            routingParams.params = new SearchRoutingParams.Params();
        }

        return routingParams;
    }

    /**
     * Returns the ids from the root down to the category itself, or null if the map is not ready
     * or has no entry for the id.
     */
    public static List<String> findParentCategoryId(String categoryId) {
        List<String> parentIds = null;
        if (parentCategories != null) {
            parentIds = parentCategories.get(categoryId);
        }
        return parentIds;
    }

    /**
     * Runs only for a non-null tree. A cached map is used as is. Otherwise an AsyncTask builds the
     * map off the main thread, assigns the static field and writes the map to the cache, so
     * findParentCategoryId returns null until that task finishes.
     */
    private static void getCategoryParentMapFromCache(final Context context, final List<Category> rootCategories) {
        if (rootCategories != null) {
            parentCategories = FileCache.readParentCategoryMap(context);
            if (parentCategories != null) {
                if (DEBUG)
                    Log.d(TAG, "Parent categories read from cached successfully");
            } else {
                final long timeStart = System.nanoTime();
                Log.d(TAG, "Starting to generate parent category map...");
                new AsyncTask<List<Category>, Void, Integer>() {

                    @Override
                    protected Integer doInBackground(List<Category>... params) {
                        List<Category> rootCategories = params[0];
                        parentCategories = generateCategoryParentMap(rootCategories);
                        long timeRun = System.nanoTime() - timeStart;
                        Log.d(TAG, "Parent category map generated in (nanosecond): " + timeRun);
                        FileCache.writeParentCategoryMap(context, parentCategories);
                        return null;

                    }
                }.execute(rootCategories);
            }
        }
    }

    /**
     * Walks the tree parents first and maps each non-empty id to the ids on its path, found from
     * the static roots. For root A(1) > B(5) > C(9) this gives {1: [1], 5: [1, 5], 9: [1, 5, 9]}.
     * Ids held only by related categories have no path and get no entry; duplicate ids get the
     * path of the first non-related match.
     */
    public static HashMap<String, List<String>> generateCategoryParentMap(final List<Category> rootCategories) {
        HashMap<String, List<String>> parentCategories = new HashMap<>();
        for (Category category : rootCategories) {
            if (category.id != null && !TextUtils.isEmpty(category.id)) {
                ArrayList<Category> path = findNotRelatedCategoryWithParents(category.id);
                if (path != null && !path.isEmpty()) {
                    List<String> parentIdList = new ArrayList<>(path.size());
                    for (Category categoryOnPath : path) {
                        if (categoryOnPath != null && !TextUtils.isEmpty(categoryOnPath.id)) {
                            parentIdList.add(categoryOnPath.id);
                        }
                    }
                    parentCategories.put(category.id, parentIdList);
                }
            }

            if (category.childs != null && !category.childs.isEmpty()) {
                parentCategories.putAll(generateCategoryParentMap(category.childs));
            }
        }
        return parentCategories;
    }
}
