// Stand-in for the map SDK's POI (place) search, an outside service that can't be had here: it keeps the
// places handed to it (addPlace) and answers a keyword search over their names and addresses, in a city
// when a city code is given, one page at a time. No map service is reached.
package com.brisatix.map;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PoiSearchService {

    /** A place as the search answers it. */
    public static class Place {
        public String title, address, provinceName, provinceCode, cityName, cityCode, adName, adCode;
        public double latitude, longitude;
    }

    public static final List<Place> places = new CopyOnWriteArrayList<>();

    private PoiSearchService() {
    }

    public static void addPlace(Place place) {
        places.add(place);
    }

    /** The places whose name or address holds the keyword (in the city, when given); page is 1-based. */
    public static List<Place> search(String keyword, String cityCode, int pageSize, int page) {
        List<Place> found = new ArrayList<>();
        for (Place p : places) {
            boolean inCity = cityCode == null || cityCode.isEmpty() || cityCode.equals(p.cityCode);
            boolean matches = keyword != null && !keyword.isEmpty()
                    && (contains(p.title, keyword) || contains(p.address, keyword));
            if (inCity && matches) {
                found.add(p);
            }
        }
        int from = Math.max(0, (page - 1) * pageSize);
        return from >= found.size() ? new ArrayList<>() : new ArrayList<>(found.subList(from, Math.min(found.size(), from + pageSize)));
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }
}
