/*
 * Status code and message model, filled by StatusDataMapper and printed by toString.
 */
package olx.data.responses;

public class StatusModel extends Model {
  // Status
  public static final int STATUS_SUCCESS = 1;

  @Override
  public String toString() {
    return "StatusModel{" +
        "code=" + code +
        ", message='" + message + '\'' +
        '}';
  }

  public int code;
  public String message;
}
