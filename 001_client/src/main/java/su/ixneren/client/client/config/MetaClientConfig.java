/*
 * Loads the client's branding and interface settings from a Forge Configuration file into static
 * fields, and hands them out with server-specific placeholders filled in. init opens and loads the
 * file, then calls sync. sync adds category comments, reads each setting using the current field
 * value as its default, and saves the file so that missing keys get written. Texture paths, the
 * window title and the overlay text stay raw in their fields; replacePlaceholders resolves them on
 * each getter call against the BrandingHandler project of that moment. Colours, switches and skin
 * templates are public fields that callers read directly, so they get no substitution.
 */
package su.ixneren.client.client.config;

import java.awt.Color;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.config.Configuration;

import su.ixneren.client.Reference;
import su.ixneren.lib.handlers.branding.BrandingHandler;

public class MetaClientConfig {
    /**
     * Assigned by init(File), and sync uses it for every read and the final save, so calling sync
     * before any init fails with a NullPointerException.
     */
    public static Configuration config;

    /**
     * Fallback icon paths that getIcons uses when a configured icon resolves to blank text; if
     * both icons resolve to these exact strings, getIcons returns no icons at all.
     */
    public static final String SMALL_ICON_DEFAULT_PATH = "minecraft:icons/icon_16x16.png";
    public static final String BIG_ICON_DEFAULT_PATH = "minecraft:icons/icon_32x32.png";

    /**
     * These names become section headers in the .cfg file; renaming one puts its keys under a new
     * section, so values already saved under the old name are no longer read.
     */
    private static final String COMMON_CATEGORY = "Common";
    private static final String TITLE_CATEGORY = "Title";
    private static final String MAIN_MENU_CATEGORY = "Main Menu";
    private static final String INGAMEOVERLAY = "INGAMEOVERLAY";
    private static final String PLAYTIME_REWARDS_CATEGORY = "Playtime Rewards";
    private static final String LOADING_SCREEN_CATEGORY = "Loading Screen";
    private static final String TAB_LIST_CATEGORY = "Tab list";
    private static final String SKINS_AND_CAPE_CATEGORY = "Skins&Cloak";
    private static final String GROUPS_CATEGORY = "Groups setting";

    /**
     * Path templates are kept unresolved; %serverId% and the other tokens are replaced only when
     * the matching getter runs, so a change of branding project shows up without re-reading the
     * file.
     */
    private static String mainMenuBackgroundParallax = "metaclient:textures/gui/main_menu/%serverId%/parallax.png";
    private static String mainMenuLogo = "metaclient:textures/gui/main_menu/%serverId%/menulogo.png";

    private static String title = "%partnerMcProjectName% | %serverName% | %player%";
    
    /**
     * Resolved through getOverlay; each § is followed by a colour token, so a serverColor of "a"
     * puts the formatting code §a in front of the server name.
     */
    public static String ingameoverlay = "Я играю на §%serverColor%%serverName% §%partnerMcProjectColor%%partnerMcProjectName%.net";
    
    public static boolean customIcons = true;
    /**
     * Icon templates keyed by %partnerMcProjectId%, resolved and checked in getIcons.
     */
    private static String iconSmall = Reference.RESOURCE_PREFIX + "textures/title/icons/%partnerMcProjectId%/smallIcon.png";
    private static String iconBig = Reference.RESOURCE_PREFIX + "textures/title/icons/%partnerMcProjectId%/bigIcon.png";

    private static String menuLogo = "metaclient:textures/gui/main_menu/%serverId%/logo.png";
    public static String menuPlayButtonColorTop = "#C5EC41";
    public static String menuPlayButtonColorBottom = "#00AA00";

