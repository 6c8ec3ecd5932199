package pl.velvolin.interfaces;

import pl.velvolin.data.location.BaseLocation;

/**
 * Told when a region, city or district is picked in the list shown under fragmentTag.
 */
public interface LocationSelectorListener {
    void itemClick(BaseLocation baseLocation, String fragmentTag);
}
