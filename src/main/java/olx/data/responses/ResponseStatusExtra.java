/*
 * Status strings that ResponseStatus matches; visible only within this package.
 */
package olx.data.responses;

interface ResponseStatusExtra {
  String STATUS_SUCCESS = "success";
  String STATUS_ERROR = "error";
  String STATUS_SUCCESS_2 = "ok";
}
