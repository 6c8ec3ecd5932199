/*
 * Empty marker interface whose Class objects select which view holder the factory builds.
 */
package pl.velvolin.holders.types;

public interface AdHolderViewType {
}
