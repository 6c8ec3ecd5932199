package olx.data.repository.datasource;

/**
 * Marker for the stores a DataStoreFactory hands out; each feature's store interface extends it
 * with its own request methods.
 */
public interface DataStore {
}
