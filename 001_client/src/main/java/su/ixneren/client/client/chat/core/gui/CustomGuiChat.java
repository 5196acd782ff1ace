/*
 * Replaces the vanilla chat screen with a chat box, tabs, hints, a smiley board, a colour picker
 * and a graphical text field. func_73866_w_ rebuilds these from the scaled resolution,
 * func_73863_a draws them in layers, and the input overrides route keys and clicks, giving the
 * shown colour picker priority. Sent history, displayed messages, the selected tab and
 * tab-completion options are static, so they outlive each instance and feed the static drawChat
 * while the screen is closed. Tab completion sends the text to the server, and receiveTabs applies
 * and lists the returned options.
 */
package su.ixneren.client.client.chat.core.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.play.client.C14PacketTabComplete;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.chat.collections.Memes;
import su.ixneren.client.client.chat.collections.Smiles;
import su.ixneren.client.client.chat.core.Board;
import su.ixneren.client.client.chat.core.gui.hints.Hints;
import su.ixneren.client.client.chat.core.gui.tabs.TabList;
import su.ixneren.client.client.chat.core.gui.tabs.Tabs;
import su.ixneren.client.client.chat.elements.CharLetter;
import su.ixneren.client.client.chat.elements.ChatChar;
import su.ixneren.client.client.chat.elements.ChatLine;
import su.ixneren.client.client.chat.events.TabHandler;
import su.ixneren.client.client.chat.utils.ChatPermissions;
import su.ixneren.client.client.chat.utils.RenderCanvasHelper;
import su.ixneren.client.client.chat.utils.RenderTextureHelper;

public class CustomGuiChat extends GuiChat {

    /**
     * Runs once when the class loads, so Smiles and Memes are initialised before the first
     * instance exists.
     */
    static
    {
        Smiles.init();
        Memes.init();
    }

    private static final Minecraft mc = Minecraft.func_71410_x();
    private static final FontRenderer fontRendererObj = mc.field_71466_p;
    /**
     * Chat box size shared by all instances; the width is also used for the minimized chat in
     * drawChat.
     */
    public static int CHATBOX_WIDTH = 380;
    public static int CHATBOX_HEIGHT = 120;

    public static final int CHAT_MARGIN_BOTTOM = 24;

    public static final int CHAT_MAX_INPUT = 200;
    public static final int CHAT_PADDING_RIGHT = 2;

    /**
     * Lines sent from any instance. sentHistoryCursor indexes this list, and a value equal to
     * size() means the empty new line.
     */
    private static List<String> sentHistory = new ArrayList();
    private static int sentHistoryCursor = 0;

    /**
     * Messages shown in the chat; getAllMessagesForCurrentTab filters it by selectTab, and
     * receiveTabs appends its option listing here.
     */
    public static List<ChatMessage> viewMessages = new ArrayList<>();
    public static TabList selectTab = TabList.COMMON;

    private Board board;
    private ChatBox chatbox;
    private ColorPicker colorPicker;
    private ChatTextField inputField;

    private Tabs tabs;
    private Hints hints;

    private ScaledResolution sc;

    private String startText;
    private boolean tabModeOn = false;

    private int tabStartPos = 0;
    /**
     * Cleared at the start of each frame and drawn last by drawHoverText if it is non-null by
     * then.
     */
    public static String HOVER_TEXT = null;
    private int tabEndPos = 0;

    public static int mouseX;
    public static int mouseY;

    /**
     * Index in viewMessages of the last tab-completion listing, or -1 before the first;
     * currentOptions and currentOption hold the received options and the one now in the input.
     */
    private static int tabMessagePosition = -1;
    private static String[] currentOptions = new String[0];
    private static int currentOption = 0;

    public static boolean isOpen = false;

    public CustomGuiChat(String startText)
    {
        this.startText = startText;
        board = new Board();
    }

