/*
 * Lets an object hand out its P24 component, typed as the base interface so callers see only the
 * Context and the subcomponent factory.
 */
package ph.norravia.modules.p24.dependency;

public interface HasP24Component {

    BaseP24Component getP24Component();

}
