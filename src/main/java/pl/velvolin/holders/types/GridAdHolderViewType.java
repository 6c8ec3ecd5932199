/*
 * Marker whose class token makes the simple factory build a grid ad holder.
 */
package pl.velvolin.holders.types;

public interface GridAdHolderViewType extends AdHolderViewType {
}
