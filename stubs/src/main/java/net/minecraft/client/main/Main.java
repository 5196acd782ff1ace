// Stand-in (not the real class): see the class comment below.
package net.minecraft.client.main;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLConstructionEvent;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import io.github.tox1cozz.mixinbooterlegacy.ILateMixinLoader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.launchwrapper.Launch;

/**
 * Stand-in for Minecraft 1.7.10's client entry (doing the part of the launcher, FML and
 * MixinBooterLegacy the mod needs): builds the late-mixin plugin and the @Mod class named on the
 * command line, posts the FML lifecycle, opens the main menu and runs ticks and frames (not the real
 * class).
 */
public class Main {

    private static final int DISPLAY_WIDTH = 854;
    private static final int DISPLAY_HEIGHT = 480;

    private static Minecraft started;

    /**
     * Starts the client once per JVM (later calls return the same Minecraft): sets the launcher
     * blackboard, marks metalib loaded, builds each late-mixin plugin (each mixin config it names must
     * be a class-path resource), builds each @Mod class, injects its @SidedProxy(clientSide) fields,
     * calls its @Mod.EventHandler methods for construction, pre-init, init and post-init, then opens
     * the main menu and runs one tick.
     */
    public static synchronized Minecraft start(File gameDir, String... classNames) {
        if (started != null) return started;
        Launch.blackboard.put("fml.deobfuscatedEnvironment", Boolean.FALSE);
        Loader.addLoadedMod("metalib");
        gameDir.mkdirs();
        Minecraft mc = new Minecraft(gameDir, DISPLAY_WIDTH, DISPLAY_HEIGHT);
        started = mc;

        List<Class<?>> modClasses = new ArrayList<Class<?>>();
        List<Class<?>> pluginClasses = new ArrayList<Class<?>>();
        for (String name : classNames) {
            Class<?> type = load(name);
            if (ILateMixinLoader.class.isAssignableFrom(type)) pluginClasses.add(type);
            if (type.isAnnotationPresent(Mod.class)) modClasses.add(type);
        }
        for (Class<?> type : pluginClasses) {
            ILateMixinLoader plugin = (ILateMixinLoader) construct(type);
            for (String config : plugin.getMixinConfigs()) {
                if (Main.class.getClassLoader().getResource(config) == null) {
                    throw new IllegalStateException("Mixin config " + config + " of " + type.getName() + " is not on the class path");
                }
            }
        }

        List<Object> mods = new ArrayList<Object>();
        for (Class<?> type : modClasses) {
            Object mod = construct(type);
            inject(type, mod);
            mods.add(mod);
        }
        new File(gameDir, "config").mkdirs();
        post(mods, new FMLConstructionEvent());
        post(mods, new FMLPreInitializationEvent());
        post(mods, new FMLInitializationEvent());
        post(mods, new FMLPostInitializationEvent());

        mc.displayGuiScreen(null);
        mc.runTick();
        return mc;
    }

    /**
     * Runs the client in the working directory with the classes named in the arguments, runs a few
     * ticks, draws one frame and prints what was drawn and the open screen.
     */
    public static void main(String[] args) {
        Minecraft mc = start(new File("."), args);
        for (int i = 0; i < 3; ++i) {
            mc.runTick();
        }
        FontRenderer.clearLog();
        mc.runFrame(0, 0);
        System.out.println(FontRenderer.drawnText());
        System.out.println("Screen: " + (mc.currentScreen == null ? "none" : mc.currentScreen.getClass().getName()));
        System.exit(0);
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Class " + name + " not found", e);
        }
    }

    private static Object construct(Class<?> type) {
        try {
            return type.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalStateException("Cannot build " + type.getName(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot build " + type.getName(), e);
        }
    }

    /** Sets the @SidedProxy fields to a new client-side proxy. */
    private static void inject(Class<?> type, Object mod) {
        for (Field field : type.getDeclaredFields()) {
            if (!field.isAnnotationPresent(SidedProxy.class)) continue;
            Object value = construct(load(field.getAnnotation(SidedProxy.class).clientSide()));
            try {
                field.setAccessible(true);
                field.set(Modifier.isStatic(field.getModifiers()) ? null : mod, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot set " + field, e);
            }
        }
    }

    /** Calls each mod's @Mod.EventHandler methods that take this event. */
    private static void post(List<Object> mods, Object event) {
        for (Object mod : mods) {
            for (Method method : mod.getClass().getDeclaredMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (!method.isAnnotationPresent(Mod.EventHandler.class) || params.length != 1 || !params[0].isInstance(event)) continue;
                try {
                    method.setAccessible(true);
                    method.invoke(mod, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot call " + method, e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new IllegalStateException("Error in " + method, cause);
                }
            }
        }
    }
}
