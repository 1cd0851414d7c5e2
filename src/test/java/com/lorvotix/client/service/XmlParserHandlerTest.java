/*
 * Runs XmlParserHandler over a small fixed province, city and district document through the JDK's
 * SAX parser, then reads back the model tree it built. The checks pick items by index at every
 * level, so they prove both that names and zipcodes come from attributes and that each list keeps
 * document order.
 */
package com.lorvotix.client.service;

import static org.junit.Assert.assertEquals;

import com.lorvotix.client.model.CityModel;
import com.lorvotix.client.model.ProvinceModel;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/** The province, city and district tree from attributes, in document order. */
public class XmlParserHandlerTest {

    /**
     * Two provinces, the first with two cities and the first city with two districts, so every
     * level has a second item whose index can be checked.
     */
    private static final String SAMPLE = "<root>"
            + "<province name=\"广东省\">"
            + "<city name=\"深圳市\"><district name=\"南山区\" zipcode=\"518000\"/><district name=\"福田区\" zipcode=\"518033\"/></city>"
            + "<city name=\"广州市\"><district name=\"天河区\" zipcode=\"510630\"/></city>"
            + "</province>"
            + "<province name=\"北京市\">"
            + "<city name=\"北京市\"><district name=\"朝阳区\" zipcode=\"100020\"/></city>"
            + "</province>"
            + "</root>";

    @Test
    public void twoProvincesGiveTheirTree() throws Exception {
        XmlParserHandler handler = new XmlParserHandler();
        // The handler receives the SAX events directly; getProvinces is only read after parse
        // returns.
        SAXParserFactory.newInstance().newSAXParser()
                .parse(new ByteArrayInputStream(SAMPLE.getBytes(StandardCharsets.UTF_8)), handler);

        List<ProvinceModel> provinces = handler.getProvinces();
        assertEquals(2, provinces.size());
        // Provinces must come back in the order they appear in SAMPLE.
        assertEquals("广东省", provinces.get(0).getName());
        assertEquals("北京市", provinces.get(1).getName());
        List<CityModel> cities = provinces.get(0).getCityList();
        assertEquals(2, cities.size());
        assertEquals("深圳市", cities.get(0).getName());
        assertEquals("广州市", cities.get(1).getName());
        // Index 1 checks that the second district lands in the same city as the first rather than
        // starting a new one.
        assertEquals("福田区", cities.get(0).getDistrictList().get(1).getName());
        assertEquals("518033", cities.get(0).getDistrictList().get(1).getZipcode());
        assertEquals("天河区", cities.get(1).getDistrictList().get(0).getName());
        // The second province's tree is checked too, so a city or district must not stay attached
        // to the previous province.
        assertEquals("朝阳区", provinces.get(1).getCityList().get(0).getDistrictList().get(0).getName());
        assertEquals("100020", provinces.get(1).getCityList().get(0).getDistrictList().get(0).getZipcode());
    }
}
