package app.util4;

import com.weltanix.ui.widget.picker.bean.CityInfoBean;
import com.weltanix.ui.widget.picker.bean.ProvinceInfoBean;

import java.util.ArrayList;
import java.util.List;

import region.PickerDataManager;

/**
 * Province and city names for the bank-card area picker, linked by index (getCities().get(i) are
 * the cities of province i), read from the app's region lists (region.PickerDataManager).
 */
public final class CityDataManager {

    private static final CityDataManager INSTANCE = new CityDataManager();

    private CityDataManager() {
    }

    public static CityDataManager getInstance() {
        return INSTANCE;
    }

    public List<String> getProvinces() {
        List<String> names = new ArrayList<>();
        for (ProvinceInfoBean province : PickerDataManager.getInstance().getProvinces()) {
            names.add(province.getName());
        }
        return names;
    }

    public List<List<String>> getCities() {
        List<List<String>> names = new ArrayList<>();
        for (List<CityInfoBean> cities : PickerDataManager.getInstance().getCities()) {
            List<String> row = new ArrayList<>();
            for (CityInfoBean city : cities) {
                row.add(city.getName());
            }
            names.add(row);
        }
        return names;
    }
}
