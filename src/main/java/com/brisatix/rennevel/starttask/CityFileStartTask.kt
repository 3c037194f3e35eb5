package com.brisatix.rennevel.starttask

import com.brisatix.util.app.BaseApplication
import com.weltanix.ui.widget.picker.bean.CityInfoBean
import com.weltanix.ui.widget.picker.bean.DistrictInfoBean
import com.weltanix.ui.widget.picker.bean.ProvinceInfoBean
import org.json.JSONArray
import region.PickerDataManager

/**
 * City file start task: once the privacy agreement is accepted (init), loads the region file that
 * ships with the app (assets region/city.json: the provinces, each one's cities, each city's
 * districts, by name and code) into PickerDataManager, the province picker's lists. Loaded once.
 */
class CityFileStartTask(private val init: Boolean) : BaseAppStartTask() {
    override fun run() {
        super.run()
        if (!init) return
        val data = PickerDataManager.getInstance()
        synchronized(data) {
            if (data.provinces.isNotEmpty()) return
            val provinces = JSONArray(BaseApplication.getInstance().assets.open(CITY_FILE).bufferedReader().use { it.readText() })
            for (i in 0 until provinces.length()) {
                val province = provinces.getJSONObject(i)
                val cities = province.getJSONArray("cities")
                val cityList = ArrayList<CityInfoBean>()
                val districtLists = ArrayList<List<DistrictInfoBean>>()
                for (j in 0 until cities.length()) {
                    val city = cities.getJSONObject(j)
                    val districts = city.getJSONArray("districts")
                    cityList.add(CityInfoBean(city.getString("name"), city.getString("code")))
                    districtLists.add((0 until districts.length()).map {
                        DistrictInfoBean(districts.getJSONObject(it).getString("name"), districts.getJSONObject(it).getString("code"))
                    })
                }
                data.provinces.add(ProvinceInfoBean(province.getString("name"), province.getString("code")))
                data.cities.add(cityList)
                data.districts.add(districtLists)
            }
        }
    }

    companion object {
        const val CITY_FILE = "region/city.json"
    }
}
