package olx.data.responses;

/**
 * Base of every data model handed from the data layer to the presenters.
 */
public abstract class Model {

  /**
   * This model as the given subclass; throws ClassCastException when it is another type.
   */
  public <T extends Model> T cast(Class<T> modelClass) {
    return modelClass.cast(this);
  }
}
