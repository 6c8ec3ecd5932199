/*
 * Declares the reverse-geocoding presenter contract: a loadable presenter bound to a
 * ReverseGeocodeView that accepts a request model of type T.
 */
package olx.modules.geolocation.presentation.presenters;

import olx.data.responses.RequestModel;
import olx.modules.geolocation.presentation.views.ReverseGeocodeView;
import olx.presentation.LoadablePresenter;

public interface ReverseGeocodePresenter<T extends RequestModel> extends LoadablePresenter<ReverseGeocodeView> {
    void reverseGeocode(T requestModel);
}
