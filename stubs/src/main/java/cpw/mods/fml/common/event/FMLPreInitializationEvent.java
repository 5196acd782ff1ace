package cpw.mods.fml.common.event;

import java.io.File;

/**
 * Stand-in for FML 1.7.10's FMLPreInitializationEvent (not the real class). The host builds it
 * with {@code <gameDir>/config}; the suggested file is {@code metaclient.cfg} there, the id of the
 * only mod loaded.
 */
public class FMLPreInitializationEvent {

    private final File configDir;

    public FMLPreInitializationEvent(File configDir) {
        this.configDir = configDir;
    }

    public File getModConfigurationDirectory() {
        return configDir;
    }

    public File getSuggestedConfigurationFile() {
        return new File(configDir, "metaclient.cfg");
    }
}
