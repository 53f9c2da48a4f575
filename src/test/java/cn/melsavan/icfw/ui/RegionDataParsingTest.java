/*
 * Reads the bundled province_data.xml asset with a SAX parser whose callbacks go into an
 * XmlParserHandler, then checks the province → city → district tree that getDataList returns.
 * Robolectric's application supplies the AssetManager. The checks cover the total count, the
 * leading "-" entry, that no province is without cities, and a few known names and a zipcode at
 * fixed positions.
 */
package cn.melsavan.icfw.ui;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import cn.melsavan.icfw.ui.wheel.model.CityModel;
import cn.melsavan.icfw.ui.wheel.model.DistrictModel;
import cn.melsavan.icfw.ui.wheel.model.ProvinceModel;
import cn.melsavan.icfw.ui.wheel.service.XmlParserHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The region pickers' data: assets/province_data.xml read by XmlParserHandler, as the pickers do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionDataParsingTest {

    @Test
    public void parsesProvincesCitiesAndDistricts() throws Exception {
        XmlParserHandler handler = new XmlParserHandler();
        // try-with-resources closes the asset stream even if parse throws part-way.
        try (InputStream input = RuntimeEnvironment.getApplication().getAssets().open("province_data.xml")) {
            // SAX pushes each element into the handler as it reads, so the handler's list is
            // complete only once parse returns.
            SAXParserFactory.newInstance().newSAXParser().parse(input, handler);
        }
        List<ProvinceModel> provinces = handler.getDataList();
        // "-" first (the pickers' "not chosen", dropped by the selection screens), then 34 regions
        assertEquals(35, provinces.size());
        assertEquals("-", provinces.get(0).getName());
        for (ProvinceModel province : provinces) {
            // The province name is the failure message, so a failed check names the province that
            // has no cities.
            assertFalse(province.getName(), province.getCityList().isEmpty());
        }
        // Index 1, because index 0 holds the "-" entry.
        ProvinceModel beijing = provinces.get(1);
        assertEquals("北京市", beijing.getName());
        DistrictModel dongcheng = beijing.getCityList().get(0).getDistrictList().get(0);
        assertEquals("东城区", dongcheng.getName());
        assertEquals("100010", dongcheng.getZipcode());
        // Found by name rather than by position. If no province matches, guangdong stays null and
        // the next lookup throws instead of failing an assertion.
        ProvinceModel guangdong = null;
        for (ProvinceModel p : provinces) {
            if ("广东省".equals(p.getName())) {
                guangdong = p;
            }
        }
        // Index 1 is Guangdong's second city.
        CityModel shenzhen = guangdong.getCityList().get(1);
        assertEquals("深圳市", shenzhen.getName());
        assertEquals("福田区", shenzhen.getDistrictList().get(1).getName());
    }
}
