/**
 * Default effects that do nothing; used when the device offers none.
 *
 * flash() Lights are flashing for short period
 * vibra() Handset vibra is activated for short period
 */
class GameEffects {

    /**
     * Every method is empty, so callers need no checks when the device has no effects.
     */
    void play(int frequency, long duration) {
    }

    void stop() {
    }

    void flash() {
    }

    void vibra() {
    }
}
