/*
 * Holds one Bluetooth device as three strings, each starting empty; the setters store whatever
 * they are given without checks, including null.
 */
package ixletia;

/**
 * Jedno znalezione urzadzenie na liscie FindBTDev. Puste urzadzenie ma puste napisy.
 */
public class BTUrzadzenie {
    String address = "";
    String deviceClass = "";
    String frname = "";

    public void setAddress(String adres) {
        address = adres;
    }

    public String getAddress() {
        return address;
    }

    public void setDeviceClass(String klasa) {
        deviceClass = klasa;
    }

    public void setFriendlyName(String nazwa) {
        frname = nazwa;
    }

    public String getFriendlyName() {
        return frname;
    }

    /**
     * Name comes first, then one space, then the address, so a device with no name gives a string
     * that begins with a space.
     */
    public String toString() {
        return frname + " " + address;
    }
}
