/*
 * Holds the client's branding settings as static fields with built-in defaults: window title and
 * icons, menu and loading-screen textures, colours, splash texts, tab list limits and the in-game
 * overlay text. It loads them from a Forge configuration file and hands them out with branding
 * placeholders filled in. init opens the file and calls sync, which reads each key using the
 * field's current value as the default, stores the result back into the field and saves the file,
 * so missing keys are written out with their defaults. Most getters pass the stored template
 * through replacePlaceholders, which reads the BrandingHandler project at call time, so the same
 * template can resolve differently as the project changes.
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
     * Set only by init; sync dereferences it, so sync must not be called before init.
     */
    public static Configuration config;

    /**
     * Used by getIcons both as the fallback for blank icon paths and as the marker meaning no
     * custom icon was chosen.
     */
    public static final String SMALL_ICON_DEFAULT_PATH = "minecraft:icons/icon_16x16.png";
    public static final String BIG_ICON_DEFAULT_PATH = "minecraft:icons/icon_32x32.png";

    private static final String COMMON_CATEGORY = "Common";
    private static final String TITLE_CATEGORY = "Title";
    private static final String MAIN_MENU_CATEGORY = "Main Menu";
    private static final String INGAMEOVERLAY = "INGAMEOVERLAY";
    private static final String PLAYTIME_REWARDS_CATEGORY = "Playtime Rewards";
    private static final String LOADING_SCREEN_CATEGORY = "Loading Screen";
    private static final String TAB_LIST_CATEGORY = "Tab list";
    private static final String GROUPS_CATEGORY = "Groups setting";

    /**
     * Template fields keep their %...% tokens unreplaced, and those tokens are also what gets
     * written to the file; substitution happens only in the getters.
     */
    private static String backgroundmenu = "minecraft:textures/gui/backgroundmenu/%serverId%.png";
    private static String background = "minecraft:textures/gui/background/%serverId%.png";
    private static String title = "%partnerMcProjectName% | %serverName% | %player%";
    /**
     * Public and overwritten by sync; getOverlay returns it with placeholders replaced, while
     * direct reads see the raw template.
     */
    public static String ingameoverlay = "Я играю на §a%serverName% §c%partnerMcProjectName%.net";
    public static boolean customIcons = true;
    /**
     * Resolved by getIcons through replacePlaceholders, where %partnerMcProjectId% is filled only
     * when a branding project is present.
     */
    private static String iconSmall = Reference.RESOURCE_PREFIX + "textures/title/icons/%partnerMcProjectId%/smallIcon.png";
    private static String iconBig = Reference.RESOURCE_PREFIX +  "textures/title/icons/%partnerMcProjectId%/bigIcon.png";
    private static String menuLogo = "metaclient:textures/gui/main_menu/%serverId%/logo.png";
    public static String menuPlayButtonColorTop = "#C5EC41";
    public static String menuPlayButtonColorBottom = "#00AA00";
    /**
     * sync replaces this whole array with the list stored in the file, so entries are kept exactly
     * as listed, including repeated lines such as the one that appears twice here.
     */
    private static String[] splashTexts = new String[]{
            "2 ядра, 3 гига, игровая видеокарта!",
            "Админ, дай ресов!",
            "Ваше величество будет довольно",
            "Выбор сильнейших",
            "Бодрит тело и дух!",
            "Позаботится о тебе!",
            "Не то, что кажется!",
            "За качество отвечаю!",
            "Каждый день имеет значение",
            "Знак заботы и любви",
            "Броско. Ярко. Эффектно",
            "Мощь на твоей стороне",
            "Стремясь к идеалу",
            "Соответствует твоему статусу",
            "Ваш путь к богатству!",
            "Чтобы жизнь не кончалась",
            "Костыли и велосипеды",
            "Оригинал всегда один",
            "Хочешь, я угадаю, как тебя зовут?",
            "Голосуй сердцем!",
            "Весело и вкусно!",
            "Это был не Нескафе!",
            "Счастье — это просто!",
            "В любом месте веселее вместе!",
            "Тает во рту, а не в руках",
            "Без холестерина",
            "Попробовав раз, пью и сейчас",
            "Эффективность доказана клинически",
            "Здесь могла быть ваша реклама!",
            "Не дышите на шедевр!",
            "Потому что ты этого достоен",
            "Зимой и летом мечтают об этом!",
            "Без лишних слов",
            "Испытание вкусом",
            "Который живёт на крыше",
            "Твоя пламенная страсть",
            "Холодное совершенство",
            "Безопасен для людей",
            "В любом месте веселее вместе!",
            "Как дважды два!",
            "Вы всегда об этом мечтали",
            "Чувства, которые не остывают",
            "Только для своих",
            "Простой путь к счастью",
            "Ваше настоящее и будущее",
            "И ваша жизнь станет лучше",
            "Цени свою свободу!",
            "Ваша маленькая тайна!",
            "Мой стиль жизни!",
            "Для продвинутых пользователей!",
            "Подарок, достойный внимания",
            "Сказка для взрослых",
            "Согреет в непогоду",
            "Вместе в доброе будущее",
            "Не тупи - модку купи!",
            "А ты уже заплатил нОлОгИ?",
            "С экстрактом Иванчелы!",
            "С божьей помощью",
            "Доброе утро, страна!",
            "Чики брики и в дамки",
            "Тыры, пыры, в коде дыры...",
            "Вайп? Нет, не слышали.",
            "Когда вайп?",
            "Модер, где фиксы?",
            "Сделай дело - играй смело",
            "Hosting is three hundred bucks.",
            "Все тп ко мне!",
            "Го пвп?",
            "ЗДАРОВА, БАНДИТЫ!",
            "Сколько стоит самолёт?",
            "Обернись;)",
            "Я для вас какая-то шутка?",
            "Изи пизи лемон сквизи",
            "Уроки программирования по Java!",
            "Админ, дай гм, пжпжпж!",
            "Модер, а можно админку?!?!?",
            "Ламберт, Ламберт, вредный...",
            "Ну что, принёс хабар?",
            "Я не бил спиной, это пинг!",
            "Ля - это нота, за что мут?",
            "Купи слона!",
            "Есть пробитие!",
            "На всё воля божья",
            "Какой долг родине? Я ничего не занимал!",
            "Хорошего Вам дня!",
            "Думай медленно — решай быстро",
            "Для всех, кто любит бить блоки",
            "Ииииуууууу............",
            "Побалуй себя",
            "Создан быть твоим",
            "Будущее зависнет от тебя",
            "В созвучии с природой, в согласии с собой",
            "Приносит инновации в наш мир!",
            "Всё остальное - компромисс",
            "И всё как по маслу",
            "Таков путь",
            "Какое красивое меню!",
            "Hello there!"};
    /**
     * The tab logo template fills %serverId% like the other texture paths.
     */
    private static String tabLogo = Reference.RESOURCE_PREFIX + "textures/gui/tab/%serverId%/logo.png";
    /**
     * sync reads these with a lower bound of 0 and an upper bound of Integer.MAX_VALUE, which
     * keeps negative counts out.
     */
    private static int tabMaxPlayers = 60;
    private static int tabMaxColumns = 3;
    /**
     * sync does not read this key, so getLoadingScreenBackground always builds its path from this
     * template.
     */
    private static String loadingScreenBackground = "minecraft:textures/gui/loading_screen/%serverId%/background.png";
    private static String loadingScreenLogo = "minecraft:textures/gui/loading_screen/%serverId%/logo.png";
    /**
     * Colours are kept as "#RRGGBB" text. Only displayColor is decoded in this class, via
     * getDisplayColor.
     */
    public static String loadingScreenColor = "#55FF55";
    public static String loadingScreenShadowColor = "#3F3F3F";
    public static String displayColor = "#7FDFFF";
    public static boolean playTimeRewardsEnabled = true;

    /**
     * load reads any existing file before sync, so values already saved override the field
     * defaults. A file that does not exist yet is created by the save at the end of sync.
     */
    public static void init(File configFile) {
        config = new Configuration(configFile);
        config.load();
        sync();
    }

    /**
     * Gives each server name its own file, for example serverName "oneblock" gives
     * <mcDataDir>/config/oneblock.cfg. Calling init again swaps the file. Fields keep the values
     * from the previous sync, and those values become the defaults for keys missing from the new
     * file.
     */
    public static void init(String serverName) {
        init(new File(Minecraft.getMinecraft().mcDataDir, "/config/" + serverName + ".cfg"));
    }

    /**
     * Category comments are registered before any key is read, so they are present when save
     * writes the file.
     */
    public static void sync() {
        config.addCustomCategoryComment(COMMON_CATEGORY, "Общие настройки");
        config.addCustomCategoryComment(TITLE_CATEGORY, "Настройки названия окна и иконок");
        config.addCustomCategoryComment(MAIN_MENU_CATEGORY, "Настройки главного меню");
        config.addCustomCategoryComment(LOADING_SCREEN_CATEGORY, "Настройки экрана загрузки");
        config.addCustomCategoryComment(PLAYTIME_REWARDS_CATEGORY, "Настройки наград за онлайн");
        config.addCustomCategoryComment(TAB_LIST_CATEGORY, "Настройки таб листа");
        config.addCustomCategoryComment(INGAMEOVERLAY, "Настройки внутри игрового текста");

        // Each call passes the field's current value as the default. A key absent from the file is
        // added with that value, and a present key overwrites the field.
        background = config.getString("background", COMMON_CATEGORY, background, "Расположение фона");
        backgroundmenu = config.getString("backgroundmenu", COMMON_CATEGORY, backgroundmenu, "Расположение фона меню");
        title = config.getString("title", TITLE_CATEGORY, title, "Название окна");
        customIcons = config.getBoolean("customIcons", TITLE_CATEGORY, customIcons, "Менять ли иконки окна");
        iconSmall = config.getString("iconSmall", TITLE_CATEGORY, iconSmall, "Иконка 16 на 16");
        iconBig = config.getString("iconBig", TITLE_CATEGORY, iconBig, "Иконка 32 на 32");
        menuLogo = config.getString("menuLogo", MAIN_MENU_CATEGORY, menuLogo, "Расположение логотипа главного меню");
        menuPlayButtonColorTop = config.getString("menuPlayButtonColorTop", MAIN_MENU_CATEGORY, menuPlayButtonColorTop, "Верхний цвет кнопки играть");
        menuPlayButtonColorBottom = config.getString("menuPlayButtonColorBottom", MAIN_MENU_CATEGORY, menuPlayButtonColorBottom, "Нижний цвет кнопки играть");
        // Returns the file's list when present, so editing the file fully replaces the built-in
        // splash texts.
        splashTexts = config.getStringList("splashTexts", MAIN_MENU_CATEGORY, splashTexts, "Список текстов в главном меню");
        tabLogo = config.getString("tabLogo", TAB_LIST_CATEGORY, tabLogo, "Расположение логотипа сервера который будет отображаться в табе");
        tabMaxPlayers = config.getInt("tabMaxPlayers", TAB_LIST_CATEGORY, tabMaxPlayers, 0, Integer.MAX_VALUE, "Максимальное число игроков, которое стоит отображать в табе");
        tabMaxColumns = config.getInt("tabMaxColumns", TAB_LIST_CATEGORY, tabMaxColumns, 0, Integer.MAX_VALUE, "Максимальное число колонок, которое стоит отображать в табе");
        loadingScreenLogo = config.getString("loadingScreenLogo", LOADING_SCREEN_CATEGORY, loadingScreenLogo, "Логотип на экране загрузки");
        loadingScreenColor = config.getString("loadingScreenColor", LOADING_SCREEN_CATEGORY, loadingScreenColor, "Цвет на экране загрузки");
        // displayColor is stored under the loading screen category although getDisplayColor
        // decodes it separately.
        displayColor = config.getString("displayColor", LOADING_SCREEN_CATEGORY, displayColor, "Цвет фона при стартовом запуске окна");
        playTimeRewardsEnabled = config.getBoolean("playTimeRewardsEnabled", PLAYTIME_REWARDS_CATEGORY, playTimeRewardsEnabled, "Включать награды за Playtime");
        ingameoverlay = config.getString("ingameoverlay", INGAMEOVERLAY, ingameoverlay, "Внутри игровой текст");
        // Writes the file after all keys are read, persisting any defaults added during this pass.
        config.save();
    }

    /**
     * Placeholders are resolved on every call rather than cached, so the result follows the
     * current BrandingHandler project.
     */
    public static String getBackground() {
        return replacePlaceholders(background);
    }

    public static String getBackgroundmenu() {
        return replacePlaceholders(backgroundmenu);
    }

    public static String getMenuLogo() {
        return replacePlaceholders(menuLogo);
    }

    public static String getTabLogo() {
        return replacePlaceholders(tabLogo);
    }

    /**
     * Example: with a project whose server name is "Sky", "%serverName%" in the template becomes
     * "Sky".
     */
    public static String getOverlay(){return replacePlaceholders(ingameoverlay);}

    /**
     * Plain numbers have no placeholders, so the tab limits are returned as read by sync.
     */
    public static int getTabMaxPlayers() {
        return tabMaxPlayers;
    }

    public static int getTabMaxColumns() {
        return tabMaxColumns;
    }

    public static String getLoadingScreenBackground() {
        return replacePlaceholders(loadingScreenBackground);
    }

    public static String getLoadingScreenLogo() {
        return replacePlaceholders(loadingScreenLogo);
    }

    public static String getTitle() {
        return replacePlaceholders(title);
    }

    /**
     * Returns either an empty array or two locations, with the 16x16 icon at index 0 and the 32x32
     * icon at index 1.
     */
    public static ResourceLocation[] getIcons() {
        String icon16x16 = replacePlaceholders(iconSmall);
        String icon32x32 = replacePlaceholders(iconBig);

        // A blank or whitespace-only path after substitution falls back to the default. For
        // example, iconSmall set to "  " becomes SMALL_ICON_DEFAULT_PATH.
        if (icon16x16 == null || icon16x16.trim().length() <= 0) icon16x16 = SMALL_ICON_DEFAULT_PATH;
        if (icon32x32 == null || icon32x32.trim().length() <= 0) icon32x32 = BIG_ICON_DEFAULT_PATH;

        // The empty array is returned only when both paths equal the defaults. If only one is
        // custom, the other slot still holds its default path.
        if (icon16x16.equals(SMALL_ICON_DEFAULT_PATH) && icon32x32.equals(BIG_ICON_DEFAULT_PATH)) return new ResourceLocation[0];

        ResourceLocation[] icons = new ResourceLocation[2];

        icons[0] = new ResourceLocation(icon16x16);
        icons[1] = new ResourceLocation(icon32x32);

        return icons;
    }

    /**
     * Color.decode parses the "#" hex form, for example "#7FDFFF" gives red 127, green 223 and
     * blue 255. Text it cannot parse throws NumberFormatException.
     */
    public static Color getDisplayColor() {
        return Color.decode(displayColor);
    }

    /**
     * Arrays.asList gives a fixed-size view backed by the array. add and remove throw
     * UnsupportedOperationException, and set writes into splashTexts itself.
     */
    public static List<String> getSplashTexts() {
        return Arrays.asList(splashTexts);
    }

    /**
     * Tokens are replaced one after another with String.replace, so every occurrence of each token
     * is substituted.
     */
    private static String replacePlaceholders(String string) {
        // Without a project, only %serverId% is replaced and every other token stays as literal
        // text, for example in the title.
        if (BrandingHandler.getProject() == null) {
            // Example: "minecraft:textures/gui/background/%serverId%.png" becomes
            // "minecraft:textures/gui/background/oneblock.png".
            string = string.replace("%serverId%", "oneblock");
        } else {
            string = string.replace("%serverId%", BrandingHandler.getProject().getServerId());
            string = string.replace("%partnerMcProjectName%", BrandingHandler.getProject().getPartnerMcProjectName());
            string = string.replace("%partnerMcProjectId%", BrandingHandler.getProject().getPartnerMcProjectId());
            string = string.replace("%serverName%", BrandingHandler.getProject().getServerName());
            // The player name comes from the current Minecraft session, so %player% reflects
            // whoever is logged in when the getter runs.
            string = string.replace("%player%", Minecraft.getMinecraft().getSession().getUsername());
        }
        return string;
    }
}