    @Override
    public void func_73866_w_()
    {
        // All heights follow the scaled height h: with h = 240 the tabs and the chat box top sit
        // at y 96, the hints at 81, and the chat box is 120 tall.
        sc = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
        // Resetting the cursor to size() makes the first Up key load the newest entry.
        sentHistoryCursor = sentHistory.size();

        tabs = new Tabs(fontRendererObj, ((int) (0.4 * sc.func_78328_b())));
        hints = new Hints(fontRendererObj, ((int) (0.34 * sc.func_78328_b())));
        chatbox = new ChatBox(CHAT_PADDING_RIGHT, (int) (0.4 * sc.func_78328_b()), CHATBOX_WIDTH, (int) (0.6 * sc.func_78328_b()) - CHAT_MARGIN_BOTTOM);
        board.initGui(sc);

        colorPicker = new ColorPicker();

        // The input runs from x 2 to 14 pixels short of the right edge, 14 pixels above the
        // bottom, leaving the bottom-right corner for the smiley button drawn in func_73863_a.
        inputField = new ChatTextField(
                fontRendererObj,
                CHAT_PADDING_RIGHT,
                sc.func_78328_b() - 14,
                sc.func_78326_a() - 14 - CHAT_PADDING_RIGHT,
                12,
                CHAT_MAX_INPUT
        );

        Keyboard.enableRepeatEvents(true);
        inputField.func_146180_a(startText);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float parTick)
    {
        // The mouse position is kept in static fields for drawHoverText, and HOVER_TEXT is cleared
        // before the components render, so a hover text lasts only for the frame that set it.
        CustomGuiChat.mouseX = mouseX;
        CustomGuiChat.mouseY = mouseY;
        HOVER_TEXT = null;

        inputField.func_146194_f();

        if (mc != null && mc.field_71441_e != null && fontRendererObj != null) {
            func_73733_a(0, 0, field_146294_l, field_146295_m, 0, 0x000000);
        }

        chatbox.render(mouseX, mouseY, parTick);

        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glColor4f(1F, 1F, 1F, 1F);

        tabs.render(mouseX, mouseY, parTick);
        hints.render(mouseX, mouseY, parTick);

        // Smiley button: a grey rectangle with a dark red one inset by one pixel, which leaves a
        // one-pixel grey border.
        func_73734_a(board.rectSmile.x1, board.rectSmile.y1, board.rectSmile.x2, board.rectSmile.y2, new Color(80, 80, 80, 160).getRGB());
        func_73734_a(board.rectSmile.x1 + 1, board.rectSmile.y1 + 1, board.rectSmile.x2 - 1, board.rectSmile.y2 - 1, new Color(60, 0, 0, 160).getRGB());

        GL11.glColor4f(1F, 1F, 1F, 1F);

        RenderTextureHelper.drawTextureRect(
                board.textureSmile,
                field_146294_l - 13,
                field_146295_m - 13,
                9,
                9
        );

        if(board.show)
            board.draw(mouseX, mouseY, parTick);

        if (colorPicker.show) {
            colorPicker.draw(mouseX, mouseY, parTick);
        }

        // Drawn after everything else, so the tooltip sits on top.
        drawHoverText();
    }

    /**
     * Draws the minimized chat only while this screen is not open, and skips it when chat
     * visibility is HIDDEN or no messages exist. It builds its own ScaledResolution because it
     * runs without an instance.
     */
    public static void drawChat(){
        if (mc.field_71474_y.field_74343_n == EntityPlayer.EnumChatVisibility.HIDDEN)
            return;

        if(viewMessages.size() < 1)
            return;

        if(isChatOpen())
            return;

        ScaledResolution sc = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);

