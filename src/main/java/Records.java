import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps the top score in the phone's record store, so that it outlives the run.
 */
class Records {

    /**
     * The record store that holds the top score in its first record.
     */
    private static final String STORE_NAME = "BeerHouse";

    /**
     * Returns the top score kept so far (0 when none) and keeps score as the
     * new top score when it is higher.
     *
     * @param score the score of the game that ended, or 0 just to read
     * @return the top score kept before this call
     */
    int top_score(int score) {
        int top = 0;
        try {
            final RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                final boolean kept = store.getNumRecords() > 0;
                if (kept) {
                    // Record IDs in a record store start at 1, so the first record ever added is
                    // record 1.
                    top = Integer.parseInt(new String(store.getRecord(1)));
                }
                if (score > top) {
                    final byte[] data = String.valueOf(score).getBytes();
                    if (kept) {
                        store.setRecord(1, data, 0, data.length);
                    } else {
                        store.addRecord(data, 0, data.length);
                    }
                }
            } finally {
                // Runs even when reading or writing fails, so the store is always closed once it
                // has been opened.
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
        }
        // If the store fails, this returns 0, or the top score if it was already read.
        return top;
    }
}
