package invoke;

/**
 * A registered bridge module: the factory that builds its instances and gives its methods.
 */
public class NativeModuleEntry {

    public final ModuleFactory factory;

    public NativeModuleEntry(ModuleFactory factory) {
        this.factory = factory;
    }
}