        ChatBox.drawMinimizedChat(0, (int) (0.4 * sc.func_78328_b()), CHATBOX_WIDTH, (int)(0.6 * sc.func_78328_b() - 35));
    }

    @Override
    public boolean func_73868_f()
    {
        return false;
    }

    public void sendMessage(String message){
        // Consecutive duplicates are stored once, so Up does not step through repeats; the message
        // is sent either way.
        if (sentHistory.size() == 0 || !sentHistory.get(sentHistory.size() - 1).equals(message)) {
            sentHistory.add(message);
        }

        TabHandler.sendMessage(message);
    }

    @Override
    public void func_146274_d()
    {
        super.func_146274_d();

        // The wheel delta is counted in steps of 120, so 240 gives 2 and smaller deltas truncate
        // to 0. Mouse.getY counts from the bottom, so the scaled value is subtracted from the
        // screen height.
        int scrollDelta = Mouse.getEventDWheel() / 120;
        int mouseX = Mouse.getX() / sc.func_78325_e();
        int mouseY = mc.field_71462_r.field_146295_m - Mouse.getY() / sc.func_78325_e();

        // The chat box scrolls only when the pointer is off the board, while the board is always
        // passed the event.
        if (!board.hit(mouseX, mouseY)) {
            chatbox.handleMouseInput(scrollDelta, mouseX, mouseY);
        }

        board.handleMouseInput(scrollDelta, mouseX, mouseY);
    }

    @Override
    public void func_146273_a(int mouseX, int mouseY, int button, long time)
    {
        // While the picker is shown, it takes every drag, so the input field sees none of them.
        if (colorPicker.show) {
            colorPicker.mouseClickMove(mouseX, mouseY, button, time);
            return;
        }

        inputField.mouseMove(mouseX, mouseY, button);
    }

    @Override
    public void func_146286_b(int x, int y, int button)
    {
        inputField.mouseUp(x, y, button);

        // After a mouse release, the picker opens when func_146207_c() is non-empty. posX comes
        // from getTextOffset and getPosOffset, capped at width - 62 so the 62-pixel board stays on
        // screen; width 400 and an x of 380 give 338.
        if (!colorPicker.show && ChatPermissions.allowColor() && inputField.func_146207_c().length() > 0)
        {
            colorPicker.show = true;
            int cursorX = -inputField.getTextOffset() + inputField.getPosOffset() + CHAT_PADDING_RIGHT + 1;
            colorPicker.posX = Math.min(cursorX, field_146294_l - 62);
            colorPicker.posY = field_146295_m - CHAT_PADDING_RIGHT - 10;
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int key)
    {
        try
        {
            // While the picker is shown, every key is consumed, and Escape closes only the picker,
            // not the screen.
            if (colorPicker.show)
            {
                if (key == Keyboard.KEY_ESCAPE)
                {
                    colorPicker.show = false;
                }
                return;
            }

            switch (key)
            {
                case Keyboard.KEY_ESCAPE:
                    mc.func_147108_a(null);
                    break;
                case Keyboard.KEY_RETURN:
                case Keyboard.KEY_NUMPADENTER:
                    // The screen closes on Enter even when the trimmed text is empty; empty text
                    // is not sent.
                    String message = inputField.func_146179_b().trim();

                    if (message.length() > 0)
                    {
                        sendMessage(message);
                    }

                    mc.func_147108_a(null);
                    break;
                case Keyboard.KEY_TAB:
                    pressTab();
                    break;
                case Keyboard.KEY_UP:
                    func_146402_a(-1);
                    break;
                case Keyboard.KEY_DOWN:
                    func_146402_a(1);
                    break;
                default:
                    inputField.func_146201_a(typedChar, key);
                    break;
            }

            // Any key but Tab ends tab mode, so the next Tab sends a fresh completion request
            // instead of cycling.
            if (Keyboard.KEY_TAB != key)
            {
                tabModeOn = false;
            }
        }

        catch (Exception e)
        {

        }
    }

    /**
     * Moves through sentHistory, clamped to 0 to size(), where size() shows an empty line. With
     * three entries and the cursor at 3, Up loads entry 2, Up at 0 stays at 0, and Down from 2
     * returns to the empty line.
     */
    public void func_146402_a(int delta)
    {
        int newPos = sentHistoryCursor + delta;
        int end = sentHistory.size();

        newPos = Math.max(0, newPos);
        newPos = Math.min(end, newPos);

        if (newPos == end)
        {
            inputField.func_146180_a("");
        }

        else
        {
            inputField.func_146180_a(sentHistory.get(newPos));
        }

        sentHistoryCursor = newPos;
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        // The shown picker takes every click. Otherwise the input field gets the click first, then
        // the first of the smiley button, the open board, the tabs and the hints that claims it; a
        // tab click also resets the chat box scroll.
        if(colorPicker.show) {
            colorPicker.mouseClicked(mouseX, mouseY, button, inputField);
            return;
        } else {
            inputField.func_146192_a(mouseX, mouseY, button);
        }

        if (board.rectSmile.isHit(mouseX, mouseY)) {
            board.show = !board.show;
        }

        else if (board.show && board.hit(mouseX, mouseY)) {
            board.mouseClicked(mouseX, mouseY, button, inputField, this);
            return;
        }

        else if (tabs.mouseClick(mouseX, mouseY)) {
            chatbox.resetScroll();
            return;
        }

        else if (hints.mouseClick(mouseX, mouseY)){
            return;
        }
    }

    @Override
    public void func_146282_l()
    {
        super.func_146282_l();
    }

    /**
     * Sum of getTotalHeight over the given messages, or 0 for an empty list.
     */
    @SuppressWarnings("rawtypes")
    public static int getTotalMessagesHeight(List<ChatMessage> chatlines)
    {
        int totalHeight = 0;
        for (ChatMessage advChatLine : chatlines) {
            totalHeight += advChatLine.getTotalHeight();
        }
        return totalHeight;
    }

    public static boolean isChatOpen() {
        return mc.field_71462_r instanceof CustomGuiChat;
    }

    public void drawHoverText(){
        if(HOVER_TEXT != null) {
            Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation("metaclient", "textures/chat/gui/bg.png"));
            RenderCanvasHelper.drawTexturedQuadFit(mouseX + 15, mouseY - 15, Minecraft.func_71410_x().field_71466_p.func_78256_a(HOVER_TEXT) + 10, 10, 0);
            Minecraft.func_71410_x().field_71466_p.func_78261_a(HOVER_TEXT, (mouseX + 21), (mouseY - 14),
                    Color.white.getRGB());
        }
    }

    /**
     * Returns a new list, so callers cannot change viewMessages through it. COMMON keeps every
     * message, and other tabs keep only messages tagged with that tab. The visibility test reads
     * the global setting, not the message, so with SYSTEM visibility the result is empty.
     */
    public static List<ChatMessage> getAllMessagesForCurrentTab() {
        List<ChatMessage> linesForCurrentTab;

        if (selectTab == TabList.COMMON) {
            linesForCurrentTab = viewMessages;
        } else {
            linesForCurrentTab = new ArrayList<>();
            for (int i = 0; i < viewMessages.size(); i++) {
                if (selectTab == viewMessages.get(i).tab) {
                    linesForCurrentTab.add(viewMessages.get(i));
                }
            }
        }
        List<ChatMessage> filteredLinesForCurrentTab = new ArrayList<>();
        for (ChatMessage message : linesForCurrentTab) {
            if (Minecraft.func_71410_x().field_71474_y.field_74343_n != EntityPlayer.EnumChatVisibility.SYSTEM) {
                filteredLinesForCurrentTab.add(message);
            }
        }

        return filteredLinesForCurrentTab;
    }

    @Override
    public void func_73876_c()
    {
    }

    @Override
    public void func_146406_a(String[] options)
    {
        try
        {
            receiveTabs(options);
        }

        catch (Exception e)
        {

        }
    }

    /**
     * Keeps the options even when there are none, which makes the next Tab send a new request.
     * Otherwise it removes the previous listing from viewMessages, puts the first option into the
     * input and appends all options as one message.
     */
    public void receiveTabs(String[] options)
    {
        currentOptions = options;

        if (options.length < 1) {
            return;
        }

        if (tabMessagePosition != -1) {
            viewMessages.remove(tabMessagePosition);
        }

        tabMessagePosition = viewMessages.size();

        setTabOption(currentOption = 0);
        // Arrays.asList(...).toString() gives [a, b], and the substring strips the brackets to a,
        // b.
        String optionsString = Arrays.asList(options).toString();
        optionsString = optionsString.substring(1, optionsString.length() - 1);

        viewMessages.add(ChatMessage.parseAdvancedChatLine(optionsString));
    }

    /**
     * The first Tab, or a Tab after an empty response, replaces the last word. The scan stops at
     * the last space letter, so for /tp Al tabStartPos is 4 and tabEndPos 6 (0 and the length with
     * no space), and the whole text goes to the server. Later Tabs cycle the options; with 3
     * options the order is 0, 1, 2, 0.
     */
    private void pressTab()
    {
        if ((!tabModeOn) || (currentOptions.length < 1))
        {
            ChatLine currentMessage = inputField.gString.subGraphicalString(0, inputField.gString.length());

            int i = 0;
            for (i = currentMessage.length() - 1; i >= 0; --i)
            {
                ChatChar chatChar = currentMessage.chars.get(i);
                if ((chatChar instanceof CharLetter) && (((CharLetter)chatChar).letter == ' '))
                {
                    break;
                }
            }

            tabStartPos = (i+1);
            tabEndPos = currentMessage.length();

            mc.field_71439_g.field_71174_a.func_147297_a(new C14PacketTabComplete(currentMessage.toString()));
        }

        else
        {
            setTabOption(currentOption = (currentOption + 1) % currentOptions.length);
        }

        tabModeOn = true;
    }

    /**
     * Replaces the range from tabStartPos to tabEndPos and moves tabEndPos to the end of the
     * inserted option, so the next cycle replaces exactly that option; a start of 4 with Alice
     * gives an end of 9.
     */
    private void setTabOption(int id)
    {
        ChatLine newOption = new ChatLine(currentOptions[id]);
        inputField.gString.replace(tabStartPos, tabEndPos, newOption);
        tabEndPos = (tabStartPos + newOption.length());
        inputField.func_146190_e(tabEndPos);
    }

    @Override
    public void func_146281_b()
    {
        super.func_146281_b();
    }
}
