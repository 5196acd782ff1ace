package su.ixneren.client.client.settings.buttons;

/**
 * One choice of a cycling option button: shown as displayName, stored as value.
 */
public class CarouselValue {
    private final String displayName;
    private final String value;

    private CarouselValue(String displayName, String value) {
        this.displayName = displayName;
        this.value = value;
    }

    public static CarouselValue of(String displayName, String value) {
        return new CarouselValue(displayName, value);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getValue() {
        return value;
    }
}
