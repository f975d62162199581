/*
 * Stand-in for the Nokia UI API's DeviceControl, the phone's vibrator and
 * lights: a device that is not here, so each effect only prints one line.
 */
package com.nokia.mid.ui;

public class DeviceControl {

    public static void startVibra(int freq, long duration) {
        System.out.println("DeviceControl: vibra " + freq + "% for " + duration + " ms");
    }

    public static void stopVibra() {
        System.out.println("DeviceControl: vibra stopped");
    }

    public static void flashLights(long duration) {
        System.out.println("DeviceControl: lights flash for " + duration + " ms");
    }
}
