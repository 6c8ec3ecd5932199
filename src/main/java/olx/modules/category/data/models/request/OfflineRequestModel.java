/*
 * Base request carrying an offline flag, which stays false unless a caller sets it.
 */
package olx.modules.category.data.models.request;

import olx.data.responses.RequestModel;

public class OfflineRequestModel extends RequestModel {
    public boolean offlineMode = false;
}
