package app.util;

/**
 * Holds the screen's callback for the WeChat pay answer until the pay entry screen fires it.
 */
public class CallbackHolder {

    public interface StepCallback {
        void onFirstStep();

        void onSecondStep();

        void onThirdStep();

        void onFourthStep();
    }

    private static final CallbackHolder instance = new CallbackHolder();

    private StepCallback callback;

    public static CallbackHolder getInstance() {
        return instance;
    }

    public void setCallback(StepCallback callback) {
        this.callback = callback;
    }

    public StepCallback getCallback() {
        return callback;
    }

    public void init() {
        callback = null;
    }
}
