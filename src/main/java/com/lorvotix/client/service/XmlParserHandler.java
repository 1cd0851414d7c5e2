/*
 * A SAX handler that builds a province, city and district tree from XML whose data sits only in
 * attributes. startElement creates a new model for each opening tag, and endElement attaches that
 * model to its parent when the tag closes. The tree therefore depends on district tags nesting
 * inside city tags, and city tags inside province tags. Read getProvinces only after parsing has
 * finished.
 */
package com.lorvotix.client.service;

import com.lorvotix.client.model.CityModel;
import com.lorvotix.client.model.DistrictModel;
import com.lorvotix.client.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandler extends DefaultHandler {
    private List<ProvinceModel> provinces;
    ProvinceModel currentProvince;
    CityModel currentCity;
    DistrictModel currentDistrict;

    /**
     * Starts with empty placeholder models, so the current fields are not null before the first
     * matching tag arrives.
     */
    public XmlParserHandler() {
        currentProvince = new ProvinceModel();
        currentCity = new CityModel();
        currentDistrict = new DistrictModel();
        provinces = new ArrayList<>();
    }

    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    @Override
    public void startDocument() throws SAXException {
        /** 开始xml解析 **/
    }

    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes attr) throws SAXException {
        // Attributes are read by position, not by name: the first is taken as the name and, for a
        // district, the second as the zipcode, so attribute order in the XML matters.
        if (qName.equals("province")) {
            currentProvince = new ProvinceModel();
            currentProvince.setName(attr.getValue(0));
            currentProvince.setCityList(new ArrayList<CityModel>());
        } else if (qName.equals("city")) {
            currentCity = new CityModel();
            currentCity.setName(attr.getValue(0));
            currentCity.setDistrictList(new ArrayList<DistrictModel>());
        } else if (qName.equals("district")) {
            currentDistrict = new DistrictModel();
            currentDistrict.setName(attr.getValue(0));
            currentDistrict.setZipcode(attr.getValue(1));
        }
    }


    public void characters(char[] ch, int start, int length) throws SAXException {

    }


    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        // Children are added to their parent's list when they close, but the parent is added only
        // when its own tag closes, so a province reaches the result list already complete.
        if (qName.equals("district")) {
            currentCity.getDistrictList().add(currentDistrict);
        } else if (qName.equals("city")) {
            currentProvince.getCityList().add(currentCity);
        } else if (qName.equals("province")) {
            provinces.add(currentProvince);
        }
    }
}
