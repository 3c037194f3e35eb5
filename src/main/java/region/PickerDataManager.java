package region;

import com.weltanix.ui.widget.picker.bean.CityInfoBean;
import com.weltanix.ui.widget.picker.bean.DistrictInfoBean;
import com.weltanix.ui.widget.picker.bean.ProvinceInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The region lists of the province/city/district picker, linked by index: getCities().get(i) are
 * the cities of province i, getDistricts().get(i).get(j) the districts of its city j.
 * CityFileStartTask fills them from the app's region file (assets region/city.json); while they
 * are empty the picker route answers that there are no options.
 */
public final class PickerDataManager {

    private static final PickerDataManager INSTANCE = new PickerDataManager();

    private final List<ProvinceInfoBean> provinces = new ArrayList<>();
    private final List<List<CityInfoBean>> cities = new ArrayList<>();
    private final List<List<List<DistrictInfoBean>>> districts = new ArrayList<>();

    private PickerDataManager() {
    }

    public static PickerDataManager getInstance() {
        return INSTANCE;
    }

    public List<ProvinceInfoBean> getProvinces() {
        return provinces;
    }

    public List<List<CityInfoBean>> getCities() {
        return cities;
    }

    public List<List<List<DistrictInfoBean>>> getDistricts() {
        return districts;
    }
}
