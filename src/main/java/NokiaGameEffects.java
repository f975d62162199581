/*
 * Gives GameScreen real vibration and light flashing through the Nokia DeviceControl API;
 * GameScreen loads this class by name.
 */
import com.nokia.mid.ui.DeviceControl;

/**
 * Effects using the Nokia DeviceControl API.
 */
class NokiaGameEffects extends GameEffects {

    NokiaGameEffects() {
    }

    void pause() {
        DeviceControl.stopVibra();
    }

    void resume() {
    }

    void play(int frequency, long duration) {
    }

    void vibra() {
        try {
            // Runs the vibra for 400 ms, and any exception is ignored.
            DeviceControl.startVibra(100, 400);
        } catch (Exception ex) {
        }
    }

    void flash() {
        DeviceControl.flashLights(250);
    }
}
