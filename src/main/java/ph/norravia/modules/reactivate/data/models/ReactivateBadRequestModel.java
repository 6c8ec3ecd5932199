/*
 * A reactivate-specific bad request response type that adds nothing to BadRequestResponse.
 */
package ph.norravia.modules.reactivate.data.models;

import olx.modules.openapi.data.openapi.response.BadRequestResponse;

public class ReactivateBadRequestModel extends BadRequestResponse {
}
