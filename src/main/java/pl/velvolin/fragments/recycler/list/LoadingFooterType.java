/*
 * Footer states: none, loading, or a connection problem.
 */
package pl.velvolin.fragments.recycler.list;

public enum LoadingFooterType {
    None,
    Loading,
    ConnectionProblem,
}
