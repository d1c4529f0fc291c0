/*
 * A process-wide map from an interface's Class to one provider instance: plugins call register,
 * and the app calls getProvider and casts the result.
 */
package registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Where plugins register their providers and the app finds them, by the provider's interface.
 */
public class ProviderRegistry {

    private static final ProviderRegistry INSTANCE = new ProviderRegistry();
    private final Map<Class<?>, Object> providers = new HashMap<>();

    public static ProviderRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Class<?> type, Object provider) {
        // A second registration for the same type replaces the first, and nothing checks that the
        // provider implements the type.
        providers.put(type, provider);
    }

    /**
     * @return the provider registered for type, or null
     */
    public Object getProvider(Class<?> type) {
        // Also null before any provider for the type has been registered.
        return providers.get(type);
    }
}