    /**
     * Only the default for the splash list; sync replaces the whole array with the list held in
     * the file, and getSplashTexts exposes the array.
     */
    private static String[] splashTexts = {"2 ядра, 3 гига, игровая видеокарта!", "Админ, дай ресов!", "Ваше величество будет довольно", "Выбор сильнейших", "Бодрит тело и дух!", "Позаботится о тебе!",
            "Не то, что кажется!", "За качество отвечаю!", "Каждый день имеет значение", "Знак заботы и любви", "Броско. Ярко. Эффектно", "Мощь на твоей стороне",
            "Стремясь к идеалу", "Соответствует твоему статусу", "Ваш путь к богатству!", "Чтобы жизнь не кончалась", "Костыли и велосипеды", "Оригинал всегда один",
            "Хочешь, я угадаю, как тебя зовут?", "Голосуй сердцем!", "Весело и вкусно!", "Это был не Нескафе!", "Счастье — это просто!",
            "В любом месте веселее вместе!", "Тает во рту, а не в руках", "Без холестерина", "Попробовав раз, пью и сейчас", "Эффективность доказана клинически",
            "Здесь могла быть ваша реклама!", "Не дышите на шедевр!", "Потому что ты этого достоен", "Зимой и летом мечтают об этом!", "Без лишних слов",
            "Испытание вкусом", "Который живёт на крыше", "Твоя пламенная страсть", "Холодное совершенство", "Безопасен для людей",
            "В любом месте веселее вместе!", "Как дважды два!", "Вы всегда об этом мечтали", "Чувства, которые не остывают", "Только для своих",
            "Простой путь к счастью", "Ваше настоящее и будущее", "И ваша жизнь станет лучше", "Цени свою свободу!", "Ваша маленькая тайна!",
            "Мой стиль жизни!", "Для продвинутых пользователей!", "Подарок, достойный внимания", "Сказка для взрослых", "Согреет в непогоду",
            "Вместе в доброе будущее", "Не тупи - модку купи!", "А ты уже заплатил нОлОгИ?", "С экстрактом Иванчелы!", "С божьей помощью", "Доброе утро, страна!",
            "Чики брики и в дамки", "Тыры, пыры, в коде дыры...", "Вайп? Нет, не слышали.", "Когда вайп?", "Модер, где фиксы?", "Сделай дело - играй смело",
            "Hosting is three hundred bucks.", "Все тп ко мне!", "Го пвп?", "ЗДАРОВА, БАНДИТЫ!", "Сколько стоит самолёт?", "Обернись;)", "Я для вас какая-то шутка?",
            "Изи пизи лемон сквизи", "Уроки программирования по Java!", "Админ, дай гм, пжпжпж!", "Модер, а можно админку?!?!?", "Ламберт, Ламберт, вредный...",
            "Ну что, принёс хабар?", "Я не бил спиной, это пинг!", "Ля - это нота, за что мут?", "Купи слона!", "Есть пробитие!", "На всё воля божья",
            "Какой долг родине? Я ничего не занимал!", "Хорошего Вам дня!", "Думай медленно — решай быстро", "Для всех, кто любит бить блоки", "Ииииуууууу............",
            "Побалуй себя", "Создан быть твоим", "Будущее зависнет от тебя", "В созвучии с природой, в согласии с собой", "Приносит инновации в наш мир!",
            "Всё остальное - компромисс", "И всё как по маслу", "Таков путь", "Какое красивое меню!", "Hello there!"};

    private static String tabLogo = Reference.RESOURCE_PREFIX + "textures/gui/tab/%serverId%/logo.png";
    /**
     * Stored values are read back within 0 to Integer.MAX_VALUE by sync, and the getters return
     * them unchanged.
     */
    private static int tabMaxPlayers = 60;
    private static int tabMaxColumns = 3;

    private static String loadingScreenBackground = "minecraft:textures/gui/loading_screen/%serverId%/background.png";
    private static String loadingScreenLogo = "minecraft:textures/gui/loading_screen/%serverId%/logo.png";
    /**
     * Hex colour strings kept as text; only displayColor is decoded here, by getDisplayColor, so
     * whoever reads the others must parse them.
     */
    public static String loadingScreenColor = "#55FF55";
    public static String loadingScreenShadowColor = "#3F3F3F";
    public static String displayColor = "#7FDFFF";

    public static boolean playTimeRewardsEnabled = true;

