// Stand-in for the Hyphenate chat SDK's location message body (the app keeps its other message bodies
// in this package; this one it uses without holding it).
package com.hyphenate.chat.messageBody;

public class EMLocationMessageBody extends EMMessageBody {
    private String address;
    private double latitude;
    private double longitude;

    public EMLocationMessageBody(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
