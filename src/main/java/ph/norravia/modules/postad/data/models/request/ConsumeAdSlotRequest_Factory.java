/*
 * Supplies ConsumeAdSlotRequest objects to Dagger. Each get call constructs a new request and runs
 * the MembersInjector held since construction on it before returning it. The static create method
 * wraps a given injector in a new factory.
 */
package ph.norravia.modules.postad.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ConsumeAdSlotRequest_Factory implements Factory<ConsumeAdSlotRequest> {
    private final MembersInjector<ConsumeAdSlotRequest> consumeAdSlotRequestMembersInjector;

    public ConsumeAdSlotRequest_Factory(
            MembersInjector<ConsumeAdSlotRequest> consumeAdSlotRequestMembersInjector) {
        // This check runs only when assertions are enabled at run time.
        assert consumeAdSlotRequestMembersInjector != null;
        this.consumeAdSlotRequestMembersInjector = consumeAdSlotRequestMembersInjector;
    }

    @Override
    public ConsumeAdSlotRequest get() {
        // A fresh object is built on every call, so no instance is shared between callers.
        return MembersInjectors.injectMembers(
                consumeAdSlotRequestMembersInjector, new ConsumeAdSlotRequest());
    }

    public static Factory<ConsumeAdSlotRequest> create(
            MembersInjector<ConsumeAdSlotRequest> consumeAdSlotRequestMembersInjector) {
        return new ConsumeAdSlotRequest_Factory(consumeAdSlotRequestMembersInjector);
    }
}