    /**
     * Each template holds a single %s slot; in the file these three fields sit under the keys
     * skins, capes and uuid, not under their field names.
     */
    public static String SKIN_BASE_URL = "https://skins.gamehost.example/MinecraftSkins/%s.png";
    public static String CAPE_BASE_URL = "https://skins.gamehost.example/MetaCloaks/%s.png";

    public static boolean SKIN_AND_CAPE_UUID = false;

    /**
     * Must run before the getters can return file values; load reads the existing file, and sync
     * then fills in and writes any missing keys.
     */
    public static void init(File file) {
        config = new Configuration(file);
        config.load();
        sync();
    }

    public static void init(String modid) {
        // The file is named after modid with a .cfg suffix, inside a config folder under the
        // directory held by field_71412_D; for example, a modid of metaclient gives
        // config/metaclient.cfg.
        init(new File(Minecraft.func_71410_x().field_71412_D, "/config/" + modid + ".cfg"));
    }

    public static void sync() {
        // Category comments are written into the file above each section when it is saved.
        config.addCustomCategoryComment(COMMON_CATEGORY, "Общие настройки");
        config.addCustomCategoryComment(TITLE_CATEGORY, "Настройки названия окна и иконок");
        config.addCustomCategoryComment(MAIN_MENU_CATEGORY, "Настройки главного меню");
        config.addCustomCategoryComment(LOADING_SCREEN_CATEGORY, "Настройки экрана загрузки");
        config.addCustomCategoryComment(PLAYTIME_REWARDS_CATEGORY, "Настройки наград за онлайн");
        config.addCustomCategoryComment(TAB_LIST_CATEGORY, "Настройки таб листа");
        config.addCustomCategoryComment(INGAMEOVERLAY, "Настройки внутри игрового текста");
        config.addCustomCategoryComment(SKINS_AND_CAPE_CATEGORY, "Настройка скинов и плащей");

        // Each get call returns the value stored in the file, or, when the key is absent, records
        // the current field value as the default and returns it; because the result is assigned
        // back to the field, a second sync keeps the loaded values.
        MetaClientConfig.title = config.getString(
                "title",
                TITLE_CATEGORY,
                title,
                "Название окна"
        );
        MetaClientConfig.customIcons = config.getBoolean(
                "customIcons",
                TITLE_CATEGORY,
                customIcons,
                "Менять ли иконки окна"
        );
        MetaClientConfig.iconSmall = config.getString(
                "iconSmall",
                TITLE_CATEGORY,
                iconSmall,
                "Иконка 16 на 16"
        );
        MetaClientConfig.iconBig = config.getString(
                "iconBig",
                TITLE_CATEGORY,
                iconBig,
                "Иконка 32 на 32"
        );
        MetaClientConfig.mainMenuBackgroundParallax = config.getString(
                "mainMenuBackgroundParallax",
                MAIN_MENU_CATEGORY,
                mainMenuBackgroundParallax,
                "Расположение параллакса заднего фона главного меню"
        );
        MetaClientConfig.mainMenuLogo = config.getString(
                "mainMenuLogo",
                MAIN_MENU_CATEGORY,
                mainMenuLogo,
                "Расположение логотипа главного меню 2"
        );
        MetaClientConfig.menuLogo = config.getString(
                "menuLogo",
                MAIN_MENU_CATEGORY,
                menuLogo,
                "Расположение логотипа главного меню"
        );
        MetaClientConfig.menuPlayButtonColorTop = config.getString(
                "menuPlayButtonColorTop",
                MAIN_MENU_CATEGORY,
                menuPlayButtonColorTop,
                "Верхний цвет кнопки играть"
        );
        MetaClientConfig.menuPlayButtonColorBottom = config.getString(
                "menuPlayButtonColorBottom",
                MAIN_MENU_CATEGORY,
                menuPlayButtonColorBottom,
                "Нижний цвет кнопки играть"
        );
        // The file's list replaces the array, so the in-code list matters only as the default
        // written on the first run.
        MetaClientConfig.splashTexts = config.getStringList(
                "splashTexts",
                MAIN_MENU_CATEGORY,
                splashTexts,
                "Список текстов в главном меню"
        );
        MetaClientConfig.tabLogo = config.getString(
                "tabLogo",
                TAB_LIST_CATEGORY,
                tabLogo,
                "Расположение логотипа сервера который будет отображаться в табе"
        );
        // The 0 and Integer.MAX_VALUE bounds are passed to getInt, which clamps the stored number
        // into that range, so a -5 in the file yields 0.
        MetaClientConfig.tabMaxPlayers = config.getInt(
                "tabMaxPlayers",
                TAB_LIST_CATEGORY,
                tabMaxPlayers,
                0,
                Integer.MAX_VALUE,
                "Максимальное число игроков, которое стоит отображать в табе"
        );
        MetaClientConfig.tabMaxColumns = config.getInt(
                "tabMaxColumns",
                TAB_LIST_CATEGORY,
                tabMaxColumns,
                0,
                Integer.MAX_VALUE,
                "Максимальное число колонок, которое стоит отображать в табе"
        );
        MetaClientConfig.loadingScreenBackground = config.getString(
                "loadingScreenBackground",
                LOADING_SCREEN_CATEGORY,
                loadingScreenBackground,
                "Расположение фона на экране загрузки"
        );
        MetaClientConfig.loadingScreenLogo = config.getString(
                "loadingScreenLogo",
                LOADING_SCREEN_CATEGORY,
                loadingScreenLogo,
                "Логотип на экране загрузки"
        );
        MetaClientConfig.loadingScreenColor = config.getString(
                "loadingScreenColor",
                LOADING_SCREEN_CATEGORY,
                loadingScreenColor,
                "Цвет на экране загрузки"
        );
        MetaClientConfig.loadingScreenShadowColor = config.getString(
                "loadingScreenShadowColor",
                LOADING_SCREEN_CATEGORY,
                loadingScreenShadowColor,
                "Цвет тени текста с прогрессом на экране загрузки"
        );
        MetaClientConfig.displayColor = config.getString(
                "displayColor",
                LOADING_SCREEN_CATEGORY,
                displayColor,
                "Цвет фона при стартовом запуске окна"
        );

        MetaClientConfig.playTimeRewardsEnabled = config.getBoolean(
                "playTimeRewardsEnabled",
                PLAYTIME_REWARDS_CATEGORY,
                playTimeRewardsEnabled,
                "Включать награды за Playtime"
        );

        MetaClientConfig.ingameoverlay = config.getString(
                "ingameoverlay",
                INGAMEOVERLAY,
                ingameoverlay,
                "Внутри игровой текст"
        );

        // The file key is skins, not the field name; changing these key strings leaves values
        // already in existing files unread.
        MetaClientConfig.SKIN_BASE_URL = config.getString(
                "skins",
                SKINS_AND_CAPE_CATEGORY,
                SKIN_BASE_URL,
                "Ссылка на репозиторий скинов"
        );

        MetaClientConfig.CAPE_BASE_URL = config.getString(
                "capes",
                SKINS_AND_CAPE_CATEGORY,
                CAPE_BASE_URL,
                "Ссылка на репозиторий плащей"
        );

        MetaClientConfig.SKIN_AND_CAPE_UUID = config.getBoolean(
                "uuid",
                SKINS_AND_CAPE_CATEGORY,
                SKIN_AND_CAPE_UUID,
                "Использовать ли UUID для скинов и плащей"
        );

        // Saving after all the reads writes defaults for every key that was missing, so a fresh
        // install ends with a complete file.
        config.save();
    }

