package olx.data.responses.mappers;

import olx.data.responses.Model;

/**
 * Converts an API response into the Model handed to the presentation layer.
 */
public interface ApiToDataMapper<T extends Model, E> {
  T transform(E response);
}
