/*
 * Exposes one fixed integer resource id, set in a static initializer.
 */
package app.certificates;

public final class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2131623974;
    }
}