    /**
     * Each path getter resolves placeholders on every call with nothing cached, so the result
     * follows the current branding project.
     */
    public static String getLoadingScreenBackground() {
        return replacePlaceholders(loadingScreenBackground);
    }

    public static String getMainMenuLogo() {
        return replacePlaceholders(mainMenuLogo);
    }

    public static String getMainMenuBackgroundParallax() {
        return replacePlaceholders(mainMenuBackgroundParallax);
    }

    public static String getMenuLogo() {
        return replacePlaceholders(menuLogo);
    }

    public static String getTabLogo() {
        return replacePlaceholders(tabLogo);
    }
    
    public static String getOverlay() {
    	return replacePlaceholders(ingameoverlay);
    }

    /**
     * Returned exactly as loaded, with no placeholder handling.
     */
    public static int getTabMaxPlayers() {
        return tabMaxPlayers;
    }

    public static int getTabMaxColumns() {
        return tabMaxColumns;
    }

    public static String getLoadingScreenLogo() {
        return replacePlaceholders(loadingScreenLogo);
    }

    /**
     * With a project set, the default template becomes partner name, server name and player name
     * joined by " | "; with no project, only %serverId% is replaced, so those three tokens stay as
     * literal text.
     */
    public static String getTitle() {
        return replacePlaceholders(title);
    }

