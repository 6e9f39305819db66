package com.mirabex.tunekast3.models;

/**
 * The station's settings: where its weather and traffic pages are.
 */
public class StationProfile {
    private String weatherUrl;
    private String trafficUrl;

    public StationProfile(String weatherUrl, String trafficUrl) {
        this.weatherUrl = weatherUrl;
        this.trafficUrl = trafficUrl;
    }

    public String getWeatherUrl() {
        return weatherUrl;
    }

    public String getTrafficUrl() {
        return trafficUrl;
    }
}
