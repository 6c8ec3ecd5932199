/*
 * Lets Dagger obtain PostAdRequest objects. get builds a new instance with the no-argument
 * constructor, applies the injector held since construction, and hands the result back. create
 * wraps a given injector in a new factory.
 */
package ph.norravia.modules.postad.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * This is used by dagger to create new instance of PostAdRequest
 */
public final class PostAdRequest_Factory implements Factory<PostAdRequest> {
    private final MembersInjector<PostAdRequest> postAdRequestMembersInjector;

    public PostAdRequest_Factory(MembersInjector<PostAdRequest> postAdRequestMembersInjector) {
        // This is checked only when assertions are enabled at run time.
        assert postAdRequestMembersInjector != null;
        this.postAdRequestMembersInjector = postAdRequestMembersInjector;
    }

    @Override
    public PostAdRequest get() {
        // Each call returns a distinct, newly injected object.
        return MembersInjectors.injectMembers(postAdRequestMembersInjector, new PostAdRequest());
    }

    public static Factory<PostAdRequest> create(MembersInjector<PostAdRequest> postAdRequestMembersInjector) {
        return new PostAdRequest_Factory(postAdRequestMembersInjector);
    }
}