    /**
     * Resolves both icon templates and returns either no locations or both of them, the 16x16 one
     * first and the 32x32 one second.
     */
    public static ResourceLocation[] getIcons() {
        String icon16x16 = replacePlaceholders(iconSmall);
        String icon32x32 = replacePlaceholders(iconBig);
        // A blank result, such as a value of only spaces in the file, falls back to the 16x16
        // default; the 32x32 check below does the same with its own default.
        if (icon16x16 == null || icon16x16.trim().length() <= 0) {
            icon16x16 = SMALL_ICON_DEFAULT_PATH;
        }
        if (icon32x32 == null || icon32x32.trim().length() <= 0) {
            icon32x32 = BIG_ICON_DEFAULT_PATH;
        }
        // When both paths are at their defaults there is nothing custom to apply, so an empty
        // array is returned; for example, a blank iconSmall together with iconBig set to the 32x32
        // default gives an empty array.
        if (icon16x16.equals(SMALL_ICON_DEFAULT_PATH) && icon32x32.equals(BIG_ICON_DEFAULT_PATH)) {
            return new ResourceLocation[0];
        }
        return new ResourceLocation[]{new ResourceLocation(icon16x16), new ResourceLocation(icon32x32)};
    }

    public static Color getDisplayColor() {
        // Color.decode parses hex with a leading #, so #7FDFFF gives red 127, green 223 and blue
        // 255; a string it cannot parse throws NumberFormatException.
        return Color.decode(displayColor);
    }

    public static List<String> getSplashTexts() {
        // Arrays.asList wraps the array without copying, so the list has a fixed size: set writes
        // through to splashTexts, while add or remove throw UnsupportedOperationException.
        return Arrays.asList(splashTexts);
    }

    private static String replacePlaceholders(String string) {
        // getProject is called again for each token, so every replacement reads whatever project
        // it returns at that moment.
        if (BrandingHandler.getProject() == null) {
            // With no project, only %serverId% is filled, with the literal oneblock, so the
            // default tab logo path then ends in gui/tab/oneblock/logo.png.
            string = string.replace("%serverId%", "oneblock");
        } else {
            // String.replace swaps every occurrence of a token, and the tokens are handled in this
            // order, each one on the result of the previous replacement.
            string = string.replace("%serverId%", BrandingHandler.getProject().getServerId());
            string = string.replace("%partnerMcProjectColor%", BrandingHandler.getProject().getPartnerMcProjectColor());
            string = string.replace("%partnerMcProjectName%", BrandingHandler.getProject().getPartnerMcProjectName());
            string = string.replace("%partnerMcProjectId%", BrandingHandler.getProject().getPartnerMcProjectId());
            string = string.replace("%serverColor%", BrandingHandler.getProject().getServerColor());
            string = string.replace("%serverName%", BrandingHandler.getProject().getServerName());
            // %player% is filled only when a project exists, from the value returned by the
            // Minecraft call chain.
            string = string.replace("%player%", Minecraft.func_71410_x().func_110432_I().func_111285_a());
        }
        return string;
    }
}
